package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.internal.StringUtils;

import java.util.Objects;

/**
 * Represents barcode scanning result.
 */
@Keep
public class Barcode implements Parcelable {

    @Nullable
    private final String text;
    @Nullable
    private final BarcodeType type;


    /**
     * @param builder The builder holding the barcode text and type.
     */
    public Barcode(@NonNull Builder builder) {
        // Values are copied from the builder here, so later builder calls do not change this
        // barcode.
        this.text = builder.text;
        this.type = builder.type;
    }

    @Keep
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Reads fields in the order writeToParcel writes them: text, then the type name. A null or
     * empty name becomes Unknown. Any other name that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    public Barcode(Parcel in) {
        text = in.readString();
        String typeStr = in.readString();
        if (typeStr == null || StringUtils.isNullOrEmpty(typeStr)) {
            type = BarcodeType.Unknown;
        } else {
            type = BarcodeType.valueOf(typeStr);
        }
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel in) {
            return new Barcode(in);
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(text);
        // A null type is written as Unknown. A barcode built without a type therefore comes back
        // from a parcel with Unknown instead of null, and no longer equals the original.
        if (type != null) {
            dest.writeString(type.name());
        } else {
            dest.writeString(BarcodeType.Unknown.name());
        }
    }


    /**
     * @return The barcode text, or null if it was not set.
     */
    @Nullable
    public String text() {
        return text;
    }


    /**
     * @return The barcode type, or null if it was not set.
     */
    @Nullable
    public BarcodeType type() {
        return type;
    }


    @Override
    @NonNull
    public String toString() {
        return "Barcode{" + "text='" + text + '\'' + ", type=" + type + '}';
    }

    @Override
    public boolean equals(Object o) {
        // Comparing getClass means a subclass instance never equals a Barcode. The type is
        // compared by identity because it is an enum constant.
        if (o == null || getClass() != o.getClass()) return false;
        Barcode barcode = (Barcode) o;
        return Objects.equals(text, barcode.text) && type == barcode.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, type);
    }

    @Keep
    public static class Builder {
        @Nullable
        private String text;
        @Nullable
        private BarcodeType type;

        /**
         * Sets barcode text value.
         *
         * @param text Barcode text.
         * @return This builder.
         */
        public Builder text(@Nullable String text) {
            this.text = text;
            return this;
        }

        /**
         * Sets barcode type value.
         *
         * @param type Barcode type.
         * @return This builder.
         */
        public Builder type(@NonNull BarcodeType type) {
            this.type = type;
            return this;
        }

        /**
         * Creates a new barcode.
         *
         * @return New barcode.
         */
        @NonNull
        public Barcode build() {
            return new Barcode(this);
        }

        @Override
        @NonNull
        public String toString() {
            return "Builder{" + "text='" + text + '\'' + ", type=" + type + '}';
        }

    }
}
