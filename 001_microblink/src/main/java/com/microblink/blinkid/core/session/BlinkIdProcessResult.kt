/*
 * Turns a native process-result pointer into a Kotlin BlinkIdProcessResult.
 * fromProcessResultPointer passes that one pointer to each native getter. The getters fill
 * fixed-size IntArrays or return ordinal arrays. Each integer is then mapped to an enum entry by
 * its declaration position. Detection data is read first, because its Boolean decides both the
 * detection status and whether a document location exists. The enum mappings only work while the
 * native side writes ordinals in the same order as the Kotlin enums are declared.
 */
package com.microblink.blinkid.core.session

import com.microblink.blinkid.core.result.DocumentImageColorStatus
import com.microblink.blinkid.core.result.DocumentOrientation
import com.microblink.blinkid.core.result.DocumentRotation
import com.microblink.blinkid.core.result.FieldType
import com.microblink.blinkid.core.result.ImageExtractionType
import com.microblink.blinkid.core.result.InputImageAnalysisResult
import com.microblink.blinkid.core.result.ProcessingStatus
import com.microblink.blinkid.core.result.ResultCompleteness
import com.microblink.blinkid.core.result.ScanningStatus
import com.microblink.blinkid.core.result.classinfo.DocumentClassInfo
import com.microblink.core.geometry.Point
import com.microblink.core.geometry.Quadrilateral
import com.microblink.core.result.ImageAnalysisDetectionStatus
import com.microblink.core.result.ImageAnalysisLightingStatus
import com.microblink.core.result.ScanningSide
import com.microblink.core.session.DetectionStatus

/**
 * Stores the data extracted from a processed image.
 *
 * @property inputImageAnalysisResult Information about the state of scanning session extracted
 *                                     from processed image.
 * @property resultCompleteness Information about completeness of the result.
 */
