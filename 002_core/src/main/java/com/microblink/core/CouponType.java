/*
 * Coupon category that travels in a Parcel as its ordinal. CREATOR maps the int back through
 * values().
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Coupon type.
 */
@Keep
public enum CouponType implements Parcelable {
    UNKNOWN,
    STORE,
    MFGR;

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Only the position is written: STORE goes out as 1. Reordering or inserting constants
        // changes which constant a written int reads back as.
        parcel.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CouponType> CREATOR = new Creator<CouponType>() {
        @Override
        public CouponType createFromParcel(Parcel in) {
            // An int outside 0 to 2 throws ArrayIndexOutOfBoundsException here.
            return CouponType.values()[in.readInt()];
        }

        @Override
        public CouponType[] newArray(int size) {
            return new CouponType[size];
        }
    };
}
