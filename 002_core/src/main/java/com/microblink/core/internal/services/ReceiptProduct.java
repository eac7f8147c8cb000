/*
 * Gson model of one product line on a receipt, reached through Receipt.products(). It can nest
 * further ReceiptProduct entries through subProducts, so products form a tree of any depth, and
 * toString walks that tree recursively. regularPrice and purchasedPrice are primitive floats that
 * read 0.0 when absent, whereas quantity and unitPrice are boxed and stay null. Extra attributes
 * arrive as a flat string-to-string map in extendedFields.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class ReceiptProduct {
    @Nullable
    public Map<String, String> extendedFields() {
        return extendedFields;
    }

    /**
     * Gson reads this key into a string-keyed map of string values; null when the key is absent.
     */
    @SerializedName("extended_fields")
    private Map<String, String> extendedFields;

    public boolean sensitive() {
        return sensitive;
    }

    @SerializedName("is_sensitive")
    private boolean sensitive;

    /**
     * Child products use this same type, so each child can have its own subproducts; a JSON tree
     * cannot contain cycles, so the recursion always ends.
     */
    @Nullable
    public List<ReceiptProduct> subProducts() {
        return subProducts;
    }

    @SerializedName("subproducts")
    private List<ReceiptProduct> subProducts;

    @Nullable
    public String imageUrl() {
        return imageUrl;
    }

    @SerializedName("image_url")
    private String imageUrl;

    @Nullable
    public String fuelType() {
        return fuelType;
    }

    @SerializedName("fuel_type")
    private String fuelType;

    @Nullable
    public String unitOfMeasure() {
        return unitOfMeasure;
    }

    @SerializedName("unit_of_measure")
    private String unitOfMeasure;

    /**
     * A missing key reads 0.0, the same as a free item.
     */
    public float regularPrice() {
        return regularPrice;
    }

    @SerializedName("regular_price")
    private float regularPrice;

    public long id() {
        return id;
    }

    @SerializedName("id")
    private long id;

    /**
     * Primitive like regularPrice, so an absent purchase price also reads 0.0.
     */
    public float purchasedPrice() {
        return purchasedPrice;
    }

    @SerializedName("purchased_price")
    private float purchasedPrice;

    public long receiptId() {
        return receiptId;
    }

    @SerializedName("receipt_id")
    private long receiptId;

    public long productId() {
        return productId;
    }

    @SerializedName("product_id")
    private long productId;

    @Nullable
    public String upc() {
        return upc;
    }

    @SerializedName("upc")
    private String upc;

    @Nullable
    public String productNumber() {
        return productNumber;
    }

    @SerializedName("receipt_product_number")
    private String productNumber;

    @Nullable
    public String category() {
        return category;
    }

    @SerializedName("category")
    private String category;

    @Nullable
    public String shortDescription() {
        return shortDescription;
    }

    @SerializedName("receipt_short_description")
    private String shortDescription;

    /**
     * Boxed, so an absent quantity is null and stays distinct from 0.
     */
    @Nullable
    public Float quantity() {
        return quantity;
    }

    @SerializedName("unit_quantity")
    private Float quantity;

    @Nullable
    public Float unitPrice() {
        return unitPrice;
    }

    @SerializedName("unit_price")
    private Float unitPrice;

    /**
     * Primitive int; a missing key reads 0.
     */
    public int index() {
        return index;
    }

    @SerializedName("index")
    private int index;

    /**
     * False both for an explicit false and for a missing key.
     */
    public boolean qualifiedToPromotion() {
        return qualifiedToPromotion;
    }

    @SerializedName("qualified_to_promotion")
    private boolean qualifiedToPromotion;

    @Nullable
    public String fetchCompetitorRewardsGroup() {
        return fetchCompetitorRewardsGroup;
    }

    @SerializedName("fetch_competitor_rewards_group")
    private String fetchCompetitorRewardsGroup;

    /**
     * Unlike its siblings, this getter carries a get prefix, so callers must use
     * getFetchRewardsGroup.
     */
    @Nullable
    public String getFetchRewardsGroup() {
        return fetchRewardsGroup;
    }

    @SerializedName("fetch_rewards_group")
    private String fetchRewardsGroup;

    @Nullable
    public String size() {
        return size;
    }

    @SerializedName("size")
    private String size;

    @Nullable
    public String productName() {
        return productName;
    }

    @SerializedName("product_name")
    private String productName;

    @Nullable
    public String brand() {
        return brand;
    }

    @SerializedName("brand")
    private String brand;

    /**
     * discounted and clearance both default to false when their keys are missing.
     */
    public boolean discounted() {
        return discounted;
    }

    @SerializedName("discounted")
    private boolean discounted;

    public boolean clearance() {
        return clearance;
    }

    @SerializedName("clearance")
    private boolean clearance;

    /**
     * Recurses through subProducts, so the string grows with the depth of the product tree.
     */
    @Override
    public String toString() {
        return "ReceiptProduct{" +
            "regularPrice=" + regularPrice +
            ", discounted=" + discounted +
            ", clearance=" + clearance +
            ", purchasedPrice=" + purchasedPrice +
            ", id=" + id +
            ", receiptId=" + receiptId +
            ", productId=" + productId +
            ", productNumber='" + productNumber + '\'' +
            ", shortDescription='" + shortDescription + '\'' +
            ", quantity=" + quantity +
            ", unitPrice=" + unitPrice +
            ", index=" + index +
            ", qualifiedToPromotion=" + qualifiedToPromotion +
            ", fetchCompetitorRewardsGroup='" + fetchCompetitorRewardsGroup + '\'' +
            ", fetchRewardsGroup='" + fetchRewardsGroup + '\'' +
            ", size='" + size + '\'' +
            ", productName='" + productName + '\'' +
            ", brand='" + brand + '\'' +
            ", category='" + category + '\'' +
            ", upc='" + upc + '\'' +
            ", imageUrl='" + imageUrl + '\'' +
            ", unitOfMeasure='" + unitOfMeasure + '\'' +
            ", fuelType='" + fuelType + '\'' +
            ", subProducts=" + subProducts +
            ", sensitive=" + sensitive +
            ", extendedFields=" + extendedFields +
            '}';
    }
}
