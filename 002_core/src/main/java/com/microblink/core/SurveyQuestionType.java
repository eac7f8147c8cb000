package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Represents the type of a survey question.
 * <p>
 * There can be several different types of survey questions:
 * <ol>
 *     <li>multiple choice</li>
 *     <li>open end</li>
 * </ol>
 */
public enum SurveyQuestionType implements Parcelable {
    /**
     * Multiple choice survey question.
     */
    MULTIPLE_CHOICE("multiple_choice"),

    /**
     * Open ended survey question.
     */
    OPEN_ENDED("");

    /**
     * Constants travel as their ordinal. Reordering or inserting constants changes what earlier
     * parcels decode to, and an out-of-range int throws ArrayIndexOutOfBoundsException.
     */
    public static final Creator<SurveyQuestionType> CREATOR = new Creator<SurveyQuestionType>() {
        @Override
        public SurveyQuestionType createFromParcel(Parcel in) {
            return SurveyQuestionType.values()[in.readInt()];
        }

        @Override
        public SurveyQuestionType[] newArray(int size) {
            return new SurveyQuestionType[size];
        }
    };

    public final String wireValue;

    SurveyQuestionType(String wireValue) {
        this.wireValue = wireValue;
    }

    /**
     * Matches the MULTIPLE_CHOICE wire value case-insensitively. Any other value, null included,
     * maps to OPEN_ENDED.
     */
    public static SurveyQuestionType parseFromValue(@Nullable String value) {
        if (MULTIPLE_CHOICE.wireValue.equalsIgnoreCase(value)) {
            return MULTIPLE_CHOICE;
        }
        return OPEN_ENDED;
    }

    /**
     * Returns a new array on each call, so a caller may modify it.
     */
    public static SurveyQuestionType[] allValues() {
        return new SurveyQuestionType[] { MULTIPLE_CHOICE, OPEN_ENDED };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
