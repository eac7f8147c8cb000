package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.LatLng;

import java.util.Map;

/**
 * Promotion lookups. search and promotions may return null. debug always returns text.
 */
public interface PromotionService {
    @Nullable
    SearchByAudienceUser search(@Nullable final String userId,
                                @Nullable final LatLng location);

    @Nullable
    Promotions promotions(@NonNull final String id,
                          @NonNull final PromotionQuery query);

    /**
     * Builds a non-null description of a finished request from its status, parameters, parsed
     * promotions and their raw body, receipt id and duration.
     */
    @NonNull
    String debug(final int status,
                 @Nullable final Map<String, String> parameters,
                 @NonNull final Promotions promotions,
                 @Nullable final String blinkReceiptId,
                 final long duration);
}
