/*
 * Declares receipt lookups: information by receipt id, a frame image loaded as a Bitmap from a
 * URL, and aggregation of e-receipt requests. Each method is @Nullable, so callers must handle a
 * null result.
 */
package com.microblink.core.internal.services;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface ReceiptService {
    @Nullable
    ReceiptInfo information(@NonNull final String blinkReceiptId);

    @Nullable
    Bitmap frame(@NonNull final String url);

    @Nullable
    List<EReceipt> aggregateResults(@NonNull final List<AggregateRequest> eReceipts);
}
