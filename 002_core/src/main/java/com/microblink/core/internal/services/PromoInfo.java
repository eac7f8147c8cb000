/*
 * Holds one promotion record parsed from JSON by Gson, with each field bound to its key through
 * @SerializedName and exposed only through read-only accessors.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * No constructor or setters are declared, so instances come from deserialization and this API
 * never changes them afterwards.
 */
public final class PromoInfo {
    @SerializedName("id"                    )  private long       id;
    @SerializedName("promotion_name"        )  private String     promotionName;
    @SerializedName("submission_date"       )  private String     submissionDate;
    @SerializedName("purchased_date"        )  private String     purchasedDate;
    @SerializedName("current_receipt_count" )  private int        currentReceiptCount;
    @SerializedName("max_submissions"       )  private int        maxSubmissions;
    @SerializedName("qualifying_receipt_count") private int       qualifyingReceiptCount;
    @SerializedName("slug"                  )  private String     slug;
    /**
     * BigDecimal keeps the JSON decimal exactly, so 0.10 stays 0.10 and does not become a binary
     * float approximation.
     */
    @SerializedName("reward_value"          )  private BigDecimal rewardValue;
    @SerializedName("reward_currency"       )  private String     rewardCurrency;
    @SerializedName("promotions_per_receipt")  private int        promotionsPerReceipt;
    @SerializedName("promotion_type"        )  private String     type;

    public long id() {
        return id;
    }

    /**
     * Returns the value read from the promotion_name key.
     */
    @Nullable
    public String name() {
        return promotionName;
    }

    @Nullable
    public String submissionDate() {
        return submissionDate;
    }

    @Nullable
    public String purchasedDate() {
        return purchasedDate;
    }

    /**
     * The receipt counts are plain ints, so a missing key reads as 0 and never as null.
     */
    public int currentReceiptCount() {
        return currentReceiptCount;
    }

    public int maxSubmissions() {
        return maxSubmissions;
    }

    public int qualifyingReceiptCount() {
        return qualifyingReceiptCount;
    }

    @Nullable
    public String slug() {
        return slug;
    }

    @Nullable
    public BigDecimal rewardValue() {
        return rewardValue;
    }

    @Nullable
    public String rewardCurrency() {
        return rewardCurrency;
    }

    public int promotionsPerReceipt() {
        return promotionsPerReceipt;
    }

    @Nullable
    public String type() {
        return type;
    }

    /**
     * Builds a single-line dump of every field for logging; null fields print as "null".
     */
    @Override
    public String toString() {
        return "PromotionInfo{" +
                "id=" + id +
                ", name='" + promotionName + '\'' +
                ", submissionDate='" + submissionDate + '\'' +
                ", purchasedDate='" + purchasedDate + '\'' +
                ", currentReceiptCount=" + currentReceiptCount +
                ", maxSubmissions=" + maxSubmissions +
                ", qualifyingReceiptCount=" + qualifyingReceiptCount +
                ", slug='" + slug + '\'' +
                ", rewardValue=" + rewardValue +
                ", rewardCurrency='" + rewardCurrency + '\'' +
                ", promotionsPerReceipt=" + promotionsPerReceipt +
                ", type='" + type + '\'' +
                '}';
    }
}
