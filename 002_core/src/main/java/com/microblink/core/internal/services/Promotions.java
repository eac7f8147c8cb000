/*
 * Holds the result of a receipt validation call: Gson fills the message and the four lists from
 * the JSON response, and PromotionServiceImpl then sets the request metadata through chained
 * setters that return this. The metadata fields are transient, so Gson neither reads nor writes
 * them, and serializing a Promotions back to JSON drops code, duration, raw body, id and request
 * fields. Each list getter returns null when its key is absent from the response.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class Promotions {
    @SerializedName("message")
    private String message;

    @SerializedName("qualified")
    private List<QualifyingPromotion> qualifiedPromotions;

    @SerializedName("unqualified")
    private List<QualifyingPromotion> unqualifiedPromotions;

    @SerializedName("errors")
    private List<PromotionException> promotionErrors;

    @SerializedName("survey_qualified")
    private List<SurveyResponse> surveyQualified;

    /**
     * These keep their defaults of 0 and null until the setters run, so an instance built by Gson
     * alone reports code 0.
     */
    public transient int statusCode;
    public transient long durationMs;
    @Nullable
    public transient String rawResponse;
    @Nullable
    public transient String promotionId;
    @Nullable
    public transient Map<String, String> requestFields;

    @Nullable
    public String raw() {
        return rawResponse;
    }

    @NonNull
    public Promotions raw(@Nullable String rawResponse) {
        this.rawResponse = rawResponse;
        return this;
    }

    @Nullable
    public Map<String, String> fields() {
        return requestFields;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show through
     * fields().
     */
    @NonNull
    public Promotions fields(@NonNull final Map<String, String> requestFields) {
        this.requestFields = requestFields;
        return this;
    }

    @Nullable
    public String id() {
        return promotionId;
    }

    @NonNull
    public Promotions id(@NonNull String promotionId) {
        this.promotionId = promotionId;
        return this;
    }

    public int code() {
        return statusCode;
    }

    @NonNull
    public Promotions code(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public long duration() {
        return durationMs;
    }

    @NonNull
    public Promotions duration(long durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    @Nullable
    public List<QualifyingPromotion> qualified() {
        return qualifiedPromotions;
    }

    @Nullable
    public List<QualifyingPromotion> unqualified() {
        return unqualifiedPromotions;
    }

    @Nullable
    public String message() {
        return message;
    }

    /**
     * The value may come from the JSON message key or be replaced by the service with error text
     * taken from the response.
     */
    @NonNull
    public Promotions message(@Nullable final String message) {
        this.message = message;
        return this;
    }

    @Nullable
    public List<PromotionException> errors() {
        return promotionErrors;
    }

    @Nullable
    public List<SurveyResponse> surveys() {
        return surveyQualified;
    }

    /**
     * The raw response text is left out of this string, even though every other field is included.
     */
    @Override
    public String toString() {
        return "Promotions{" +
            "message='" + message + '\'' +
            ", qualified=" + qualifiedPromotions +
            ", unqualified=" + unqualifiedPromotions +
            ", errors=" + promotionErrors +
            ", surveys=" + surveyQualified +
            ", code=" + statusCode +
            ", duration=" + durationMs +
            ", id='" + promotionId + '\'' +
            ", fields=" + requestFields +
            '}';
    }

}
