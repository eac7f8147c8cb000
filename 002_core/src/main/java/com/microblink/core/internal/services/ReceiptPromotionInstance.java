/*
 * Holds one qualifying instance of a ReceiptPromotion, with only the integer product indices the
 * server lists for it; the getter returns null when that key is absent.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ReceiptPromotionInstance {
    @SerializedName("qualified_product_indices")
    private List<Integer> qualifiedProductIndices;

    @Nullable
    public List<Integer> qualifiedProductIndices() {
        return qualifiedProductIndices;
    }

    @Override
    public String toString() {
        return "ReceiptPromotionInstance{" +
            "qualifiedProductIndices=" + qualifiedProductIndices +
            '}';
    }
}
