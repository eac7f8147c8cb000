package com.microblink.core;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Tolerant floating-point comparison and decimal rounding helpers; every method is static.
 */
public final class Precision {

    public static final double EPSILON = Double.longBitsToDouble(0x3ca0000000000000L);

    /* Smallest double-precision number such that 1/SAFE_MIN does not overflow. */
    public static final double SAFE_MIN = Double.longBitsToDouble(0x0010000000000000L);

    /**
     * For double, positive zero is 0L and negative zero is Long.MIN_VALUE. For float they are 0
     * and Integer.MIN_VALUE. Subtracting them gives a value's distance in ulps from the zero of
     * its sign.
     */
    public static final long DOUBLE_POSITIVE_ZERO_BITS = Double.doubleToRawLongBits(0.0d);

    public static final long DOUBLE_NEGATIVE_ZERO_BITS = Double.doubleToRawLongBits(-0.0d);

    public static final int FLOAT_POSITIVE_ZERO_BITS = Float.floatToRawIntBits(0.0f);

    public static final int FLOAT_NEGATIVE_ZERO_BITS = Float.floatToRawIntBits(-0.0f);

    /**
     * Compares two numbers given some amount of allowed error.
     * Two numbers are considered equal if they are adjacent floating point
     * values or within the allowed absolute error.
     *
     * @param x first value
     * @param y second value
     * @param eps the amount of absolute error to tolerate
     * @return an integer, {@code 0} if {@code x == y}, {@code -1} if {@code x < y}, or {@code 1} if {@code x > y}.
     */
    public static int compareTo(final double x, final double y, final double eps) {
        // With NaN on either side, equals is false and x < y is false, so the result is 1.
        if (equals(x, y, eps)) return 0;
        else if (x < y) return -1;
        return 1;
    }

    /**
     * Compares two numbers given some amount of allowed error.
     * Two numbers are considered equal if there are {@code (maxUlps - 1)}
     * (or fewer) floating point numbers between them, i.e. two adjacent floating
     * point numbers are considered equal.
     *
     * @param x first value
     * @param y second value
     * @param maxUlps {@code (maxUlps - 1)} is the number of floating point values between {@code x} and {@code y}.
     * @return an integer, {@code 0} if {@code x == y}, {@code -1} if {@code x < y}, or {@code 1} if {@code x > y}.
     */
    public static int compareTo(final double x, final double y, final int maxUlps) {
        if (equals(x, y, maxUlps)) return 0;
        else if (x < y) return -1;
        return 1;
    }

