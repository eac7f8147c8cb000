/*
 * Gson model of one promotion a receipt qualified for, reached through
 * Receipt.qualifiedPromotions(): id, slug, total reward value and the instances in which it
 * qualified. totalRewardValue is a BigDecimal, so the decimal value is kept exactly as sent; for
 * example, 1.10 stays 1.10 and is not rounded to the nearest binary float.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public final class ReceiptPromotion {
    /**
     * The primitive id reads 0 when the key is missing; its getter sits at the end of the class.
     */
    @SerializedName("id")
    private long id;

    @Nullable
    public String slug() {
        return slug;
    }

    @Nullable
    public BigDecimal totalRewardValue() {
        return totalRewardValue;
    }

    /**
     * Null when the key is absent; each instance lists its own product indices.
     */
    @Nullable
    public List<ReceiptPromotionInstance> qualifiedPromotionInstances() {
        return qualifiedPromotionInstances;
    }

    @Override
    public String toString() {
        return "ReceiptPromotion{" +
            "id=" + id +
            ", slug='" + slug + '\'' +
            ", totalRewardValue=" + totalRewardValue +
            ", qualifiedPromotionInstances=" + qualifiedPromotionInstances +
            '}';
    }

    @SerializedName("slug")
    private String slug;

    @SerializedName("total_reward_value")
    private BigDecimal totalRewardValue;

    @SerializedName("qualified_promotion_instances")
    private List<ReceiptPromotionInstance> qualifiedPromotionInstances;

    public long id() {
        return id;
    }

}
