/*
 * Gson model for the long-tail merchant lookup reply that LongTailMerchantServiceImpl.merchant()
 * returns. It holds the account uid and api_token, a success flag and the nested
 * merchant_detection object. The fields are final and are set only by the constructor or by Gson
 * through reflection.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class LongTailMerchantResponse {

    @SerializedName("uid")
    private final long uid;

    @SerializedName("api_token")
    @Nullable
    private final String apiToken;

    @SerializedName("success")
    private final boolean success;

    @SerializedName("merchant_detection")
    @Nullable
    private final LongTailMerchantDetection merchantDetection;

    public LongTailMerchantResponse(
            long uid,
            @Nullable String apiToken,
            boolean success,
            @Nullable LongTailMerchantDetection merchantDetection
    ) {
        this.uid = uid;
        this.apiToken = apiToken;
        this.success = success;
        this.merchantDetection = merchantDetection;
    }

    /**
     * Returns the value of the uid key. This getter and toString both call it id, so logs show id=
     * rather than uid=.
     */
    public long id() {
        return uid;
    }

    @Nullable
    public String apiToken() {
        return apiToken;
    }

    /**
     * When the JSON has no success key, Gson leaves the primitive default false, just as a missing
     * uid stays 0.
     */
    public boolean success() {
        return success;
    }

    @Nullable
    public LongTailMerchantDetection merchantDetection() {
        return merchantDetection;
    }

    @Override
    @NonNull
    public String toString() {
        return "LongTailMerchant{" +
                "id=" + uid +
                ", apiToken='" + apiToken + '\'' +
                ", success=" + success +
                ", merchantDetection=" + merchantDetection +
                '}';
    }
}
