/*
 * Parcelable model of one receipt coupon: its type, amount, SKU, description and the index of a
 * related product. Any of the first four may be null. Instances move between components through a
 * Parcel, with writeToParcel and the Parcel constructor sharing a fixed field order. Equality is
 * narrower than the field set: only the coupon type and SKU take part in it.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * The coupon model.
 */
@Keep
public final class Coupon implements Parcelable {

    private final StringType sku;
    private final FloatType amount;
    private final CouponType couponType;
    private final StringType description;
    /**
     * -1 marks a coupon with no related product, and the four-argument constructor also passes it.
     */
    private int relatedProductIndex = -1;

    /**
     * Coupon constructor.
     *
     * @param couponType  type of coupon
     * @param amount      amount associated with coupon
     * @param sku         sku
     * @param description description
     */
    public Coupon(@Nullable CouponType couponType, @Nullable FloatType amount, @Nullable StringType sku, @Nullable StringType description) {
        this(couponType, amount, sku, description, -1);
    }

    /**
     * Coupon constructor.
     *
     * @param couponType           type of coupon
     * @param amount               amount associated with coupon
     * @param sku                  sku
     * @param description          description
     * @param relatedProductIndex  index related to the Products array
     */
    public Coupon(@Nullable CouponType couponType, @Nullable FloatType amount, @Nullable StringType sku, @Nullable StringType description, int relatedProductIndex) {
        this.amount = amount;
        this.couponType = couponType;
        this.sku = sku;
        this.description = description;
        this.relatedProductIndex = relatedProductIndex;
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them: type, amount, SKU,
     * description, then the index. Changing one side without the other mixes up the values.
     */
    public Coupon(@NonNull Parcel in) {
        this.couponType = in.readParcelable(CouponType.class.getClassLoader());
        this.amount = in.readParcelable(FloatType.class.getClassLoader());
        this.sku = in.readParcelable(StringType.class.getClassLoader());
        this.description = in.readParcelable(StringType.class.getClassLoader());
        this.relatedProductIndex = in.readInt();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(this.couponType, flags);
        dest.writeParcelable(this.amount, flags);
        dest.writeParcelable(this.sku, flags);
        dest.writeParcelable(this.description, flags);
        // The index is written as a plain int, so -1 survives the round trip unchanged.
        dest.writeInt(this.relatedProductIndex);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return coupon type
     */
    public @Nullable
    CouponType type() {
        return couponType;
    }

    /**
     * @return coupon amount
     */
    public @Nullable
    FloatType amount() {
        return amount;
    }

    /**
     * @return sku
     */
    public @Nullable
    StringType sku() {
        return sku;
    }

    /**
     * @return description
     */
    public @Nullable
    StringType description() {
        return description;
    }

    /**
     * @return string value of coupon type
     */
    public @Nullable String typeToString() {
        // Gives the enum constant's name, such as "STORE", or null when no type was set.
        return couponType != null ? couponType.toString() : null;
    }

    /**
     * @return index related to the Products array
     */
    public int relatedProductIndex() {
        return relatedProductIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Coupon.class != o.getClass()) return false;

        Coupon that = (Coupon) o;
        // Amount, description and related index are ignored here. For example, two STORE coupons
        // with the same SKU but amounts 1.00 and 2.00 are equal.
        return couponType == that.couponType &&
                Objects.equals(sku, that.sku);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the two consistent.
        // Objects.hash accepts nulls.
        return Objects.hash(couponType, sku);
    }

    @NonNull
    @Override
    public String toString() {
        return "Coupon{" +
                "couponType=" + couponType +
                ", amount=" + amount +
                ", sku=" + sku +
                ", description=" + description +
                ", relatedProductIndex=" + relatedProductIndex +
                '}';
    }

    /**
     * Android's unparceling looks up this public static CREATOR field by name to rebuild coupons.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

}
