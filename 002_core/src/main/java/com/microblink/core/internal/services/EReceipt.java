package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one element of the aggregated e-receipt data, keyed as the request names it.
 */
public final class EReceipt {

    @SerializedName("blink_receipt_id")
    @Nullable
    private String blinkReceiptId;

    @SerializedName("merchant_name")
    @Nullable
    private String merchantName;

    @SerializedName("order_number")
    @Nullable
    private String orderNumber;

    @Nullable
    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    @Nullable
    public String merchantName() {
        return merchantName;
    }

    @Nullable
    public String orderNumber() {
        return orderNumber;
    }
}
