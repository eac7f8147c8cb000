/*
 * Holds the lookup result for one queried item: a main product, possible matches, similar
 * products, fuzzy-matched description and product-number text, a sensitivity flag and nested
 * sub-results of the same type. Gson fills the fields by their keys. productIndex() turns one of
 * two string index fields into an int, so a result can be matched back to its item in the request.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.microblink.core.Timberland;
import com.microblink.core.internal.StringUtils;

import java.util.List;

public final class ProductIntelResult {

    /**
     * Returned by productIndex() when neither index string is usable. A real index sent as "-10"
     * parses to the same number, so it cannot be told apart from this case.
     */
    public static final int INVALID_PRODUCT_INDEX = -10;

    @SerializedName("index")
    @Nullable
    private String index;
    @SerializedName("product_index")
    @Nullable
    private String productIndex;
    @SerializedName("similar_products")
    @Nullable
    private List<ProductIntelProduct> suggestions;
    @SerializedName("product_data")
    @Nullable
    private ProductIntelProduct product;
    @SerializedName("possible_matches")
    @Nullable
    private List<ProductIntelProduct> possibleMatches;
    @SerializedName("is_sensitive")
    private boolean sensitive;
    @SerializedName("fuzzy_rsd")
    @Nullable
    private String fuzzyRsd;
    @SerializedName("fuzzy_rpn")
    @Nullable
    private String fuzzyRpn;
    @SerializedName("subproducts")
    private List<ProductIntelResult> subproducts;

    @Nullable
    public List<ProductIntelResult> subproducts() {
        return subproducts;
    }

    @Nullable
    public String fuzzyRsd() {
        return fuzzyRsd;
    }

    @Nullable
    public String fuzzyRpn() {
        return fuzzyRpn;
    }

    public boolean sensitive() {
        return sensitive;
    }

    /**
     * Prefers product_index over index. For example, "3" with "7" gives 3, and an empty
     * product_index with index "7" gives 7. When both are null or empty it returns
     * INVALID_PRODUCT_INDEX. If the chosen string fails to parse, such as product_index "abc", the
     * exception goes to Timberland.e and INVALID_PRODUCT_INDEX is returned without trying index.
     */
    public int productIndex() {
        try {
            if (!StringUtils.isNullOrEmpty(productIndex)) {
                return Integer.parseInt(productIndex);
            } else if (!StringUtils.isNullOrEmpty(index)) {
                return Integer.parseInt(index);
            } else {
                return INVALID_PRODUCT_INDEX;
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
        return INVALID_PRODUCT_INDEX;
    }

    @Nullable
    public List<ProductIntelProduct> suggestions() {
        return suggestions;
    }

    @Nullable
    public ProductIntelProduct product() {
        return product;
    }

    @Nullable
    public List<ProductIntelProduct> possibleMatches() {
        return possibleMatches;
    }

    @Override
    public String toString() {
        return "ProductIntelResult{" +
                "index='" + index + '\'' +
                ", productIndex='" + productIndex + '\'' +
                ", suggestions=" + suggestions +
                ", product=" + product +
                ", possibleMatches=" + possibleMatches +
                ", sensitive=" + sensitive +
                ", fuzzyRsd='" + fuzzyRsd + '\'' +
                ", fuzzyRpn='" + fuzzyRpn + '\'' +
                ", subproducts=" + subproducts +
                '}';
    }
}
