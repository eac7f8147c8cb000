package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.FloatType;

/**
 * Define price crucial utils which are amazing!
 */
public final class PricingUtils {

    /**
     * Sentinel that marks an invalid price.
     */
    public static final float PARSER_MAGIC_NUMBER_INVALID_PRICE = -31E3f;

    /**
     * Prevents from calling this object.
     */
    public PricingUtils() {
        throw new InstantiationError("PriceUtils should not init!");
    }

    /**
     * Validity of price is defined through subtracting it with
     * PARSER_MAGIC_NUMBER_INVALID_PRICE, if the absolute difference is higher than 0.001 then it is valid, otherwise
     * it is invalid.
     *
     * @param price different representation of the price in float type.
     * @return validity of price.
     */
    public static boolean valid(@Nullable final FloatType price) {
        return valid(TypeValueUtils.value(price));
    }

    /**
     * Valid price that is different representation of price. Unspecified as float number.
     *
     * @param price. is any actual price representation.
     * @return validity of price.
     */
    public static boolean valid(final float price) {
        // Near 31000 one float step is about 0.002, so only exactly -31000 falls within 0.001 and
        // counts as invalid, while -30999.99 is valid. NaN is also invalid because the comparison
        // is false.
        return Math.abs(price - PARSER_MAGIC_NUMBER_INVALID_PRICE) > 0.001;
    }

    /**
     * If price is not absolute higher than 0.001 then magic number will be default returned.
     *
     * @param possibleInvalidPrice possible number. magicNumber might be different one.
     * @param magicNumber          if not valid number than magic number is returned instead.
     * @return possible number if is absolute higher than 0.001, otherwise magicnumber.
     */
    public static float valueOrDefault(final float possibleInvalidPrice, final float magicNumber) {
        // Zero, anything within 0.001 of it, and NaN count as missing. valueOrDefault(0f, -31000f)
        // gives -31000, and valueOrDefault(4.99f, -31000f) gives 4.99.
        return Math.abs(possibleInvalidPrice) > 0.001 ? possibleInvalidPrice : magicNumber;
    }
}
