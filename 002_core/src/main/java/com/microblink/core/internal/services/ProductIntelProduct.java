/*
 * Holds one product record from the product-intelligence JSON. It has the same fields as
 * PossibleProduct plus the br_brand and br_category values, a list of attribute maps and an item
 * type. Gson fills the private fields by their @SerializedName keys, and read-only accessors
 * expose them. No method writes a field. Text, price, map and list fields stay null when their key
 * is absent, and primitive fields fall back to 0 or false. ProductIntelResult holds these as the
 * main product, possible matches and similar products, and toString prints every field for logs.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public final class ProductIntelProduct {

    /**
     * Because the fields are set only by deserialization, the JSON key strings are the contract.
     * Renaming a field is harmless, but changing a key silently leaves that field at its default.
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
     * Through the implicit no-argument constructor a missing "probability" key leaves -1, while an
     * explicit 0 gives 0.0, so these two cases stay distinguishable. score has no such initializer
     * and reads 0.0 in both cases.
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
     * BigDecimal keeps the decimal digits as sent, for example 2.50 stays 2.50, avoiding the
     * rounding that a double would bring.
     */
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("brand")
    private String brand;
    @SerializedName("category")
    private String category;
    /**
     * brand and category come from the "brand" and "category" keys; these two fields come from the
     * separate "br_brand" and "br_category" keys, and either pair may be present without the
     * other.
     */
    @SerializedName("br_brand")
    private String blinkReceiptBrand;
    @SerializedName("br_category")
    private String blinkReceiptCategory;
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
     * A list of string maps, one map per attribute entry; both the list and any map inside it are
     * exactly what the JSON held, with no checking of keys.
     */
    @SerializedName("attributes")
    private List<Map<String, String>> attributes;
    @SerializedName("item_type")
    private String itemType;

    @Nullable
    public String itemType() {
        return itemType;
    }

    @Nullable
    public List<Map<String, String>> attributes() {
        return attributes;
    }

    /**
     * This and attributes() return the stored collections themselves, so changes a caller makes
     * are seen by every other holder of this object.
     */
    @Nullable
    public Map<String, String> extendedFields() {
        return extendedFields;
    }

    /**
     * Reads false both for an explicit false and for a missing "is_sensitive" key.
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

    @Nullable
    public String blinkReceiptBrand() {
        return blinkReceiptBrand;
    }

    @Nullable
    public String blinkReceiptCategory() {
        return blinkReceiptCategory;
    }

    /**
     * shortDescription is labelled receiptShortDescription to match its JSON key; nested
     * attributes and extendedFields print through the collections' own toString.
     */
    @Override
    public String toString() {
        return "ProductIntelProduct{" +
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
                ", blinkReceiptBrand='" + blinkReceiptBrand + '\'' +
                ", blinkReceiptCategory='" + blinkReceiptCategory + '\'' +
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
                ", attributes=" + attributes +
                ", itemType='" + itemType + '\'' +
                '}';
    }
}
