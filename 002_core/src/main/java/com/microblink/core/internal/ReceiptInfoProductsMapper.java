/*
 * Converts the service's receipt product records into SDK Product objects, one per input element
 * and in the same order. The transform method builds each Product from one record and calls itself
 * on that record's sub-products, so nested products are converted to any depth with the same
 * rules. Every value wrapped through TypeValueUtils gets a confidence of 100. Null or empty input
 * yields null rather than an empty list.
 */
package com.microblink.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.FloatType;
import com.microblink.core.Product;
import com.microblink.core.StringType;
import com.microblink.core.internal.services.ReceiptProduct;

import java.util.ArrayList;
import java.util.List;

public final class ReceiptInfoProductsMapper implements
        Mapper<List<Product>, List<ReceiptProduct>> {

    @Nullable
    @Override
    public List<Product> transform(@NonNull List<ReceiptProduct> products) {
        // Null or empty input gives null, not an empty list, so callers, including the recursive
        // sub-product step, must expect a null result.
        if (CollectionUtils.isNullOrEmpty(products)) {
            return null;
        }

        final List<Product> mappedProducts = new ArrayList<>();

        for ( ReceiptProduct receiptProduct : products) {

            final StringType productNumber = TypeValueUtils.valueOf(receiptProduct.productNumber(),
                    100.0F);
            final StringType description = TypeValueUtils.valueOf(receiptProduct.shortDescription(),
                    100.0F);
            // A missing quantity counts as one item; for example, a null quantity becomes a
            // FloatType with value 1.0 and confidence 100.
            final float quantityF = receiptProduct.quantity() != null ? receiptProduct.quantity() : 1;
            final FloatType quantity = TypeValueUtils.valueOf(quantityF,
                    100.0F);
            final FloatType unitPrice;
            Float unitPriceF;
            // A price that is null or rejected by PricingUtils.valid is not dropped but replaced
            // with 0.0, still at confidence 100, so every Product carries a unit price.
            if ((unitPriceF = receiptProduct.unitPrice()) != null && PricingUtils.valid(unitPriceF)) {
                unitPrice = TypeValueUtils.valueOf(unitPriceF, 100.0F);
            } else {
                unitPrice = TypeValueUtils.valueOf(0.0F, 100.0F);
            }
            final StringType unitOfMeasure = TypeValueUtils.valueOf(receiptProduct.unitOfMeasure(),
                    100.0F);
            final FloatType totalPrice = new  FloatType(receiptProduct.purchasedPrice());

            List<ReceiptProduct> productSubproducts = null;
            final List<Product> subProducts;
            // Recursion happens only for a non-empty child list, and each recursive call builds
            // its own new list, so every level of nesting is mapped separately with the same
            // defaults.
            if (!CollectionUtils.isNullOrEmpty(productSubproducts = receiptProduct.subProducts())) {
                subProducts = transform(productSubproducts);
            } else {
                subProducts = null;
            }

            // Fields from fullPrice onward are passed straight from the record, without wrapping,
            // confidence or defaults.
            mappedProducts.add(Product.newBuilder()
                    .productNumber(productNumber)
                    .description(description)
                    .quantity(quantity)
                    .unitPrice(unitPrice)
                    .unitOfMeasure(unitOfMeasure)
                    .totalPrice(totalPrice)
                    .fullPrice(receiptProduct.regularPrice())
                    .productName(receiptProduct.productName())
                    .brand(receiptProduct.brand())
                    .category(receiptProduct.category())
                    .size(receiptProduct.size())
                    .rewardsGroup(receiptProduct.getFetchRewardsGroup())
                    .competitorRewardsGroup(receiptProduct.fetchCompetitorRewardsGroup())
                    .upc(receiptProduct.upc())
                    .imageUrl(receiptProduct.imageUrl())
                    .subProducts(subProducts)
                    .sensitive(receiptProduct.sensitive())
                    .extendedFields(receiptProduct.extendedFields())
                    .fuelType(receiptProduct.fuelType())
                    .build());
        }

        return mappedProducts;
    }
}
