/*
 * Immutable shipment record holding a status string and a list of products, built through the
 * nested Builder or restored from a Parcel. writeToParcel writes the status and then the typed
 * product list, and the Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public final class Shipment implements Parcelable {

    @NonNull
    private final String status;

    @NonNull
    private final List<Product> products;

    public Shipment(@NonNull final Builder builder) {
        status = builder.status;
        // The builder's list is stored by reference, not copied, so later changes to that list
        // show through in this shipment.
        products = builder.products;
    }

    public Shipment(@NonNull final Parcel in) {
        status = in.readString();
        // Products come back as a new ArrayList rebuilt element by element through
        // Product.CREATOR.
        products = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Creator<Shipment> CREATOR = new Creator<Shipment>() {
        @Override
        public Shipment createFromParcel(final Parcel in) {
            return new Shipment(in);
        }

        @Override
        public Shipment[] newArray(final int size) {
            return new Shipment[size];
        }
    };

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeString(this.status);
        dest.writeTypedList(products);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public String status() {
        return status;
    }

    @NonNull
    public List<Product> products() {
        return products;
    }

    @Override
    @NonNull
    public String toString() {
        return "Shipment{"
                + "status='" + status + '\''
                + ", products=" + products
                + '}';
    }

    /**
     * Fluent holder whose public fields may also be set directly; build() can be called
     * repeatedly, each time making a new Shipment from the current field values.
     */
    public static final class Builder {
        public String status;
        public List<Product> products;

        @NonNull
        public Builder status(final String status) {
            this.status = status;
            return this;
        }

        @NonNull
        public Builder products(@NonNull final List<Product> products) {
            this.products = products;
            return this;
        }

        @NonNull
        public Shipment build() {
            return new Shipment(this);
        }

        @Override
        public String toString() {
            return "Builder{"
                    + "status='" + status + '\''
                    + ", products=" + products
                    + '}';
        }
    }
}
