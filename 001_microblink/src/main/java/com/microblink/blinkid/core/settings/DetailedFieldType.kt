/*
 * Pairs a field type with an alphabet type and parcels both as their enum constant names, so the
 * reader rebuilds them with valueOf in the same order.
 */
package com.microblink.blinkid.core.settings

import android.os.Parcel
import android.os.Parcelable

import com.microblink.blinkid.core.result.AlphabetType
import com.microblink.blinkid.core.result.FieldType

data class DetailedFieldType(
    val fieldType: FieldType,
    val alphabetType: AlphabetType,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing names rather than ordinals ties the parcel to constant names, not to their
        // declaration order.
        dest.writeString(fieldType.name)
        dest.writeString(alphabetType.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailedFieldType> = object : Parcelable.Creator<DetailedFieldType> {
            override fun newArray(size: Int): Array<DetailedFieldType?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): DetailedFieldType {
                // A null string fails checkNotNull with IllegalStateException, and a name with no
                // matching constant makes valueOf throw IllegalArgumentException.
                val fieldType = FieldType.valueOf(checkNotNull(parcel.readString()))
                val alphabetType = AlphabetType.valueOf(checkNotNull(parcel.readString()))
                return DetailedFieldType(fieldType, alphabetType)
            }
        }
    }
}
