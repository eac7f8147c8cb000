/*
 * Holds one entry of the qualified or unqualified list in Promotions, as parsed by Gson: the
 * promotion details, errors reported for it, and qualified product indices. Each of the three
 * getters returns null when its key is missing from the JSON.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class QualifyingPromotion {
    @SerializedName("promotion")
    private PromoInfo promotion;
    @SerializedName("errors")
    private List<PromotionException> errors;
    @SerializedName("qualified_product_indices")
    private List<Integer> productIndices;

    @Nullable
    public List<Integer> productIndices() {
        return productIndices;
    }

    @Nullable
    public PromoInfo promotion() {
        return promotion;
    }

    @Nullable
    public List<PromotionException> errors() {
        return errors;
    }

    @Override
    public String toString() {
        return "QualifyingPromotion{" +
            "promotion=" + promotion +
            ", errors=" + errors +
            ", productIndices=" + productIndices +
            '}';
    }
}
