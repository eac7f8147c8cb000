/*
 * Wraps a nullable string with a confidence score that defaults to 100, travels as a Parcelable,
 * and supplies a shared EMPTY instance that has no value.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

@Keep
public final class StringType implements Parcelable {
    public static final float DEFAULT_CONFIDENCE = 100f;

    public static final StringType EMPTY = new StringType(null, DEFAULT_CONFIDENCE);

    /**
     * Left at the default by the one-argument constructor; the two-argument constructor replaces
     * it with whatever float it is given.
     */
    private float confidence = DEFAULT_CONFIDENCE;

    @Nullable
    private final String value;

    public StringType(@Nullable String value) {
        this.value = value;
    }

    public StringType(@Nullable String value, float confidence) {
        this.confidence = confidence;
        this.value = value;
    }

    @SuppressWarnings("unused")
    public StringType(@NonNull Parcel parcel) {
        // Reads confidence before value, matching the write order in writeToParcel.
        confidence = parcel.readFloat();
        value = parcel.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeFloat(confidence);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float confidence() {
        return confidence;
    }

    @Nullable
    public String value() {
        return value;
    }

    /**
     * False both for a null value, as in EMPTY, and for an empty string; whitespace such as " "
     * counts as present.
     */
    public boolean has() {
        return value != null && !value.isEmpty();
    }

    /**
     * Compares only value and ignores confidence, so new StringType("a", 10f) equals new
     * StringType("a"); hashCode likewise hashes just the value, giving 0 for null, which keeps the
     * two consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final StringType that = (StringType) o;
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "StringType{"
                + "confidence=" + confidence
                + ", value='" + value + '\''
                + '}';
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StringType> CREATOR = new Parcelable.Creator<StringType>() {
        @Override
        public StringType createFromParcel(Parcel parcel) {
            return new StringType(parcel);
        }

        @Override
        public StringType[] newArray(int size) {
            return new StringType[size];
        }
    };


}
