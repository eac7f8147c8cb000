package com.microblink.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.Promotion;
import com.microblink.core.Timberland;
import com.microblink.core.internal.services.PromoInfo;
import com.microblink.core.internal.services.QualifyingPromotion;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mapper for qualified promotions to list of promotions.
 */
public final class QualifyPromotionMapper implements Mapper<List<Promotion>, List<QualifyingPromotion>> {

    /**
     * Merges entries by slug. The first entry for a slug fixes the id and currency, and later
     * entries only add product indices and reward. Entries with no promotion or an empty slug are
     * skipped.
     */
    @Override
    @NonNull
    public List<Promotion> transform(@Nullable final List<QualifyingPromotion> qualifyingPromotions) {
        // Any exception drops the partial result and yields an empty list.
        try {
            if (!CollectionUtils.isNullOrEmpty(qualifyingPromotions)) {
                // hash map which stores unique object of promotion
                // slug -> promotion
                final Map<String, Promotion> result = new HashMap<>();

                for (final QualifyingPromotion qualifyingPromotion : qualifyingPromotions) {
                    final PromoInfo promotion = qualifyingPromotion.promotion();
                    if (promotion == null) continue;

                    final String slug = promotion.slug();
                    if (StringUtils.isNullOrEmpty(slug)) continue;

                    final Promotion availablePromotion;
                    // create the promotion if it is not yet in the map
                    if (!result.containsKey(slug)) {
                        // insert empty as default that will be filled with info
                        availablePromotion = new Promotion(promotion.id(), slug, BigDecimal.ZERO,
                                promotion.rewardCurrency());
                        // put that in to the map
                        result.put(slug, availablePromotion);
                    } else {
                        // get available promotion.
                        availablePromotion = result.get(slug);
                    }

                    // check for indices that are in the promotion
                    final List<Integer> productIndices = qualifyingPromotion.productIndices();

                    // fill qualifications
                    if (!CollectionUtils.isNullOrEmpty(productIndices)) {
                        availablePromotion.qualification(productIndices);
                    }

                    // missing reward counts as zero
                    BigDecimal promotionReward = promotion.rewardValue();
                    if (promotionReward == null) {
                        promotionReward = BigDecimal.ZERO;
                    }
                    // sum up rewards for the promotion
                    availablePromotion.plusReward(promotionReward);
                }
                // Values come from a HashMap, so the order of promotions doesn't follow the input
                // order.
                return new ArrayList<>(result.values());
            }
        } catch (Exception exception) {
            Timberland.e(exception);
        }
        // Null or empty input also ends here, with a new empty list.
        return CollectionUtils.newArrayList();
    }
}
