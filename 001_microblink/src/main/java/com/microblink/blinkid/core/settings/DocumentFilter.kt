/*
 * Holds an optional country, region and document type, and parcels each as a presence int
 * followed, only when it is 1, by the enum name. With only country set, the parcel holds 1, the
 * country name, 0, 0. createFromParcel reads the flags in the same order and skips the string read
 * when a flag is 0.
 */
package com.microblink.blinkid.core.settings

import android.os.Parcel
import android.os.Parcelable

import com.microblink.blinkid.core.result.classinfo.Country
import com.microblink.blinkid.core.result.classinfo.Region
import com.microblink.blinkid.core.result.classinfo.Type

data class DocumentFilter(
    var country: Country? = null,
    var region: Region? = null,
    var type: Type? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each property is read into a local val so the smart cast to non-null holds for the name
        // access.
        val country = this.country
        if (country == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(country.name)
        }
        val region = this.region
        if (region == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(region.name)
        }
        val type = this.type
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentFilter> = object : Parcelable.Creator<DocumentFilter> {
            override fun createFromParcel(parcel: Parcel): DocumentFilter {
                // A flag of 0 leaves the value null without touching the next string, which keeps
                // the later reads aligned.
                val country: Country? = if (parcel.readInt() == 0) null else Country.valueOf(checkNotNull(parcel.readString()))
                val region: Region? = if (parcel.readInt() == 0) null else Region.valueOf(checkNotNull(parcel.readString()))
                val type: Type? = if (parcel.readInt() == 0) null else Type.valueOf(checkNotNull(parcel.readString()))
                return DocumentFilter(country, region, type)
            }

            override fun newArray(size: Int): Array<DocumentFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
