/*
 * Turns the service's qualified-promotion records into Promotion objects for scan results. Each
 * promotion starts with code 0, no message and the currency fixed to USD. It then receives its
 * total reward, if one is given, and the product indices of every qualified instance. Null or
 * empty input yields null.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.Promotion;
import com.microblink.core.internal.services.ReceiptPromotion;
import com.microblink.core.internal.services.ReceiptPromotionInstance;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class ReceiptPromotionsMapper implements
        Mapper<List<Promotion>, List<ReceiptPromotion>> {

    @Nullable
    @Override
    public List<Promotion> transform(@Nullable List<ReceiptPromotion> source) {
        if (CollectionUtils.isNullOrEmpty(source)) {
            return null;
        }

        final List<Promotion> target = new ArrayList<>();

        for (ReceiptPromotion receiptPromotion : source) {
            Promotion promotion = new Promotion(
                    receiptPromotion.id(),
                    receiptPromotion.slug(),
                    0,
                    null)
                    .rewardCurrency("USD");
            final BigDecimal totalReward;
            if ((totalReward = receiptPromotion.totalRewardValue()) != null) {
                // plusReward is called at most once per promotion here, with the total; a null
                // total leaves the reward as it was constructed.
                promotion.plusReward(totalReward);
            }

            final List<ReceiptPromotionInstance> promotionInstances;
            if (!CollectionUtils.isNullOrEmpty(promotionInstances = receiptPromotion
                    .qualifiedPromotionInstances())) {
                for (ReceiptPromotionInstance promotionInstance
                        : promotionInstances) {
                    // qualification is called once per instance, in instance order, with that
                    // instance's product indices.
                    promotion.qualification(promotionInstance
                            .qualifiedProductIndices());
                }
            }

            target.add(promotion);
        }

        return target;
    }
}
