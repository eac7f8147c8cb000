/*
 * Holds the top-level product-intelligence response: a success flag, a uid, an api_token string
 * and the list of per-item ProductIntelResult entries. Gson fills the fields, and accessors read
 * them.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ProductIntelResults {

    @SerializedName("success")
    private boolean success;
    @SerializedName("uid")
    private int uid;
    @SerializedName("api_token")
    private String token;
    /**
     * Stays null when the response has no "results" key, so callers must check before iterating.
     */
    @SerializedName("results")
    private List<ProductIntelResult> results;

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

    @Nullable
    public List<ProductIntelResult> results() {
        return results;
    }

    @Override
    public String toString() {
        // The token is printed in full, so anything that logs this object logs the token too.
        return "ProductIntelResults{" +
                "success=" + success +
                ", uid=" + uid +
                ", token='" + token + '\'' +
                ", results=" + results +
                '}';
    }
}
