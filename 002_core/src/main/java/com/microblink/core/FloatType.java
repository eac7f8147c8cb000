package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A float value together with the confidence of its recognition.
 */
@Keep
public final class FloatType implements Parcelable
{
    /**
     * Unparceling delegates to the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<FloatType> CREATOR = new Creator<FloatType>() {
        @Override
        public FloatType createFromParcel(Parcel source) {
            return new FloatType(source);
        }

        @Override
        public FloatType[] newArray(int size) {
            return new FloatType[size];
        }
    };

    private final float value;

    /**
     * Defaults to 100 when only a value is given; the Parcel constructor overwrites it.
     */
    private float confidence = 100f;

	public FloatType(float value, float confidence) {
	    this.value = value;
	    this.confidence = confidence;
    }

    public FloatType(float value) {
	    this.value = value;
    }

	/**
	 * Reads confidence first, then value. This order must match writeToParcel, or the two floats
	 * swap.
	 */
	public FloatType(@NonNull Parcel source) {
	    confidence = source.readFloat();
	    value = source.readFloat();
    }

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		dest.writeFloat(this.confidence);
		dest.writeFloat(this.value);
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
	 * The float value
	 *
	 * @return the value
	 */
	public float value() {
		return value;
	}

    /**
     * The value as a BigDecimal
     *
     * @return BigDecimal holding the value
     */
    @NonNull
    public BigDecimal toBigDecimal() {
        // The float is widened to double first, so 0.1f yields 0.10000000149011612 rather than
        // 0.1.
        return BigDecimal.valueOf(value);
    }

    /**
     * Returns a {@code double} representing the value of this {@code float} object rounded to two decimal
     * places in accordance with the {@link RoundingMode#HALF_UP} rounding mode. This representation may turn out to
     * be inexact if the value cannot be stored as a {@code double}, or it turns out to be
     * {@code NaN} or positive/negative infinity.
     *
     * @return - {@code double} representing the value of this {@code float} object.
     */
    public double decimal() {
        // Rounding works on the widened value. 2.675f is stored as 2.6749999523..., so this
        // returns 2.67, not 2.68.
        return Precision.round(value, 2);
    }

    /**
     * Returns a {@code double} representing the value of this {@code float} object rounded to
     * {@code decimalPlaces} decimal places in accordance with the {@link RoundingMode#HALF_UP} rounding mode. This representation may turn out to
     * be inexact if the value cannot be stored as a {@code double}, or it turns out to be
     * {@code NaN} or positive/negative infinity.
     *
     * @param decimalPlaces - number of desired decimal places.
     * @return - {@code double} representing the value of this {@code float} object.
     */
    public double decimal(final int decimalPlaces) {
        return Precision.round(value, decimalPlaces);
    }

    /**
     * Returns a {@code double} representing the value of this {@code float} object rounded to
     * {@code decimalPlaces} decimal places in accordance with the specified {@code roundingMode}. This representation may turn out to
     * be inexact if the value cannot be stored as a {@code double}, or it turns out to be
     * {@code NaN} or positive/negative infinity.
     *
     * @param decimalPlaces - number of desired decimal places.
     * @param roundingMode - {@link RoundingMode} to be used during rounding.
     * @return - {@code double} representing the value of this {@code float} object.
     */
    public double decimal(final int decimalPlaces, @NonNull final RoundingMode roundingMode) {
        return Precision.round(value, decimalPlaces, roundingMode);
    }


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		FloatType floatType = (FloatType) o;

		// Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
		if (Float.compare(floatType.confidence, confidence) != 0) return false;
		return Float.compare(floatType.value, value) == 0;
	}

	@Override
	public int hashCode() {
		// Both zeros hash to 0, since -0.0f != +0.0f is false. floatToIntBits maps every NaN to
		// one pattern, so equal objects always share a hash.
		int result = (confidence != +0.0f ? Float.floatToIntBits(confidence) : 0);
		result = 31 * result + (value != +0.0f ? Float.floatToIntBits(value) : 0);
		return result;
	}

	@Override
	public String toString() {
		return "FloatType{" +
				"confidence=" + confidence +
				", value=" + value +
				'}';
	}
}
