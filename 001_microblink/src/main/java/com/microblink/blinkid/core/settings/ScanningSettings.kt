/*
 * Holds the scan configuration as an immutable data class in which every constructor parameter has
 * a default, and flattens it into an Android Parcel. A Parcel carries no field names, so
 * writeToParcel and CREATOR.createFromParcel must handle the properties in exactly the same order.
 * Adding, removing or reordering a property needs the same change in both places. Nested settings
 * objects are written and read by their own writeToParcel and CREATOR at their position in the
 * stream.
 */
package com.microblink.blinkid.core.settings

import android.os.Parcel
import android.os.Parcelable
import com.microblink.core.settings.AnonymizationMode
import com.microblink.core.settings.DetectionLevel

data class ScanningSettings(
    val blurDetectionLevel: DetectionLevel = DetectionLevel.Mid,
    val skipImagesWithBlur: Boolean = true,
    val glareDetectionLevel: DetectionLevel = DetectionLevel.Mid,
    val skipImagesWithGlare: Boolean = true,
    val tiltDetectionLevel: DetectionLevel = DetectionLevel.Mid,
    val skipImagesWithInadequateLightingConditions: Boolean = true,
    val skipImagesOccludedByHand: Boolean = true,
    val combineResultsFromMultipleInputImages: Boolean = true,
    val enableBarcodeScanOnly: Boolean = false,
    val customDocumentRules: List<DocumentRules> = emptyList(),
    val anonymizationMode: AnonymizationMode = AnonymizationMode.FullResult,
    val customDocumentAnonymizationSettings: List<DocumentAnonymizationSettings> = emptyList(),
    val returnInputImages: Boolean = false,
    val scanCroppedDocumentImage: Boolean = false,
    val recognitionModeFilter: RecognitionModeFilter = RecognitionModeFilter(),
    val enableCharacterValidation: Boolean = true,
    val inputImageMargin: Float = 0.02f,
    val scanUnsupportedBack: Boolean = false,
    val allowUncertainFrontSideScan: Boolean = false,
    val maxAllowedMismatchesPerField: UInt = 0u,
    val scanPassportDataPageOnly: Boolean = true,
    val croppedImageSettings: CroppedImageSettings = CroppedImageSettings(),
) : Parcelable {

    /**
     * Returning 0 declares that the flattened form contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0. The reader treats any non-zero int as true. Enums are
     * written by name and not by ordinal, so reordering an enum's constants does not change how a
     * value is read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(blurDetectionLevel.name)
        dest.writeInt(if (skipImagesWithBlur) 1 else 0)
        dest.writeString(glareDetectionLevel.name)
        dest.writeInt(if (skipImagesWithGlare) 1 else 0)
        dest.writeString(tiltDetectionLevel.name)
        dest.writeInt(if (skipImagesWithInadequateLightingConditions) 1 else 0)
        dest.writeInt(if (skipImagesOccludedByHand) 1 else 0)
        dest.writeInt(if (combineResultsFromMultipleInputImages) 1 else 0)
        dest.writeInt(if (enableBarcodeScanOnly) 1 else 0)

        // Each list is written with its element count first so the reader knows how many elements
        // follow. An empty list writes only the count 0.
        dest.writeInt(customDocumentRules.size)
        for (ruleSet in customDocumentRules) {
            ruleSet.writeToParcel(dest, flags)
        }
        dest.writeString(anonymizationMode.name)
        dest.writeInt(customDocumentAnonymizationSettings.size)
        for (anonymizationSettings in customDocumentAnonymizationSettings) {
            anonymizationSettings.writeToParcel(dest, flags)
        }
        dest.writeInt(if (returnInputImages) 1 else 0)
        dest.writeInt(if (scanCroppedDocumentImage) 1 else 0)
        // Writes nothing of its own here, because the nested object appends its fields directly at
        // this point in the stream.
        recognitionModeFilter.writeToParcel(dest, flags)
        dest.writeInt(if (enableCharacterValidation) 1 else 0)
        dest.writeFloat(inputImageMargin)
        dest.writeInt(if (scanUnsupportedBack) 1 else 0)
        dest.writeInt(if (allowUncertainFrontSideScan) 1 else 0)
        // UInt.toInt() keeps the bit pattern, so values above Int.MAX_VALUE are stored as negative
        // ints. For example, 3000000000u is written as -1294967296, and toUInt() in
        // createFromParcel turns it back into 3000000000u.
        dest.writeInt(maxAllowedMismatchesPerField.toInt())
        dest.writeInt(if (scanPassportDataPageOnly) 1 else 0)
        croppedImageSettings.writeToParcel(dest, flags)
    }

    /**
     * Android's Parcelable contract expects a CREATOR, and naming the companion object CREATOR
     * supplies it.
     */
    companion object CREATOR : Parcelable.Creator<ScanningSettings> {

        /**
         * Reads values in the same order writeToParcel wrote them. A null enum name fails in
         * checkNotNull with IllegalStateException. A name that no constant matches fails in
         * valueOf with IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): ScanningSettings {
            return ScanningSettings(
                blurDetectionLevel = DetectionLevel.valueOf(checkNotNull(parcel.readString())),
                skipImagesWithBlur = parcel.readInt() != 0,
                glareDetectionLevel = DetectionLevel.valueOf(checkNotNull(parcel.readString())),
                skipImagesWithGlare = parcel.readInt() != 0,
                tiltDetectionLevel = DetectionLevel.valueOf(checkNotNull(parcel.readString())),
                skipImagesWithInadequateLightingConditions = parcel.readInt() != 0,
                skipImagesOccludedByHand = parcel.readInt() != 0,
                combineResultsFromMultipleInputImages = parcel.readInt() != 0,
                enableBarcodeScanOnly = parcel.readInt() != 0,
                customDocumentRules = MutableList(parcel.readInt()) {
                    // MutableList calls this lambda once per index in ascending order, so each
                    // call reads the next element from the stream.
                    DocumentRules.CREATOR.createFromParcel(parcel)
                },
                anonymizationMode = AnonymizationMode.valueOf(checkNotNull(parcel.readString())),
                customDocumentAnonymizationSettings = MutableList(parcel.readInt()) {
                    DocumentAnonymizationSettings.CREATOR.createFromParcel(parcel)
                },
                returnInputImages = parcel.readInt() != 0,
                scanCroppedDocumentImage = parcel.readInt() != 0,
                recognitionModeFilter = RecognitionModeFilter.CREATOR.createFromParcel(parcel),
                enableCharacterValidation = parcel.readInt() != 0,
                inputImageMargin = parcel.readFloat(),
                scanUnsupportedBack = parcel.readInt() != 0,
                allowUncertainFrontSideScan = parcel.readInt() != 0,
                maxAllowedMismatchesPerField = parcel
                    .readInt()
                    .toUInt(),
                scanPassportDataPageOnly = parcel.readInt() != 0,
                croppedImageSettings = CroppedImageSettings.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Supplies a typed array of nulls for the framework to fill when it unparcels arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<ScanningSettings?> {
            return arrayOfNulls(size)
        }
    }
}
