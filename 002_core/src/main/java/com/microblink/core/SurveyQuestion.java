/*
 * Holds one survey question as an object whose fields are final once built, created either from a
 * mutable Builder or by reading an Android Parcel. The Builder collects values through fluent
 * setters or its public fields, and the constructor pulls them out through the Builder's static
 * getters. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * because the Parcel holds only raw values with no field names. Nothing is validated, so any field
 * left unset keeps the Java default, except the total question count, which starts at 1.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * UI model representing a survey question.
 */
@Keep
public final class SurveyQuestion implements Parcelable {

    /**
     * Android's Parcelable contract needs this public static CREATOR; createFromParcel hands off
     * to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<SurveyQuestion> CREATOR = new Creator<SurveyQuestion>() {
        @Override
        public SurveyQuestion createFromParcel(Parcel source) {
            return new SurveyQuestion(source);
        }

        @Override
        public SurveyQuestion[] newArray(int size) {
            return new SurveyQuestion[size];
        }
    };

    private final int myIndex;
    private final boolean isLastQuestion;
    private final int nextQuestionIndex;
    private final int serverId;
    private final String text;
    private final SurveyQuestionType type;
    private final List<SurveyAnswer> answers;
    private final boolean multipleAnswers;
    private final int totalNumberOfQuestions;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each field comes from the builder as it stands at the moment of the call; later changes to
     * the builder's scalar fields do not reach this instance, but the answers list is the same
     * object the builder holds.
     */
    public SurveyQuestion(@NonNull Builder builder) {
        myIndex = Builder.getIndex(builder);
        isLastQuestion = Builder.getLastQuestion(builder);
        nextQuestionIndex = Builder.getNextIndex(builder);
        serverId = Builder.getServerId(builder);
        text = Builder.getText(builder);
        type = Builder.getType(builder);
        // getAnswers returns a raw List, so this assignment is unchecked and the element type is
        // not verified here.
        answers = Builder.getAnswers(builder);
        multipleAnswers = Builder.getMultipleAnswers(builder);
        totalNumberOfQuestions = Builder.getTotalQuestions(builder);
    }

