/*
 * Gson model of one image attached to a receipt, listed under Receipt.images(). The timestamps
 * stay as the raw strings the server sends, and id, index and confidence default to 0 when their
 * keys are missing.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class ReceiptImage {
    public long id() {
        return id;
    }

    @SerializedName("id")
    private long id;

    @Nullable
    public String receiptId() {
        return receiptId;
    }

    /**
     * A String here, whereas ReceiptProduct stores its receiptId as a long.
     */
    @SerializedName("receipt_id")
    private String receiptId;

    @Nullable
    public String imageUrl() {
        return imageUrl;
    }

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Primitive int, so a missing index reads 0, the same as a first position.
     */
    public int index() {
        return index;
    }

    @SerializedName("index")
    private int index;

    @Nullable
    public String updatedAt() {
        return updatedAt;
    }

    @SerializedName("updated_at")
    private String updatedAt;

    @Nullable
    public String createdAt() {
        return createdAt;
    }

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Returned as stored; no range is checked here, and a missing key gives 0.0.
     */
    public float confidence() {
        return confidence;
    }

    @SerializedName("confidence")
    private float confidence;

    @Nullable
    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    @SerializedName("blink_receipt_id")
    private String blinkReceiptId;

    @Override
    public String toString() {
        return "ReceiptImage{" +
            "id=" + id +
            ", receiptId='" + receiptId + '\'' +
            ", imageUrl='" + imageUrl + '\'' +
            ", index=" + index +
            ", updatedAt='" + updatedAt + '\'' +
            ", createdAt='" + createdAt + '\'' +
            ", confidence=" + confidence +
            ", blinkReceiptId='" + blinkReceiptId + '\'' +
            '}';
    }
}
