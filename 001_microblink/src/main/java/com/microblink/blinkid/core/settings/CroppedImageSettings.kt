/*
 * Holds the options for which cropped images to return and at what resolution. It flattens them
 * into an Android Parcel in a fixed order that createFromParcel reads back field by field.
 */
package com.microblink.blinkid.core.settings

import android.os.Parcel
import android.os.Parcelable

data class CroppedImageSettings(
    var dotsPerInch: UShort = 250u,
    var extensionFactor: Float = 0f,
    var returnDocumentImage: Boolean = false,
    var returnFaceImage: Boolean = false,
    var returnSignatureImage: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The unsigned value goes through a signed short so it fits an int slot; 40000 becomes
        // -25536 here, and readInt().toUShort() turns it back into 40000.
        dest.writeInt(dotsPerInch.toShort().toInt())
        dest.writeFloat(extensionFactor)
        // Booleans are stored as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (returnDocumentImage) 1 else 0)
        dest.writeInt(if (returnFaceImage) 1 else 0)
        dest.writeInt(if (returnSignatureImage) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CroppedImageSettings> = object : Parcelable.Creator<CroppedImageSettings> {
            override fun newArray(size: Int): Array<CroppedImageSettings?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): CroppedImageSettings {
                val dotsPerInch = parcel.readInt().toUShort()
                val extensionFactor = parcel.readFloat()
                val returnDocumentImage = parcel.readInt() != 0
                val returnFaceImage = parcel.readInt() != 0
                val returnSignatureImage = parcel.readInt() != 0
                return CroppedImageSettings(dotsPerInch, extensionFactor, returnDocumentImage, returnFaceImage, returnSignatureImage)
            }
        }
    }
}
