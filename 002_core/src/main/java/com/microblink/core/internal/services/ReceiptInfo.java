/*
 * Top-level Gson result of a receipt information lookup, as returned by
 * ReceiptService.information: a success flag, a uid, an API token and the nested Receipt.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class ReceiptInfo {
    /**
     * The class has an implicit no-arg constructor, so Gson runs this initializer, and a response
     * without the key leaves success false.
     */
    @SerializedName("success")
    private boolean success = false;

    @SerializedName("uid")
    private int uid;

    @SerializedName("api_token")
    private String token;

    @SerializedName("receipt")
    private Receipt receipt;

    public boolean success() {
        return success;
    }

    public int uid() {
        return uid;
    }

    @Nullable
    public String token() {
        return token;
    }

    /**
     * Null when the response has no receipt key, so callers must check before reading nested
     * fields.
     */
    @Nullable
    public Receipt receipt() {
        return receipt;
    }

    @Override
    public String toString() {
        return "ReceiptInfo{" +
            "success=" + success +
            ", uid=" + uid +
            ", token='" + token + '\'' +
            ", receipt=" + receipt +
            '}';
    }

}
