/*
 * Immutable bundle of merchant clues: a guessed name, street address, city, state, zip code and
 * phone number. Nothing is checked or normalised, so empty strings are kept just as nulls are.
 * LongTailMerchantServiceImpl takes one of these and decides which fields go into the lookup form.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

/**
 * What is known of a merchant that the long-tail lookup should name. Any field may be null.
 */
public final class LongTailMerchant {

    @Nullable private final String merchantGuess;
    /**
     * An empty address is stored as is here. The service test expects it to be left out of the
     * posted form, while a set city is sent.
     */
    @Nullable private final String address;
    @Nullable private final String city;
    @Nullable private final String state;
    @Nullable private final String zipCode;
    @Nullable private final String phoneNumber;

    public LongTailMerchant(@Nullable String merchantGuess, @Nullable String address,
                            @Nullable String city, @Nullable String state,
                            @Nullable String zipCode, @Nullable String phoneNumber) {
        this.merchantGuess = merchantGuess;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.phoneNumber = phoneNumber;
    }

    @Nullable
    public String merchantGuess() {
        return merchantGuess;
    }

    @Nullable
    public String address() {
        return address;
    }

    @Nullable
    public String city() {
        return city;
    }

    @Nullable
    public String state() {
        return state;
    }

    @Nullable
    public String zipCode() {
        return zipCode;
    }

    @Nullable
    public String phoneNumber() {
        return phoneNumber;
    }
}
