/*
 * Builds Promotion objects for promotions a receipt did not qualify for, from the service's
 * qualifying-promotion records. Entries without promotion info are skipped. The first reported
 * error supplies the code and message; with no errors they are 0 and null. The result is never
 * null, and empty input gives an empty list.
 */
package com.microblink.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.Promotion;
import com.microblink.core.Timberland;
import com.microblink.core.internal.services.PromoInfo;
import com.microblink.core.internal.services.PromotionException;
import com.microblink.core.internal.services.QualifyingPromotion;

import java.util.ArrayList;
import java.util.List;

public final class UnQualifyPromotionsMapper implements
        Mapper<List<Promotion>, List<QualifyingPromotion>> {

    @NonNull
    @Override
    public List<Promotion> transform(@Nullable List<QualifyingPromotion> source) {
        final List<Promotion> target = new ArrayList<>();

        // Any exception while mapping is logged through Timberland and the list built so far is
        // returned, so entries before the failing one are kept and later ones are lost.
        try {
            if (CollectionUtils.isNullOrEmpty(source)) {
                return target;
            }

            for (final QualifyingPromotion qualifyingPromotion : source) {
                final PromoInfo promoInfo = qualifyingPromotion.promotion();

                final List<PromotionException> errors = qualifyingPromotion.errors();

                if (promoInfo != null) {
                    
                    // Only the first error is used; later errors in the same record are ignored.
                    final PromotionException exception =
                            CollectionUtils.isNullOrEmpty(errors) ? null : CollectionUtils.getFirst(errors);
                    
                    final Promotion promotion = new Promotion(
                            promoInfo.id(),
                            promoInfo.slug(),
                            exception != null ? exception.code() : 0,
                            exception != null ? exception.message() : null);
                    
                    target.add(promotion);
                }
            }
        } catch (Exception exception) {
            Timberland.e(exception);
        }

        return target;
    }

}
