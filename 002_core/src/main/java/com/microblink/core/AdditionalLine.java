package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An additional typed line of text with its line number.
 */
@Keep
public final class AdditionalLine implements Parcelable {

    private StringType type;
    private StringType text;
    private int lineNumber;

    /**
     * AdditionalLine constructor.
     *
     * @param type    type of additional line.
     * @param text    text of additional line.
     * @param lineNumber line number.
     */
    public AdditionalLine( @NonNull StringType type, @NonNull StringType text, int lineNumber) {
        this.type = type;
        this.text = text;
        this.lineNumber = lineNumber;
    }


    public AdditionalLine(@NonNull Parcel in) {
        this.type = in.readParcelable(StringType.class.getClassLoader());
        this.text = in.readParcelable(StringType.class.getClassLoader());
        this.lineNumber = in.readInt();
    }


    /**
     * Returns type of this additional line.
     *
     * @return type of this additional line.
     */
    @Nullable
    public StringType type() {
        return type;
    }

    /**
     * Returns text of this additional line.
     *
     * @return text of this additional line.
     */
    @Nullable
    public StringType text() {
        return text;
    }

    /**
     * Returns line number of this additional line.
     *
     * @return line number of this additional line.
     */
    public int lineNumber() {
        return lineNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeParcelable(this.type, flags);
        out.writeParcelable(this.text, flags);
        out.writeInt(lineNumber);
    }

    @NonNull
    @Override
    public String toString() {
        return "AdditionalLine{" +
                "type=" + type +
                ", text=" + text +
                ", lineNumber=" + lineNumber +
                '}';
    }

    public static final Parcelable.Creator<AdditionalLine> CREATOR = new Parcelable.Creator<AdditionalLine>() {
        @Override
        public AdditionalLine createFromParcel(Parcel source) {
            return new AdditionalLine(source);
        }

        @Override
        public AdditionalLine[] newArray(int size) {
            return new AdditionalLine[size];
        }
    };
}
