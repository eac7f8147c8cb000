/*
 * Round-trips one BlinkIdSessionSettings through an Android Parcel and checks that the copy equals
 * the original. Many nested settings are given values: enums, floats, unsigned numbers, lists of
 * rules and anonymization entries, and the recognition mode and cropped image settings. A field
 * dropped, or read at the wrong position by any of the nested Parcel code, would therefore break
 * the equality.
 */
package com.microblink.blinkid.core.session

import android.os.Parcel
import com.microblink.blinkid.core.result.AlphabetType
import com.microblink.blinkid.core.result.FieldType
import com.microblink.blinkid.core.result.classinfo.Country
import com.microblink.blinkid.core.result.classinfo.Region
import com.microblink.blinkid.core.result.classinfo.Type
import com.microblink.blinkid.core.settings.CroppedImageSettings
import com.microblink.blinkid.core.settings.DetailedFieldType
import com.microblink.blinkid.core.settings.DocumentAnonymizationSettings
import com.microblink.blinkid.core.settings.DocumentFilter
import com.microblink.blinkid.core.settings.DocumentNumberAnonymizationSettings
import com.microblink.blinkid.core.settings.DocumentRules
import com.microblink.blinkid.core.settings.RecognitionModeFilter
import com.microblink.blinkid.core.settings.ScanningSettings
import com.microblink.core.session.InputImageSource
import com.microblink.core.settings.AnonymizationMode
import com.microblink.core.settings.DetectionLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlinkIdSessionSettingsParcelTest {

    @Test
    fun everyFieldSurvivesAParcel() {
        // Lists with one and two entries, an empty field list and filters that set only one of
        // their fields all exercise the nested list paths. 4_000_000_000u is above Int.MAX_VALUE,
        // so it shows whether the unsigned value survives without being cut to a signed int.
        val settings = BlinkIdSessionSettings(
            inputImageSource = InputImageSource.Photo,
            scanningMode = ScanningMode.Single,
            scanningSettings = ScanningSettings(
                blurDetectionLevel = DetectionLevel.High,
                skipImagesWithBlur = false,
                glareDetectionLevel = DetectionLevel.Off,
                skipImagesWithGlare = false,
                tiltDetectionLevel = DetectionLevel.Low,
                skipImagesWithInadequateLightingConditions = false,
                skipImagesOccludedByHand = false,
                combineResultsFromMultipleInputImages = false,
                enableBarcodeScanOnly = true,
                customDocumentRules = listOf(
                    DocumentRules(
                        DocumentFilter(Country.Albania, Region.Alabama, Type.Dl),
                        listOf(DetailedFieldType(FieldType.AdditionalAddressInformation, AlphabetType.Cyrillic))
                    )
                ),
                anonymizationMode = AnonymizationMode.ImageOnly,
                customDocumentAnonymizationSettings = listOf(
                    DocumentAnonymizationSettings(DocumentFilter(type = Type.ConsularId), listOf(FieldType.LocalizedName)),
                    DocumentAnonymizationSettings(
                        DocumentFilter(country = Country.Algeria),
                        emptyList(),
                        DocumentNumberAnonymizationSettings(200u, 3u)
                    )
                ),
                returnInputImages = true,
                scanCroppedDocumentImage = true,
                recognitionModeFilter = RecognitionModeFilter(enableMrzVisa = false, enableFullDocumentRecognition = false),
                enableCharacterValidation = false,
                inputImageMargin = 0.1f,
                scanUnsupportedBack = true,
                allowUncertainFrontSideScan = true,
                maxAllowedMismatchesPerField = 4_000_000_000u,
                scanPassportDataPageOnly = false,
                croppedImageSettings = CroppedImageSettings(40000u, 0.5f, true, false, true)
            )
        )

        // writeParcelable stores the class name before the fields, and readParcelable uses that
        // name to find CREATOR.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(settings, 0)
        // Writing left the data position at the end; without rewinding to 0, the read would start
        // past the data.
        parcel.setDataPosition(0)
        val read = parcel.readParcelable(javaClass.classLoader, BlinkIdSessionSettings::class.java)
        // The copy is read before recycle, since a recycled Parcel goes back to a pool and its
        // data must not be used afterwards.
        parcel.recycle()

        // The check only holds as far as each nested settings type's equals compares contents.
        assertEquals(settings, read)
    }
}