    /**
     * Returns true if both arguments are equal or within the range of allowed
     * error (inclusive). Two float numbers are considered equal if there are
     * {@code (maxUlps - 1)} (or fewer) floating point values between them, i.e. two
     * adjacent floating point values are considered equal.
     *
     * @param x first value
     * @param y second value
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equals(final float x, final float y) {
        return equals(x, y, 1);
    }

    /**
     * Combines {@link #equals(float, float)} with a {@code NaN} check.
     *
     * @param x first value
     * @param y second value
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equalsIncludingNaN(final float x, final float y) {
        // Exactly one NaN gives false; two NaNs give true.
        return ((Float.isNaN(x) || Float.isNaN(y)) ? !(Float.isNaN(x) ^ Float.isNaN(y))
                : equals(x, y, 1));
    }

    /**
     * Returns true if both arguments are equal or within the range of allowed
     * error (inclusive).
     *
     * @param x first value
     * @param y second value
     * @param eps the amount of absolute error to tolerate
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equals(final float x, final float y, final float eps) {
        // A NaN operand makes the absolute difference NaN, so NaN never matches here.
        return equals(x, y, 1) || Math.abs(y - x) <= eps;
    }

    /**
     * Combines {@link #equals(float, float, float)} with a {@code NaN} check.
     *
     * @param x first value
     * @param y second value
     * @param eps the amount of absolute error to tolerate
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equalsIncludingNaN(final float x, final float y, final float eps) {
        return equalsIncludingNaN(x, y, 1) || Math.abs(y - x) <= eps;
    }

    /**
     * Returns true if both arguments are equal or within the range of allowed
     * error (inclusive). Two float numbers are considered equal if there are
     * {@code (maxUlps - 1)} (or fewer) floating point values between them, i.e. two
     * adjacent floating point values are considered equal.
     *
     * @param x first value
     * @param y second value
     * @param maxUlps {@code (maxUlps - 1)} is the number of floating point values between {@code x} and {@code y}.
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equals(final float x, final float y, final int maxUlps) {
        final int xInt = Float.floatToRawIntBits(x);
        final int yInt = Float.floatToRawIntBits(y);
        boolean isEqual;
        // With the same sign bit, raw bits order like magnitudes, so their difference is the ulp
        // distance. Example: 1.0f and Math.nextUp(1.0f) differ by 1.
        if (((xInt ^ yInt) & 0x80000000) == 0) {
            // number have same sign, there is no risk of overflow
            isEqual = Math.abs(xInt - yInt) <= maxUlps;
        } else {
            // number have opposite signs, take care of overflow
            final int deltaPlus;
            final int deltaMinus;
            // The negative operand has the smaller int, because its sign bit makes the int
            // negative.
            if (xInt < yInt) {
                deltaPlus  = yInt - FLOAT_POSITIVE_ZERO_BITS;
                deltaMinus = xInt - FLOAT_NEGATIVE_ZERO_BITS;
            } else {
                deltaPlus  = xInt - FLOAT_POSITIVE_ZERO_BITS;
                deltaMinus = yInt - FLOAT_NEGATIVE_ZERO_BITS;
            }

            // Comparing deltaMinus with maxUlps - deltaPlus avoids adding two large deltas, which
            // could overflow. Example: -Float.MIN_VALUE and Float.MIN_VALUE are each 1 ulp from
            // zero, 2 in total, so they match only when maxUlps >= 2.
            if (deltaPlus > maxUlps) {
                isEqual = false;
            } else {
                isEqual = deltaMinus <= (maxUlps - deltaPlus);
            }

        }
        // NaN bit patterns can lie within maxUlps of infinity, so NaN is rejected explicitly.
        return isEqual && !Float.isNaN(x) && !Float.isNaN(y);
    }

    /**
     * Combines {@link #equals(float, float, int)} with a {@code NaN} check.
     * @param x first value
     * @param y second value
     * @param maxUlps {@code (maxUlps - 1)} is the number of floating point values between {@code x} and {@code y}.
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equalsIncludingNaN(final float x, final float y, final int maxUlps) {
        return ((Float.isNaN(x) || Float.isNaN(y)) ? !(Float.isNaN(x) ^ Float.isNaN(y))
                : equals(x, y, maxUlps));
    }

    /**
     * Returns true if both arguments are equal or within the range of allowed
     * error (inclusive). Two double numbers are considered equal if there are
     * {@code (maxUlps - 1)} (or fewer) floating point values between them, i.e. two
     * adjacent floating point values are considered equal.
     *
     * @param x first value
     * @param y second value
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equals(final double x, final double y) {
        return equals(x, y, 1);
    }

    /**
     * Combines {@link #equals(double, double)} with a {@code NaN} check.
     *
     * @param x first value
     * @param y second value
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equalsIncludingNaN(final double x, final double y) {
        return ((Double.isNaN(x) || Double.isNaN(y)) ? !(Double.isNaN(x) ^ Double.isNaN(y))
                : equals(x, y, 1));
    }

    /**
     * Returns true if both arguments are equal or within the range of allowed
     * error (inclusive).
     *
     * @param x first value
     * @param y second value
     * @param eps the amount of absolute error to tolerate
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equals(final double x, final double y, final double eps) {
        // A NaN operand fails both tests, so the result is false.
        return equals(x, y, 1) || Math.abs(y - x) <= eps;
    }

    /**
     * Returns true iff they are equal as defined by
     * {@link #equals(double, double, int)} or if the difference between them is
     * within a certain relative fraction of the larger one.
     *
     * @param x Value.
     * @param y Value.
     * @param eps Amount of allowed relative error.
     * @return {@code true} if the values are equal or within range of each other.
     */
    public static boolean equalsWithRelativeTolerance(final double x, final double y, final double eps) {
        // Both zeros are caught here, so absMax is never 0 in the division below.
        if (equals(x, y, 1)) {
            return true;
        }

        final double absMax = Math.max(Math.abs(x), Math.abs(y));
        // Example: x = 100 and y = 101 give 1/101 ≈ 0.0099, which is within eps 0.01. A NaN
        // operand yields NaN, which fails the test.
        final double relativeDifference = Math.abs((x - y) / absMax);

        return relativeDifference <= eps;
    }

