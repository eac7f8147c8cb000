/*
 * Holds one product's position index and the names of the product groups it qualifies for, built
 * through the nested builder or restored from a Parcel. The builder collects both values, and
 * build() passes the builder to the constructor, which copies them into final fields.
 * writeToParcel and the Parcel constructor must use the same order, the int first and then the
 * string list, because the Parcel carries no field names.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Represents which product groups a product qualifies for.
 */
@Keep
public final class QualifiedProduct implements Parcelable {
    private final int productIndex;
    @Nullable
    private final List<String> productGroups;

    /**
     * The list reference is stored as it is, not copied, so later changes to the builder's list
     * show through productGroups(). An index that was never set on the builder stays 0.
     */
    public QualifiedProduct(@NonNull Builder builder) {
        productIndex = builder.productIndex;
        productGroups = builder.productGroups;
    }

    /**
     * Reads the values back in the order writeToParcel wrote them: the index, then the list, which
     * comes back null when a null list was written.
     */
    public QualifiedProduct(Parcel parcel) {
        this.productIndex = parcel.readInt();
        this.productGroups = parcel.createStringArrayList();
    }

    public static QualifiedProduct.Builder newBuilder() {
        return new QualifiedProduct.Builder();
    }

    public static final Creator<QualifiedProduct> CREATOR = new Creator<QualifiedProduct>() {
        @Override
        public QualifiedProduct createFromParcel(Parcel in) {
            return new QualifiedProduct(in);
        }

        @Override
        public QualifiedProduct[] newArray(int size) {
            return new QualifiedProduct[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productIndex);
        dest.writeStringList(productGroups);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int productIndex() {
        return productIndex;
    }

    @Nullable
    public List<String> productGroups() {
        return productGroups;
    }

    @Override
    @NonNull
    public String toString() {
        return "QualifiedProduct{" + "productIndex=" + productIndex + ", productGroups=" + productGroups + '}';
    }


    @Keep
    public static final class Builder {
        /**
         * Both fields keep their Java defaults, 0 and null, until the setters run.
         */
        private int productIndex;
        private List<String> productGroups;

        /**
         * @param productIndex The index of the product.
         */
        public Builder productIndex(int productIndex) {
            this.productIndex = productIndex;
            return this;
        }

        /**
         * Sets the product groups this product qualifies for.
         *
         * @param productGroups The product groups this product qualifies for.
         */
        public Builder productGroups(@Nullable List<String> productGroups) {
            this.productGroups = productGroups;
            return this;
        }

        public QualifiedProduct build() {
            return new QualifiedProduct(this);
        }

        @Override
        @NonNull
        public String toString() {
            return "Builder{" + "productIndex=" + productIndex + ", productGroups=" + productGroups + '}';
        }
    }
}