data class BlinkIdProcessResult(
    val inputImageAnalysisResult: InputImageAnalysisResult,
    val resultCompleteness: ResultCompleteness
) {

    /**
     * Every native function here reads from the pointer given to fromProcessResultPointer, and
     * only that method calls them.
     */
    companion object {
        /**
         * This and the next three getters return FieldType ordinals, which are converted by
         * toFieldTypeArray; an empty native array gives an empty FieldType array.
         */
        private external fun nativeGetMissingMandatoryFields(nativePointer: Long): IntArray

        private external fun nativeGetExtractedFields(nativePointer: Long): IntArray

        private external fun nativeGetInvalidCharacterFields(nativePointer: Long): IntArray

        private external fun nativeGetExtraPresentFields(nativePointer: Long): IntArray

        /**
         * Returns ImageExtractionType ordinals rather than FieldType ordinals, so it goes through
         * the other converter.
         */
        private external fun nativeGetImageExtractionFailures(nativePointer: Long): IntArray

        /**
         * Fills nine slots: slot 0 holds the detection status ordinal and slots 1 to 8 hold four
         * corner x,y pairs. The returned Boolean decides whether any of those slots are read.
         */
        private external fun nativeGetDocumentDetectionResult(
            nativePointer: Long,
            documentDetectionArray: IntArray
        ): Boolean

        /**
         * Returns a separate native pointer, which is handed straight to
         * DocumentClassInfo.fromDocumentClassInfoPointer.
         */
        private external fun nativeGetDocumentClassInfoPointer(nativePointer: Long): Long

        /**
         * Writes fourteen ordinals: index 0 is the processing status, index 1 is the scanning
         * side, and indexes 2 to 13 are the image-analysis statuses mapped further down.
         */
        private external fun nativeGetInputImageAnalysisResultEnums(
            nativePointer: Long,
            inputImageAnalysisResultEnums: IntArray
        )

        /**
         * Writes seven ints: index 0 is a ScanningStatus ordinal and indexes 1 to 6 are flags
         * where any non-zero value means true.
         */
        private external fun nativeGetResultCompleteness(
            nativePointer: Long,
            encodedScanningResultCompleteness: IntArray
        )

        /**
         * Maps each int to the entry at that position, so 3 becomes FieldType.entries[3]. A
         * negative or too-large value throws IndexOutOfBoundsException.
         */
        private fun IntArray.toFieldTypeArray(): Array<FieldType> = map {
            FieldType.entries[it]
        }.toTypedArray()

        /**
         * Same positional mapping as toFieldTypeArray, so native ordinals must follow
         * ImageExtractionType's declaration order.
         */
        private fun IntArray.toImageExtractionTypeArray(): Array<ImageExtractionType> = map {
            ImageExtractionType.entries[it]
        }.toTypedArray()

        /**
         * Returns [BlinkIdProcessResult] associated with given Native Object Pointer
         */
        internal fun fromProcessResultPointer(processResultPointer: Long): BlinkIdProcessResult {
            // Nine slots are one status plus four corners times two coordinates, matching what
            // nativeGetDocumentDetectionResult writes.
            val documentDetectionArray = IntArray(9)

            val detected = nativeGetDocumentDetectionResult(
                nativePointer = processResultPointer,
                documentDetectionArray = documentDetectionArray
            )

            // When nothing is detected, slot 0 is ignored and the status is Failed whatever the
            // array holds.
            val detectionStatus = if (detected) {
                DetectionStatus.entries[documentDetectionArray[0]]
            } else {
                DetectionStatus.Failed
            }

            // The size must cover every index read below, up to 13; any index past the end would
            // throw.
            val inputImageAnalysisResultEnums = IntArray(14)

            nativeGetInputImageAnalysisResultEnums(
                processResultPointer,
                inputImageAnalysisResultEnums
            )

            // Seven slots match indexes 0 to 6 read when ResultCompleteness is built.
            val encodedScanningResultCompleteness = IntArray(7)

            nativeGetResultCompleteness(processResultPointer, encodedScanningResultCompleteness)

            val processingStatus =
                ProcessingStatus.entries[inputImageAnalysisResultEnums[0]]

            val missingMandatoryFields =
                nativeGetMissingMandatoryFields(processResultPointer).toFieldTypeArray()

            val extractedFields =
                nativeGetExtractedFields(processResultPointer).toFieldTypeArray()

            val invalidCharacterFields =
                nativeGetInvalidCharacterFields(processResultPointer).toFieldTypeArray()

            val extraPresentFields =
                nativeGetExtraPresentFields(processResultPointer).toFieldTypeArray()

            val imageExtractionFailures =
                nativeGetImageExtractionFailures(processResultPointer).toImageExtractionTypeArray()

            val scanningSide = ScanningSide.entries[inputImageAnalysisResultEnums[1]]

            // Corners are built only on detection. For example, [s, 10, 20, 110, 20, 110, 80, 10,
            // 80] gives topLeft (10,20), topRight (110,20), bottomRight (110,80) and bottomLeft
            // (10,80).
            val location = if (detected) {
                Quadrilateral(
                    topLeft = Point(
                        documentDetectionArray[1],
                        documentDetectionArray[2]
                    ),
                    topRight = Point(
                        documentDetectionArray[3],
                        documentDetectionArray[4]
                    ),
                    bottomRight = Point(
                        documentDetectionArray[5],
                        documentDetectionArray[6]
                    ),
                    bottomLeft = Point(
                        documentDetectionArray[7],
                        documentDetectionArray[8]
                    )
                )
            } else {
                // A null location tells callers that no document outline is available for this
                // frame.
                null
            }

            val classInfo = DocumentClassInfo.fromDocumentClassInfoPointer(
                nativeGetDocumentClassInfoPointer(
                    nativePointer = processResultPointer
                )
            )

            // Indexes 2 to 13 of inputImageAnalysisResultEnums map in order to the status fields
            // below; several different enum types share the one array.
            val inputImageAnalysisResult = InputImageAnalysisResult(
                processingStatus = processingStatus,
                missingMandatoryFields = missingMandatoryFields,
                extractedFields = extractedFields,
                invalidCharacterFields = invalidCharacterFields,
                extraPresentFields = extraPresentFields,
                imageExtractionFailures = imageExtractionFailures,
                scanningSide = scanningSide,
                documentDetectionStatus = detectionStatus,
                documentLocation = location,
                documentClassInfo = classInfo,
                blurDetectionStatus = ImageAnalysisDetectionStatus.entries[inputImageAnalysisResultEnums[2]],
                glareDetectionStatus = ImageAnalysisDetectionStatus.entries[inputImageAnalysisResultEnums[3]],
                documentColorStatus = DocumentImageColorStatus.entries[inputImageAnalysisResultEnums[4]],
                documentMoireStatus = ImageAnalysisDetectionStatus.entries[inputImageAnalysisResultEnums[5]],
                faceDetectionStatus = ImageAnalysisDetectionStatus.entries[inputImageAnalysisResultEnums[6]],
                mrzDetectionStatus = ImageAnalysisDetectionStatus.entries[inputImageAnalysisResultEnums[7]],
                realIDDetectionStatus = ImageAnalysisDetectionStatus.entries[inputImageAnalysisResultEnums[8]],
                documentHandOcclusionStatus = ImageAnalysisDetectionStatus.entries[inputImageAnalysisResultEnums[9]],
                documentLightingStatus = ImageAnalysisLightingStatus.entries[inputImageAnalysisResultEnums[10]],
                barcodeDetectionStatus = ImageAnalysisDetectionStatus.entries[inputImageAnalysisResultEnums[11]],
                documentOrientation = DocumentOrientation.entries[inputImageAnalysisResultEnums[12]],
                documentRotation = DocumentRotation.entries[inputImageAnalysisResultEnums[13]]
            )

            // For example, [s, 1, 0, 0, 2, 0, 1] sets vizExtracted, faceImageExtracted and
            // documentImageExtracted to true and leaves the other flags false.
            val resultCompleteness = ResultCompleteness(
                scanningStatus = ScanningStatus.entries[encodedScanningResultCompleteness[0]],
                vizExtracted = encodedScanningResultCompleteness[1] != 0,
                barcodeExtracted = encodedScanningResultCompleteness[2] != 0,
                mrzExtracted = encodedScanningResultCompleteness[3] != 0,
                faceImageExtracted = encodedScanningResultCompleteness[4] != 0,
                signatureImageExtracted = encodedScanningResultCompleteness[5] != 0,
                documentImageExtracted = encodedScanningResultCompleteness[6] != 0
            )

            // The two parts come from separate native arrays but describe the same processed
            // frame.
            return BlinkIdProcessResult(
                inputImageAnalysisResult = inputImageAnalysisResult,
                resultCompleteness = resultCompleteness
            )
        }
    }
}