    /**
     * Combines {@link #equals(double, double, double)} with a {@code NaN} check.
     *
     * @param x Value.
     * @param y Value.
     * @param eps Amount of allowed absolute error.
     * @return {@code true} if the values are equal or within range of each other,
     * or both are {@code NaN}.
     */
    public static boolean equalsIncludingNaN(final double x, final double y, final double eps) {
        // Two NaNs count as equal; otherwise this falls back to the one-ulp and eps tests.
        return equalsIncludingNaN(x, y) || Math.abs(y - x) <= eps;
    }

    /**
     * Returns true if both arguments are equal or within the range of allowed
     * error (inclusive). Two double numbers are considered equal if there are
     * {@code (maxUlps - 1)} (or fewer) floating point values between them, i.e. two
     * adjacent floating point values are considered equal.
     *
     * @param x first value
     * @param y second value
     * @param maxUlps {@code (maxUlps - 1)} is the number of floating point values between {@code x} and {@code y}.
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equals(final double x, final double y, final int maxUlps) {
        final long xInt = Double.doubleToRawLongBits(x);
        final long yInt = Double.doubleToRawLongBits(y);
        boolean isEqual;
        if (((xInt ^ yInt) & 0x8000000000000000L) == 0) {
            // number have same sign, there is no risk of overflow
            isEqual = Math.abs(xInt - yInt) <= maxUlps;
        } else {
            // number have opposite signs, take care of overflow
            final long deltaPlus;
            final long deltaMinus;
            if (xInt < yInt) {
                deltaPlus  = yInt - DOUBLE_POSITIVE_ZERO_BITS;
                deltaMinus = xInt - DOUBLE_NEGATIVE_ZERO_BITS;
            } else {
                deltaPlus  = xInt - DOUBLE_POSITIVE_ZERO_BITS;
                deltaMinus = yInt - DOUBLE_NEGATIVE_ZERO_BITS;
            }

            if (deltaPlus > maxUlps) {
                isEqual = false;
            } else {
                isEqual = deltaMinus <= (maxUlps - deltaPlus);
            }

        }
        return isEqual && !Double.isNaN(x) && !Double.isNaN(y);
    }

    /**
     * Combines {@link #equals(double, double, int)} with a {@code NaN} check.
     * @param x first value
     * @param y second value
     * @param maxUlps {@code (maxUlps - 1)} is the number of floating point values between {@code x} and {@code y}.
     * @return {@code true} if both arguments are equal or within the range
     * of allowed error (inclusive);  {@code false} otherwise.
     */
    public static boolean equalsIncludingNaN(final double x, final double y, final int maxUlps) {
        return ((Double.isNaN(x) || Double.isNaN(y)) ? !(Double.isNaN(x) ^ Double.isNaN(y))
                : equals(x, y, maxUlps));
    }

    /**
     * Rounds the value to the given number of decimal places using {@link RoundingMode#HALF_UP}.
     */
    public static double round(double value, int places) {
        return round(value, places, RoundingMode.HALF_UP);
    }

    public static double round(double value, int places, @NonNull RoundingMode roundingMode) {
        BigDecimal bigDecimal;
        try {
            // Going through Double.toString rounds the shortest decimal form. 2.675 becomes 2.68
            // with HALF_UP, whereas new BigDecimal(2.675) would give 2.67 from the exact binary
            // value.
            bigDecimal = new BigDecimal(Double.toString(value));
            // Negative places round left of the point, so 125 with places -1 becomes 130.
            // RoundingMode.UNNECESSARY throws ArithmeticException when digits would be lost, and
            // that exception is not caught here.
            bigDecimal = bigDecimal.setScale(places, roundingMode);
        } catch (NumberFormatException e) {
            // Number is infinite or NaN so we cannot round it.
            Timberland.e(e);

            // Infinity is returned unchanged, and NaN stays NaN.
            if (Double.isInfinite(value)) {
                return value;
            } else {
                return Double.NaN;
            }
        }

        double returnValue = bigDecimal.doubleValue();
        // If returnValue is 0.0 then it means it was a very small number that was rounded to 0.0. IEEE754 defines
        // that, after rounding, the number should inherit the sign of the number before rounding, so we
        // compensate by multiplying 0.0 with the original number.
        if (returnValue == 0.0) {
            // Example: round(-0.001, 2) returns -0.0, while positive inputs yield 0.0.
            returnValue = value * 0.0;
        }

        return returnValue;
    }

    public static double representableDelta(double x, double originalDelta) {
        // Evaluates (x + originalDelta) - x, which gives the step actually representable at x's
        // magnitude. Example: x = 2^53 with originalDelta = 1 gives 0.0.
        return x + originalDelta - x;
    }

}
