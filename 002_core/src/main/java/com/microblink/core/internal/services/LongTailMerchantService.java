/*
 * Declares the long-tail merchant lookup; implementations may return null instead of a response.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LongTailMerchantService {

    @Nullable
    LongTailMerchantResponse merchant(@NonNull LongTailMerchant longTailMerchant);
}
