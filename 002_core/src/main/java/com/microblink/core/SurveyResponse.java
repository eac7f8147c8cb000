/*
 * Holds a user's reply to a survey question: the server ids of the chosen answers, free text, or
 * both. A Builder gathers these values, and the constructor reads them through the Builder's
 * static getters; either field stays null if its setter was never called.
 */
package com.microblink.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class SurveyResponse {

    public final List<Integer> selectedAnswerIds;
    public final String freeTextValue;

    public static Builder newBuilder() {
        return new SurveyResponse.Builder();
    }

    public SurveyResponse(@NonNull Builder builder) {
        selectedAnswerIds = Builder.getSelectedAnswerIds(builder);
        freeTextValue = Builder.getFreeTextValue(builder);
    }

    @Nullable
    public List<Integer> answersSelected() {
        return selectedAnswerIds;
    }

    @Nullable
    public String freeText() {
        return freeTextValue;
    }

    @Override
    @NonNull
    public String toString() {
        return "SurveyResponse{" +
                "answersSelected=" + selectedAnswerIds +
                ", freeText='" + freeTextValue + '\'' +
                '}';
    }

    public static class Builder {
        public List<Integer> selectedAnswerIds;
        public String freeTextValue;

        public static List getSelectedAnswerIds(Builder builder) {
            return builder.selectedAnswerIds;
        }

        public static String getFreeTextValue(Builder builder) {
            return builder.freeTextValue;
        }

        /**
         * Turns each SurveyAnswer into its serverId in list order, for example answers with ids 7
         * and 12 give [7, 12]; duplicates are kept, and an empty input gives an empty list rather
         * than null.
         */
        public Builder surveyAnswersSelected(@NonNull List<SurveyAnswer> selectedAnswers) {
            List<Integer> answerServerIds = new ArrayList<>();
            for (SurveyAnswer sa : selectedAnswers) {
                answerServerIds.add(sa.serverId());
            }
            this.selectedAnswerIds = answerServerIds;
            return this;
        }

        /**
         * Stores the given list as passed; because this and surveyAnswersSelected both write
         * selectedAnswerIds, whichever is called last wins.
         */
        @NonNull
        public Builder answersSelected(@NonNull List<Integer> selectedAnswerIds) {
            this.selectedAnswerIds = selectedAnswerIds;
            return this;
        }

        @NonNull
        public Builder freeText(@NonNull String freeTextValue) {
            this.freeTextValue = freeTextValue;
            return this;
        }

        public SurveyResponse build() {
            return new SurveyResponse(this);
        }

        @NonNull
        @Override
        public String toString() {
            return "Builder{" +
                    "answersSelected=" + selectedAnswerIds +
                    ", freeText='" + freeTextValue + '\'' +
                    '}';
        }
    }
}
