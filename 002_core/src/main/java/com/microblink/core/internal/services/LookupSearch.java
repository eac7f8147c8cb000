/*
 * Holds the inputs of a single lookup search: description, product number, line, unit and full
 * price, the rsd list, prefix and postfix, two confidence values and a weight flag. Code outside
 * the class gets a Builder only through newBuilder(). The builder's setters return the builder for
 * chaining, and build() copies each value into public final fields that also have matching
 * accessors.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class LookupSearch {

    @Nullable
    public final String description;
    @Nullable
    public final String productNumber;
    public final int line;
    /**
     * The prices are boxed Floats, so an unset price stays null rather than becoming 0.0, and
     * callers can tell missing from zero.
     */
    @Nullable
    public final Float unitPrice;
    @Nullable
    public final Float fullPrice;
    /**
     * Holds the builder's list reference itself, not a copy, so changes to that list after build()
     * show up here.
     */
    @NonNull
    public final List<String> subProductsRsd;
    public final String rsdPrefix;
    public final String rsdPostfix;
    public final float rsdConfidence;
    public final float rpnConfidence;
    public final boolean hasWeight;

    /**
     * Reads the builder's values at call time, so changing a scalar on the builder later does not
     * alter this instance, and one builder can produce several instances.
     */
    public LookupSearch(@NonNull Builder builder) {
        description = builder.description;
        productNumber = builder.productNumber;
        line = builder.line;
        unitPrice = builder.unitPrice;
        fullPrice = builder.fullPrice;
        subProductsRsd = builder.subProductsRsd;
        rsdPrefix = builder.rsdPrefix;
        rsdPostfix = builder.rsdPostfix;
        rsdConfidence = builder.rsdConfidence;
        rpnConfidence = builder.rpnConfidence;
        hasWeight = builder.hasWeight;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @Nullable
    public String description() {
        return description;
    }

    @Nullable
    public String productNumber() {
        return productNumber;
    }

    public int line() {
        return line;
    }

    @Nullable
    public Float unitPrice() {
        return unitPrice;
    }

    @Nullable
    public Float fullPrice() {
        return fullPrice;
    }

    @NonNull
    public List<String> subProductsRsd() {
        return subProductsRsd;
    }

    public String rsdPrefix() {
        return rsdPrefix;
    }

    public String rsdPostfix() {
        return rsdPostfix;
    }

    public float rsdConfidence() {
        return rsdConfidence;
    }

    public float rpnConfidence() {
        return rpnConfidence;
    }

    public boolean hasWeight() {
        return hasWeight;
    }

    @Override
    public String toString() {
        return "LookupSearch{" +
                "description='" + description + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", line=" + line +
                ", unitPrice=" + unitPrice +
                ", fullPrice=" + fullPrice +
                ", subProductsRsd=" + subProductsRsd +
                ", rsdPrefix='" + rsdPrefix + '\'' +
                ", rsdPostfix='" + rsdPostfix + '\'' +
                ", rsdConfidence=" + rsdConfidence +
                ", rpnConfidence=" + rpnConfidence +
                ", hasWeight=" + hasWeight +
                '}';
    }

    /**
     * Builder fields start at Java defaults: null for the Strings, Floats and list, 0 for line and
     * both confidences, and false for hasWeight. Call subProductsRsd() before build(), because the
     * built field is declared non-null and nothing else fills it.
     */
    public static class Builder {
        @Nullable
        private String description;
        @Nullable
        private String productNumber;
        private int line;
        @Nullable
        private Float unitPrice;
        @Nullable
        private Float fullPrice;
        @NonNull
        private List<String> subProductsRsd;
        private String rsdPrefix;
        private String rsdPostfix;
        private float rsdConfidence;
        private float rpnConfidence;
        private boolean hasWeight;

        /**
         * The constructor is private, so instances come only from LookupSearch.newBuilder().
         */
        private Builder() {
        }

        public Builder description(@Nullable String description) {
            this.description = description;
            return this;
        }

        public Builder productNumber(@Nullable String productNumber) {
            this.productNumber = productNumber;
            return this;
        }

        public Builder line(int line) {
            this.line = line;
            return this;
        }

        public Builder unitPrice(@Nullable Float unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public Builder fullPrice(@Nullable Float fullPrice) {
            this.fullPrice = fullPrice;
            return this;
        }

        public Builder subProductsRsd(@NonNull List<String> subProductsRsd) {
            this.subProductsRsd = subProductsRsd;
            return this;
        }

        public Builder rsdPrefix(String rsdPrefix) {
            this.rsdPrefix = rsdPrefix;
            return this;
        }

        public Builder rsdPostfix(String rsdPostfix) {
            this.rsdPostfix = rsdPostfix;
            return this;
        }

        public Builder rsdConfidence(float rsdConfidence) {
            this.rsdConfidence = rsdConfidence;
            return this;
        }

        public Builder rpnConfidence(float rpnConfidence) {
            this.rpnConfidence = rpnConfidence;
            return this;
        }

        public Builder hasWeight(boolean hasWeight) {
            this.hasWeight = hasWeight;
            return this;
        }

        /**
         * Each call returns a new LookupSearch. Calling build() twice gives two objects that share
         * the same subProductsRsd list.
         */
        @NonNull
        public LookupSearch build() {
            return new LookupSearch(this);
        }
    }
}
