/*
 * Describes which fields to anonymize for documents matched by a filter, with optional
 * document-number settings. The parcel holds the DocumentFilter's own layout, then a count
 * followed by that many field names, then a presence flag and, if it is 1, the nested number
 * settings. createFromParcel reads these parts in exactly this order and hands each nested part to
 * that type's CREATOR.
 */
package com.microblink.blinkid.core.settings

import android.os.Parcel
import android.os.Parcelable

import com.microblink.blinkid.core.result.FieldType

data class DocumentAnonymizationSettings(
    var documentFilter: DocumentFilter = DocumentFilter(),
    var fields: List<FieldType>,
    var documentNumberAnonymizationSettings: DocumentNumberAnonymizationSettings? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        documentFilter.writeToParcel(dest, flags)
        // The count tells the reader how many names follow; an empty list writes just 0.
        dest.writeInt(fields.size)
        for (field in fields) {
            dest.writeString(field.name)
        }
        // Copied to a local val because the property is a var and cannot be smart-cast after the
        // null check.
        val documentNumberAnonymizationSettings = this.documentNumberAnonymizationSettings
        if (documentNumberAnonymizationSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            documentNumberAnonymizationSettings.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentAnonymizationSettings> {
            override fun createFromParcel(parcel: Parcel): DocumentAnonymizationSettings {
                val documentFilter = DocumentFilter.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val fields = ArrayList<FieldType>(size)
                for (i in 0 until size) {
                    fields.add(FieldType.valueOf(checkNotNull(parcel.readString())))
                }
                val documentNumberAnonymizationSettings: DocumentNumberAnonymizationSettings? = if (parcel.readInt() == 0) null else {
                    DocumentNumberAnonymizationSettings.CREATOR.createFromParcel(parcel)
                }
                return DocumentAnonymizationSettings(documentFilter, fields, documentNumberAnonymizationSettings)
            }

            override fun newArray(size: Int): Array<DocumentAnonymizationSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
