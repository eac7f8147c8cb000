/*
 * Immutable survey description carrying a client user id, a numeric server id, a slug, a reward
 * value, start and end date strings and an ordered list of questions. Instances come only from
 * Builder.build(), because the constructor taking a builder is private, or from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor walk the seven fields in one fixed order,
 * which is what keeps a round trip intact; every field except serverId may be null.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public final class Survey implements Parcelable {
    /**
     * Each field is copied unchanged from the builder or the parcel; the dates and the reward
     * value stay raw strings and are never parsed here.
     */
    private final String clientUserId;
    private final int serverId;
    private final String slug;
    private final String rewardValue;
    private final String startDate;
    private final String endDate;
    private final List<SurveyQuestion> questions;

    /**
     * Reachable only from Builder.build(), so callers outside the class cannot skip the builder.
     */
    private Survey(@NonNull final Builder builder) {
        clientUserId = builder.clientUserId;
        serverId = builder.serverId;
        slug = builder.slug;
        rewardValue = builder.rewardValue;
        startDate = builder.startDate;
        endDate = builder.endDate;
        // The questions list is shared with the builder rather than copied.
        questions = builder.questions;
    }

    public Survey(@NonNull final Parcel in) {
        clientUserId = in.readString();
        serverId = in.readInt();
        slug = in.readString();
        rewardValue = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        // Must stay the last read, mirroring writeTypedList at the end of writeToParcel; a null
        // list written there comes back as null.
        questions = in.createTypedArrayList(SurveyQuestion.CREATOR);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final Creator<Survey> CREATOR = new Creator<Survey>() {
        public Survey createFromParcel(Parcel parcel) {
            return new Survey(parcel);
        }

        public Survey[] newArray(int size) {
            return new Survey[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(clientUserId);
        // serverId is the only primitive field, so it is written as an int and has no null case,
        // while the strings around it may be null.
        dest.writeInt(serverId);
        dest.writeString(slug);
        dest.writeString(rewardValue);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeTypedList(questions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
    public List<SurveyQuestion> questions() {
        return questions;
    }

    @Nullable
    public String clientUserId() {
        return clientUserId;
    }

    @Override
    public String toString() {
        return "Survey{"
                + "clientUserId='" + clientUserId + '\''
                + ", serverId=" + serverId
                + ", slug='" + slug + '\''
                + ", rewardValue='" + rewardValue + '\''
                + ", startDate='" + startDate + '\''
                + ", endDate='" + endDate + '\''
                + ", questions=" + questions + '}';
    }

    /**
     * Fluent, mutable builder whose public fields can also be assigned directly; unset fields stay
     * null and serverId stays 0 until set.
     */
    public static class Builder {
        public String clientUserId;
        public int serverId;
        public String slug;
        public String rewardValue;
        public String startDate;
        public String endDate;
        public List<SurveyQuestion> questions;

        @NonNull
        public Builder clientUserId(@Nullable final String value) {
            clientUserId = value;
            return this;
        }

        @NonNull
        public Builder serverId(final int value) {
            serverId = value;
            return this;
        }

        @NonNull
        public Builder slug(@Nullable final String value) {
            slug = value;
            return this;
        }

        @NonNull
        public Builder rewardValue(@Nullable final String value) {
            rewardValue = value;
            return this;
        }

        @NonNull
        public Builder startDate(@Nullable final String value) {
            startDate = value;
            return this;
        }

        @NonNull
        public Builder endDate(@Nullable final String value) {
            endDate = value;
            return this;
        }

        @NonNull
        public Builder questions(@Nullable final List<SurveyQuestion> value) {
            questions = value;
            return this;
        }

        /**
         * Each call yields a new Survey from the builder's current values, so one builder can
         * produce several surveys that share the same questions list.
         */
        @NonNull
        public Survey build() {
            return new Survey(this);
        }

        @Override
        public String toString() {
            return "Builder{"
                    + "clientUserId='" + clientUserId + '\''
                    + ", serverId=" + serverId
                    + ", slug='" + slug + '\''
                    + ", rewardValue='" + rewardValue + '\''
                    + ", startDate='" + startDate + '\''
                    + ", endDate='" + endDate + '\''
                    + ", questions=" + questions + '}';
        }
    }
}
