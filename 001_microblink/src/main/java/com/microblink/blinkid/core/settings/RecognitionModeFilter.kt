/*
 * Holds six boolean switches for recognition modes and flattens them into a Parcel as six ints,
 * which CREATOR reads back into a new instance. writeToParcel and createFromParcel must keep the
 * same field order, because the values carry no names and are matched only by position.
 */
package com.microblink.blinkid.core.settings

import android.os.Parcel
import android.os.Parcelable

/**
 * Which recognition modes the session may use; every mode is enabled by default.
 */
data class RecognitionModeFilter(
    var enableMrzId: Boolean = true,
    var enableMrzVisa: Boolean = true,
    var enableMrzPassport: Boolean = true,
    var enablePhotoId: Boolean = true,
    var enableBarcodeId: Boolean = true,
    var enableFullDocumentRecognition: Boolean = true
) : Parcelable {

    /**
     * Fields are written in constructor order, as 1 or 0, and createFromParcel reads them back in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A field added to the class needs a write here and a read at the same position in
        // createFromParcel. Without that, every later field is read shifted by one.
        dest.writeInt(if (enableMrzId) 1 else 0)
        dest.writeInt(if (enableMrzVisa) 1 else 0)
        dest.writeInt(if (enableMrzPassport) 1 else 0)
        dest.writeInt(if (enablePhotoId) 1 else 0)
        dest.writeInt(if (enableBarcodeId) 1 else 0)
        dest.writeInt(if (enableFullDocumentRecognition) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecognitionModeFilter> = object : Parcelable.Creator<RecognitionModeFilter> {
            override fun newArray(size: Int): Array<RecognitionModeFilter?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): RecognitionModeFilter {
                return RecognitionModeFilter(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }
        }
    }
}
