/*
 * Gson model of one survey question: its text, its type, a multiple-answer flag, a next-question
 * index and the nested SurveyAnswerResponse list. Accessors return the fields as parsed, with no
 * checks or copies.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SurveyQuestionResponse {

    @SerializedName("id")
    private int serverId;

    @SerializedName("question_text")
    private String questionText;

    @SerializedName("question_type")
    private String questionType;

    @SerializedName("multiple_answers")
    private boolean multipleAnswers;

    /**
     * This is a primitive int, unlike the answer's Integer, so an omitted value reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    @SerializedName("next_question_index")
    private int nextQuestionIndex;

    /**
     * The list is null when "survey_answers" is absent.
     */
    @SerializedName("survey_answers")
    private List<SurveyAnswerResponse> answers;

    public int serverId() {
        return serverId;
    }

    @Nullable
    public String text() {
        return questionText;
    }

    @Nullable
    public String type() {
        return questionType;
    }

    public boolean multipleAnswers() {
        return multipleAnswers;
    }

    public int nextQuestionIndex() {
        return nextQuestionIndex;
    }

    @Nullable
    public List<SurveyAnswerResponse> answers() {
        return answers;
    }

    @NonNull
    @Override
    public String toString() {
        return "SurveyQuestionResponse{" +
                "serverId=" + serverId +
                ", text='" + questionText + '\'' +
                ", type='" + questionType + '\'' +
                ", multipleAnswers=" + multipleAnswers +
                ", nextQuestionIndex=" + nextQuestionIndex +
                ", answers=" + answers +
                '}';
    }
}
