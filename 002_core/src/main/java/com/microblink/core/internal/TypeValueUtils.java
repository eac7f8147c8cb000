/*
 * Reads values and confidences out of the SDK's typed wrappers with fallbacks, and builds new
 * wrappers. The reader overloads return the given default when the wrapper is null. The
 * one-argument forms default a value to 0 or an empty string, and a confidence to -1. The valueOf
 * builders create a FloatType, IntType or StringType from a raw value and a confidence.
 */
package com.microblink.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.FloatType;
import com.microblink.core.IntType;
import com.microblink.core.StringType;

public final class TypeValueUtils {

    public static float value(@Nullable FloatType value, float defaultValue) {
        return value == null ? defaultValue : value.value();
    }

    public static int value(@Nullable IntType value, int defaultValue) {
        return value == null ? defaultValue : value.value();
    }

    public static float confidence(@Nullable IntType value, float defaultValue) {
        return value == null ? defaultValue : value.confidence();
    }

    public static float confidence(@Nullable FloatType value, float defaultValue) {
        return value == null ? defaultValue : value.confidence();
    }

    public static float confidence(@Nullable FloatType value) {
        return confidence(value, -1.0f);
    }

    public static float value(@Nullable FloatType value) {
        return value(value, 0.0f);
    }

    public static int value(@Nullable IntType value) {
        return value(value, 0);
    }

    public static float confidence(@Nullable IntType value) {
        return confidence(value, -1.0f);
    }

    @Nullable
    public static String value(@Nullable StringType type, @NonNull String defaultValue) {
        // The default applies both to a null wrapper and to a wrapper whose string is null or
        // empty; for example, a StringType holding "" with default "n/a" returns "n/a".
        final String value = type == null ? null : type.value();
        return StringUtils.isNullOrEmpty(value) ? defaultValue : value;
    }

    public static float confidence(@Nullable StringType value, float defaultValue) {
        return value == null ? defaultValue : value.confidence();
    }

    public static float confidence(@Nullable StringType value) {
        return confidence(value, -1.0f);
    }

    @NonNull
    public static String value(@Nullable StringType value) {
        final String v = value(value, "");
        // The two-argument form is marked Nullable, so this extra check keeps the result non-null.
        return v == null ? "" : v;
    }

    @NonNull
    public static FloatType valueOf(float value, float confidence) {
        return new FloatType(value, confidence);
    }

    @NonNull
    public static IntType valueOf(int value, float confidence) {
        return new IntType(value, confidence);
    }

    @NonNull
    public static StringType valueOf(@NonNull String value, float confidence) {
        return new StringType(value, confidence);
    }

    @NonNull
    public static StringType valueOf(@NonNull String value) {
        // Without an explicit confidence the new StringType gets 0, not the -1 that the readers
        // return for a missing wrapper.
        return valueOf(value, 0.0f);
    }
}
