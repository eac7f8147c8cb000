/*
 * Holds a recognized int value with a confidence percentage and lets it travel between Android
 * components as a Parcelable. CREATOR rebuilds an instance through the Parcel constructor, which
 * must read fields in the same order writeToParcel writes them. Equality and hashing use both the
 * value and the confidence.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.math.BigDecimal;

/**
 * An int value together with the confidence of its recognition.
 */
@Keep
public final class IntType implements Parcelable
{
	public static final Creator<IntType> CREATOR = new Creator<IntType>() {
		@Override
		public IntType createFromParcel(Parcel source) {
			return new IntType(source);
		}

		@Override
		public IntType[] newArray(int size) {
			return new IntType[size];
		}
	};

	private final int value;

	/**
	 * Stays 100 when the single-argument constructor is used; only the two-argument and Parcel
	 * constructors overwrite it.
	 */
	private float confidence = 100f;


	public IntType(int value, float confidence) {
	    this.value = value;
	    this.confidence = confidence;
    }

    public IntType(int value) {
	    this.value = value;
    }

	/**
	 * Reads the confidence float before the int value, mirroring writeToParcel; swapping either
	 * side would misread both fields.
	 */
	public IntType(Parcel source) {
	    confidence = source.readFloat();
	    value = source.readInt();
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(confidence);
		dest.writeInt(value);
    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Confidence in percentage for the value
	 *
	 * @return percentage, greater means more confident
	 */
	public float confidence() {
		return confidence;
	}

	/**
	 * The int value
	 *
	 * @return the value
	 */
	public int value() {
		return value;
	}

    /**
     * The value as a BigDecimal
     *
     * @return BigDecimal holding the value
     */
    @NonNull
    public BigDecimal toBigDecimal() {
	    return BigDecimal.valueOf(value);
    }

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		IntType intType = (IntType) o;

		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
		if (Float.compare(intType.confidence, confidence) != 0) return false;
		return value == intType.value;
	}

	@Override
	public int hashCode() {
		// A confidence of zero contributes 0; otherwise its raw bit pattern is used, then the
		// value is mixed in as 31 * result + value.
		int result = (confidence != +0.0f ? Float.floatToIntBits(confidence) : 0);
		result = 31 * result + value;
		return result;
	}

	@Override
	public String toString() {
		return "IntType{" +
				"confidence=" + confidence +
				", value=" + value +
				'}';
	}
}
