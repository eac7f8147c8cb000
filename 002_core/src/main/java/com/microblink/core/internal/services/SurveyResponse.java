/*
 * Gson model of a survey: its id, slug, reward value, start and end dates, and its question list.
 * The reward and dates stay as raw JSON strings, with no parsing or validation here. Absent keys
 * leave the fields null, and a missing id reads as 0.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SurveyResponse {

    @SerializedName("id")
    private int serverId;

    @SerializedName("slug")
    private String slug;

    @SerializedName("reward_value")
    private String rewardValue;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    /**
     * Gson fills this from the "survey_combinations" key, so it is the JSON name, not the field or
     * accessor name, that must match the server.
     */
    @SerializedName("survey_combinations")
    private List<SurveyQuestionResponse> questions;

    public int serverId() {
        return serverId;
    }

    @Nullable
    public String slug() {
        return slug;
    }

    @Nullable
    public String rewardValue() {
        return rewardValue;
    }

    @Nullable
    public String startDate() {
        return startDate;
    }

    @Nullable
    public String endDate() {
        return endDate;
    }

    @Nullable
    public List<SurveyQuestionResponse> questions() {
        return questions;
    }

    @Override
    public String toString() {
        return "SurveyResponse{" +
                "serverId=" + serverId +
                ", slug='" + slug + '\'' +
                ", rewardValue='" + rewardValue + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", questions=" + questions +
                '}';
    }
}
