/*
 * Immutable survey answer made of a server id, its text and an optional next-question index. It is
 * built with the nested Builder, whose id() sets serverId, and it is sent through a Parcel in the
 * order serverId, text, nextQuestionIndex.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SurveyAnswer implements Parcelable {
    @Nullable
    public final int serverId;

    @Nullable
    public final String text;

    /**
     * Null when the builder never set it; kept as a boxed Integer so that absence stays distinct
     * from index 0.
     */
    @Nullable
    public final Integer nextQuestionIndex;

    public SurveyAnswer(@NonNull final Builder builder) {
        serverId = builder.serverId;
        text = builder.text;
        nextQuestionIndex = builder.nextQuestionIndex;
    }

    public SurveyAnswer(@NonNull final Parcel in) {
        serverId = in.readInt();
        text = in.readString();
        // nullable, so written as a value
        nextQuestionIndex = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<SurveyAnswer> CREATOR = new Creator<SurveyAnswer>() {
        @Override
        public SurveyAnswer createFromParcel(Parcel in) {
            return new SurveyAnswer(in);
        }

        @Override
        public SurveyAnswer[] newArray(int size) {
            return new SurveyAnswer[size];
        }
    };

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // Written in the same order the Parcel constructor reads: an int, a string, then a generic
        // value.
        dest.writeInt(serverId);
        dest.writeString(text);
        // writeValue tags the entry with its type and also encodes null, so readValue on the other
        // side returns either null or the same Integer.
        dest.writeValue(nextQuestionIndex);
    }

    public int serverId() {
        return serverId;
    }

    @Nullable
    public String text() {
        return text;
    }

    public Integer nextQuestionIndex() {
        return nextQuestionIndex;
    }

    @Override
    public String toString() {
        return "SurveyAnswer{"
                + "id=" + serverId
                + ", text='" + text + '\''
                + ", nextQuestionIndex=" + nextQuestionIndex + '}';
    }

    /**
     * Fields start as 0 and null and can be set by the fluent methods or by assigning the public
     * fields directly.
     */
    public static class Builder {
        public int serverId;
        public String text;
        public Integer nextQuestionIndex;

        public Builder() {
        }

        @NonNull
        public Builder id(final int value) {
            serverId = value;
            return this;
        }

        @NonNull
        public Builder text(@Nullable final String value) {
            text = value;
            return this;
        }

        @NonNull
        public Builder nextQuestionIndex(@Nullable final Integer value) {
            nextQuestionIndex = value;
            return this;
        }

        /**
         * Each call creates a new SurveyAnswer from the current field values, and the builder
         * stays usable afterwards.
         */
        public SurveyAnswer build() {
            return new SurveyAnswer(this);
        }

        @Override
        public String toString() {
            return "Builder{"
                    + "id=" + serverId
                    + ", text='" + text + '\''
                    + ", nextQuestionIndex=" + nextQuestionIndex + '}';
        }
    }
}
