/*
 * Holds one product line read from JSON, with quantity and prices, naming and category data,
 * rewards groups, shipping status and an optional nested list of further ProductInfo items. Gson
 * fills the fields by their @SerializedName keys, and callers read them through plain accessors.
 * No method writes a field, and any field whose key is missing stays null. A product can hold
 * sub-products to any depth, each with the same shape.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ProductInfo {

    /**
     * Quantity and both prices are boxed Float, not float, so a missing key stays null instead of
     * turning into 0.0; callers must null-check before unboxing or a NullPointerException follows.
     */
    @SerializedName("quantity")
    @Nullable
    private Float quantity;
    @SerializedName("unit_price")
    @Nullable
    private Float unitPrice;
    @SerializedName("total_price")
    @Nullable
    private Float totalPrice;
    /**
     * The e_receipt_ key prefix here differs from the receipt_ keys used by the other product
     * classes, so these values come from differently named JSON keys.
     */
    @SerializedName("e_receipt_product_number")
    private String productNumber;
    @SerializedName("e_receipt_short_description")
    private String description;
    @SerializedName("uom")
    private String uom;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("brand_name")
    private String brandName;
    @SerializedName("category")
    private String category;
    @SerializedName("size")
    private String size;
    @SerializedName("upc")
    private String upc;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("fetch_rewards_group")
    private String fetchRewardsGroup;
    @SerializedName("fetch_competitor_rewards_group")
    private String fetchCompetitorRewardsGroup;
    @SerializedName("shipping_status")
    private String shippingStatus;
    /**
     * The key is camelCase "subProducts" while every other key in this class is snake_case; the
     * JSON must use this exact spelling or the list stays null. Each element is itself a
     * ProductInfo and may hold further sub-products.
     */
    @SerializedName("subProducts")
    private List<ProductInfo> subProducts;

    @Nullable
    public List<ProductInfo> subProducts() {
        return subProducts;
    }

    @Nullable
    public Float quantity() {
        return quantity;
    }

    @Nullable
    public Float unitPrice() {
        return unitPrice;
    }

    @Nullable
    public Float totalPrice() {
        return totalPrice;
    }

    @Nullable
    public String productNumber() {
        return productNumber;
    }

    @Nullable
    public String description() {
        return description;
    }

    @Nullable
    public String category() {
        return category;
    }

    @Nullable
    public String uom() {
        return uom;
    }

    @Nullable
    public String productName() {
        return productName;
    }

    @Nullable
    public String brandName() {
        return brandName;
    }

    @Nullable
    public String size() {
        return size;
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
    public String fetchRewardsGroup() {
        return fetchRewardsGroup;
    }

    @Nullable
    public String fetchCompetitorRewardsGroup() {
        return fetchCompetitorRewardsGroup;
    }

    @Nullable
    public String shippingStatus() {
        return shippingStatus;
    }

    /**
     * Sub-products are printed by calling their own toString, so a deep tree produces a long
     * nested string.
     */
    @Override
    public String toString() {
        return "ProductInfo{" +
                "quantity=" + quantity +
                ", unitPrice=" + unitPrice +
                ", totalPrice=" + totalPrice +
                ", productNumber='" + productNumber + '\'' +
                ", description='" + description + '\'' +
                ", uom='" + uom + '\'' +
                ", productName='" + productName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", category='" + category + '\'' +
                ", size='" + size + '\'' +
                ", upc='" + upc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", fetchRewardsGroup='" + fetchRewardsGroup + '\'' +
                ", fetchCompetitorRewardsGroup='" + fetchCompetitorRewardsGroup + '\'' +
                ", shippingStatus='" + shippingStatus + '\'' +
                ", subProducts=" + subProducts +
                '}';
    }
}
