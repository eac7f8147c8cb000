/*
 * Pairs a DocumentFilter with a list of DetailedFieldType entries and parcels them as the filter,
 * a count, then each field in list order; createFromParcel must read them back in exactly that
 * sequence.
 */
package com.microblink.blinkid.core.settings

import android.os.Parcel
import android.os.Parcelable

data class DocumentRules(
    var documentFilter: DocumentFilter = DocumentFilter(),
    var fields: List<DetailedFieldType>
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    documentFilter.writeToParcel(dest, flags)
    dest.writeInt(fields.size)
    fields.forEach { field ->
      field.writeToParcel(dest, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<DocumentRules> {
    override fun createFromParcel(parcel: Parcel): DocumentRules {
      val documentFilter = DocumentFilter.CREATOR.createFromParcel(parcel)
      // This count tells how many field records follow; when it is zero, the list comes back empty
      // and the loop never runs.
      val fieldsCount = parcel.readInt()
      val fields = ArrayList<DetailedFieldType>(fieldsCount)
      repeat(fieldsCount) {
        fields.add(DetailedFieldType.CREATOR.createFromParcel(parcel))
      }

      return DocumentRules(documentFilter = documentFilter,
          fields = fields)
    }

    override fun newArray(size: Int): Array<DocumentRules?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }
}
