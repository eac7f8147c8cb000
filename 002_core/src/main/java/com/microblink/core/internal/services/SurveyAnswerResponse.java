/*
 * Gson model of one survey answer: its server id, its text and the index of the question to show
 * next. nextQuestionIndex is a boxed Integer, so it is null when the JSON omits it, while a
 * missing id reads as 0.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class SurveyAnswerResponse {

    @SerializedName("id")
    private int serverId;

    @SerializedName("answer_text")
    private String answerText;

    @SerializedName("next_question_index")
    private Integer nextQuestionIndex;

    public int serverId() {
        return serverId;
    }

    @Nullable
    public String text() {
        return answerText;
    }

    @Nullable
    public Integer nextQuestionIndex() {
        return nextQuestionIndex;
    }

    @NonNull
    @Override
    public String toString() {
        return "SurveyAnswerResponse{" +
                "serverId=" + serverId +
                ", text='" + answerText + '\'' +
                ", nextQuestionIndex=" + nextQuestionIndex +
                '}';
    }
}