    /**
     * The reads must follow writeToParcel exactly (int, byte, int, int, string, parcelable, typed
     * list, byte, int); reading out of order shifts every later field.
     */
    public SurveyQuestion(@NonNull Parcel in) {
        myIndex = in.readInt();
        // Booleans travel as one byte, written as 1 or 0; any nonzero byte reads back as true.
        isLastQuestion = in.readByte() != 0;
        nextQuestionIndex = in.readInt();
        serverId = in.readInt();
        text = in.readString();
        type = in.readParcelable(SurveyQuestionType.class.getClassLoader());
        // Pairs with writeTypedList; a list written as null is read back as null, not as an empty
        // list.
        answers = in.createTypedArrayList(SurveyAnswer.CREATOR);
        multipleAnswers = in.readByte() != 0;
        totalNumberOfQuestions = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(myIndex);
        dest.writeByte(isLastQuestion ? (byte) 1 : 0);
        dest.writeInt(nextQuestionIndex);
        dest.writeInt(serverId);
        dest.writeString(text);
        dest.writeParcelable(type, flags);
        dest.writeTypedList(answers);
        dest.writeByte(multipleAnswers ? (byte) 1 : 0);
        dest.writeInt(totalNumberOfQuestions);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Returns the index of this survey question within the original sequence of questions.
     *
     * @return The index of this survey question.
     */
    public int myIndex() {
        return myIndex;
    }

    public boolean lastQuestion() {
        return isLastQuestion;
    }

    /**
     * Returns the index of the next question that should be presented to a user.
     *
     * @return The index of the next survey question.
     */
    public int nextQuestionIndex() {
        return nextQuestionIndex;
    }

    public int serverId() {
        return serverId;
    }

    @Nullable
    public String text() {
        return text;
    }

    @Nullable
    public SurveyQuestionType type() {
        return type;
    }

    @Nullable
    public List<SurveyAnswer> answers() {
        return answers;
    }

    /**
     * If true, users should be able to pick multiple answers to this question.
     * If false, only one answer should be selectable.
     *
     * @return true if users can pick multiple answers to this question; false otherwise.
     */
    public boolean multipleAnswers() {
        return multipleAnswers;
    }

    public int totalNumberOfQuestions() {
        return totalNumberOfQuestions;
    }

    @Override
    public String toString() {
        return "SurveyQuestion{" +
                "myIndex=" + myIndex +
                ", isLastQuestion=" + isLastQuestion +
                ", nextQuestionIndex=" + nextQuestionIndex +
                ", serverId=" + serverId +
                ", text='" + text + '\'' +
                ", type=" + type +
                ", answers=" + answers +
                ", multipleAnswers=" + multipleAnswers +
                ", totalNumberOfQuestions=" + totalNumberOfQuestions +
                '}';
    }

    /**
     * The builder is mutable and reusable; each setter returns this for chaining, and each build
     * call creates a new SurveyQuestion from the current values.
     */
    public static class Builder {

        public int index;
        public boolean lastQuestion;
        public int nextIndex;
        public int serverId;
        public String text;
        public SurveyQuestionType type;
        public List<SurveyAnswer> answers;
        public boolean multipleAnswers;
        /**
         * Defaults to 1, so a question built without totalNumberOfQuestions reports a survey of
         * one question.
         */
        public int totalQuestions = 1;

        /**
         * These static getters are the only way the SurveyQuestion constructor reads builder
         * state.
         */
        public static int getIndex(Builder builder) {
            return builder.index;
        }

        public static boolean getLastQuestion(Builder builder) {
            return builder.lastQuestion;
        }

        public static int getNextIndex(Builder builder) {
            return builder.nextIndex;
        }

        public static int getServerId(Builder builder) {
            return builder.serverId;
        }

        public static String getText(Builder builder) {
            return builder.text;
        }

        public static SurveyQuestionType getType(Builder builder) {
            return builder.type;
        }

        public static List getAnswers(Builder builder) {
            return builder.answers;
        }

        public static boolean getMultipleAnswers(Builder builder) {
            return builder.multipleAnswers;
        }

        public static int getTotalQuestions(Builder builder) {
            return builder.totalQuestions;
        }

        /**
         * Sets the index of this survey question within the original sequence of questions.
         */
        @NonNull
        public Builder myIndex(int myIndex) {
            this.index = myIndex;
            return this;
        }

        @NonNull
        public Builder lastQuestion(boolean isLastQuestion) {
            this.lastQuestion = isLastQuestion;
            return this;
        }

        /**
         * Sets the index of the next question that should be presented to a user.
         */
        @NonNull
        public Builder nextQuestionIndex(int nextQuestionIndex) {
            this.nextIndex = nextQuestionIndex;
            return this;
        }

        @NonNull
        public Builder serverId(int surveyQuestionId) {
            this.serverId = surveyQuestionId;
            return this;
        }

        @NonNull
        public Builder text(@Nullable String text) {
            this.text = text;
            return this;
        }

        /**
         * Marked non-null, but if this setter is never called the type stays null, which the outer
         * class's type accessor allows.
         */
        @NonNull
        public Builder type(@NonNull SurveyQuestionType surveyQuestionType) {
            this.type = surveyQuestionType;
            return this;
        }

        @NonNull
        public Builder answers(@Nullable List<SurveyAnswer> surveyAnswers) {
            this.answers = surveyAnswers;
            return this;
        }

        /**
         * If set, a user can select multiple survey answers to question.
         *
         * If set to false, only one answer can be selected by the user.
         *
         */
        @NonNull
        public Builder multipleAnswers(boolean multipleAnswers) {
            this.multipleAnswers = multipleAnswers;
            return this;
        }

        public Builder totalNumberOfQuestions(int numberOfQuestions) {
            this.totalQuestions = numberOfQuestions;
            return this;
        }

        @NonNull
        public SurveyQuestion build() {
            return new SurveyQuestion(this);
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "myIndex=" + index +
                    ", isLastQuestion=" + lastQuestion +
                    ", nextQuestionIndex=" + nextIndex +
                    ", serverId=" + serverId +
                    ", text='" + text + '\'' +
                    ", type=" + type +
                    ", answers=" + answers +
                    ", multipleAnswers=" + multipleAnswers +
                    ", totalNumberOfQuestions=" + totalQuestions +
                    '}';
        }
    }
}
