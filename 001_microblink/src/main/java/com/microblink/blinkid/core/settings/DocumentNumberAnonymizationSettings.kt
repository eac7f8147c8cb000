/*
 * Holds counts of leading and trailing document-number digits left visible, and moves both across
 * an Android Parcel as one byte each.
 */
package com.microblink.blinkid.core.settings

import android.os.Parcel
import android.os.Parcelable

data class DocumentNumberAnonymizationSettings(
    val prefixDigitsVisible: UByte = 0u,
    val suffixDigitsVisible: UByte = 0u
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DocumentNumberAnonymizationSettings> {
        override fun createFromParcel(parcel: Parcel): DocumentNumberAnonymizationSettings {
            // Reads prefix then suffix, matching the writeToParcel order; toUByte undoes toByte,
            // so 200u is written as -56 and read back as 200u.
            return DocumentNumberAnonymizationSettings(parcel.readByte().toUByte(),
                    parcel.readByte().toUByte())
        }

        override fun newArray(size: Int): Array<DocumentNumberAnonymizationSettings?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(prefixDigitsVisible.toByte())
        dest.writeByte(suffixDigitsVisible.toByte())
    }
}
