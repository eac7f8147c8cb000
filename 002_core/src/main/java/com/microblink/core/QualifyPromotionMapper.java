/*
 * Turns the service's qualifying-promotion entries into Promotion objects, merging entries that
 * share a slug into one Promotion. Entries with no promotion info or an empty slug are skipped. If
 * any exception occurs during the pass, it is logged and an empty list is returned, the same
 * result as null or empty input.
 */
package com.microblink.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.converters.QualifiedProductConverter;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.PromoInfo;
import com.microblink.core.internal.services.QualifyingPromotion;
import com.microblink.logcat.LogcatManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QualifyPromotionMapper implements Mapper<List<Promotion>, List<QualifyingPromotion>> {

    @NonNull
    @Override
    public List<Promotion> transform(@Nullable List<QualifyingPromotion> input) {
        try {
            if (!CollectionUtils.isNullOrEmpty(input)) {
                // promotions grouped by slug, rewards summed across entries
                Map<String, Promotion> promotionsMap = new HashMap<>();
                for (QualifyingPromotion qualifyingPromotion : input) {
                    final PromoInfo promoInfo = qualifyingPromotion.promotion();
                    if (promoInfo == null) {
                        continue;
                    }
                    if (StringUtils.isNullOrEmpty(promoInfo.slug())) {
                        continue;
                    }

                    Promotion pr = null;
                    // The first entry for a slug sets the promotion's id and reward currency and
                    // starts its reward at zero. Later entries with the same slug reuse that
                    // object, so their own id and currency are ignored.
                    if (!promotionsMap.containsKey(promoInfo.slug())) {
                        pr = new Promotion(promoInfo.id(), promoInfo.slug(), BigDecimal.ZERO, promoInfo.rewardCurrency());
                        promotionsMap.put(promoInfo.slug(), pr);
                    } else {
                        pr = promotionsMap.get(promoInfo.slug());
                    }

                    if (pr != null) {
                        // Every entry, whether first or later, passes its own converted qualified
                        // products to the shared promotion, and also its product indices when that
                        // list is non-empty.
                        final Map<String, List<QualifiedProduct>> qualifiedProducts = QualifiedProductConverter.convert(qualifyingPromotion.qualifiedProducts());
                        pr.qualifiedProducts(qualifiedProducts);

                        final List<String> productIndices = qualifyingPromotion.productIndices();
                        if (!CollectionUtils.isNullOrEmpty(productIndices)) {
                            pr.qualification(productIndices);
                        }

                        // A missing reward value counts as zero. For two entries under one slug
                        // with rewards 2 and null, plusReward receives 2 and then 0.
                        BigDecimal promotionValue = promoInfo.rewardValue();
                        if (promoInfo.rewardValue() == null) {
                            promotionValue = BigDecimal.ZERO;
                        }
                        pr.plusReward(promotionValue);
                    }
                }
                // The result follows HashMap iteration order, not the order of the input.
                return new ArrayList<>(promotionsMap.values());
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return CollectionUtils.newArrayList();
    }
}
