/*
 * Holds one candidate product as read from JSON: Gson fills the private fields by the keys in
 * @SerializedName, and the rest of the program reads them through same-named accessors. No method
 * of the class writes a field, so after deserialization an instance only changes through
 * reflection. Text fields, price and extendedFields stay null when their key is missing. Primitive
 * fields such as fragsMatched, id, score, storeBrand and sensitive fall back to 0 or false.
 * toString prints every field for logging.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Map;

public final class PossibleProduct {

    /**
     * Every field here is filled only by JSON deserialization; a key that is absent or renamed on
     * the wire leaves its field at its initial value rather than causing an error.
     */
    @SerializedName("department")
    private String department;
    @SerializedName("frags_matched")
    private int fragsMatched;
    @SerializedName("id")
    private long id;
    @SerializedName("major_category")
    private String majorCategory;
    /**
     * Through the implicit no-argument constructor, a JSON object with no "probability" key leaves
     * this at -1, while an explicit 0 in the JSON gives 0.0, so readers can tell the two cases
     * apart; score has no such initializer and reads 0.0 in both cases.
     */
    @SerializedName("probability")
    private double probability = -1;
    @SerializedName("score")
    private double score;
    @SerializedName("sub_category")
    private String subCategory;
    @SerializedName("store_brand")
    private boolean storeBrand;
    @SerializedName("sector")
    private String sector;
    /**
     * Held as BigDecimal so a value such as 1.10 keeps its exact decimal digits instead of
     * becoming the nearest double.
     */
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("brand")
    private String brand;
    @SerializedName("category")
    private String category;
    @SerializedName("receipt_product_number")
    private String rpn;
    @SerializedName("upc")
    private String upc;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("size")
    private String size;
    @SerializedName("receipt_short_description")
    private String shortDescription;
    @SerializedName("rewards_group")
    private String rewardsGroup;
    @SerializedName("competitor_rewards_group")
    private String competitorRewardsGroup;
    @SerializedName("is_sensitive")
    private boolean sensitive;
    @SerializedName("extended_fields")
    private Map<String, String> extendedFields;

    /**
     * Returns the deserialized map itself, not a copy, so a caller that changes it also changes
     * what later readers of this object see.
     */
    @Nullable
    public Map<String, String> extendedFields() {
        return extendedFields;
    }

    /**
     * Returns false both when the JSON says false and when "is_sensitive" is missing, so the two
     * cases cannot be told apart here.
     */
    public boolean sensitive() {
        return sensitive;
    }

    @Nullable
    public String brand() {
        return brand;
    }

    @Nullable
    public String category() {
        return category;
    }

    @Nullable
    public String rpn() {
        return rpn;
    }

    @Nullable
    public String upc() {
        return upc;
    }

    @Nullable
    public String imageUrl() {
        return imageUrl;
    }

    @Nullable
    public String productName() {
        return productName;
    }

    @Nullable
    public String size() {
        return size;
    }

    @Nullable
    public String shortDescription() {
        return shortDescription;
    }

    @Nullable
    public String rewardsGroup() {
        return rewardsGroup;
    }

    @Nullable
    public String competitorRewardsGroup() {
        return competitorRewardsGroup;
    }

    @Nullable
    public String department() {
        return department;
    }

    public int fragsMatched() {
        return fragsMatched;
    }

    public long id() {
        return id;
    }

    @Nullable
    public String majorCategory() {
        return majorCategory;
    }

    public double probability() {
        return probability;
    }

    public double score() {
        return score;
    }

    @Nullable
    public String subCategory() {
        return subCategory;
    }

    public boolean storeBrand() {
        return storeBrand;
    }

    @Nullable
    public String sector() {
        return sector;
    }

    @Nullable
    public BigDecimal price() {
        return price;
    }

    /**
     * The label for shortDescription is written as receiptShortDescription, which matches the JSON
     * key rather than the field name, so log output lines up with the payload.
     */
    @Override
    public String toString() {
        return "PossibleProduct{" +
                "department='" + department + '\'' +
                ", fragsMatched=" + fragsMatched +
                ", id=" + id +
                ", majorCategory='" + majorCategory + '\'' +
                ", probability=" + probability +
                ", score=" + score +
                ", subCategory='" + subCategory + '\'' +
                ", storeBrand=" + storeBrand +
                ", sector='" + sector + '\'' +
                ", price=" + price +
                ", brand='" + brand + '\'' +
                ", category='" + category + '\'' +
                ", rpn='" + rpn + '\'' +
                ", upc='" + upc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", size='" + size + '\'' +
                ", receiptShortDescription='" + shortDescription + '\'' +
                ", rewardsGroup='" + rewardsGroup + '\'' +
                ", competitorRewardsGroup='" + competitorRewardsGroup + '\'' +
                ", sensitive=" + sensitive +
                ", extendedFields=" + extendedFields +
                '}';
    }
}
