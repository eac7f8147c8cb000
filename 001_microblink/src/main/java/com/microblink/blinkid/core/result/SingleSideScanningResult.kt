package com.microblink.blinkid.core.result

import com.microblink.blinkid.core.result.barcode.BarcodeResult
import com.microblink.blinkid.core.result.mrz.MrzResult
import com.microblink.blinkid.core.result.viz.VizResult
import com.microblink.core.result.CroppedImageResult
import com.microblink.core.result.DetailedCroppedImageResult
import com.microblink.core.result.InputImageResult

/**
 * Results for one scanned side. Each field is null when the native getter returns pointer 0, so an
 * absent zone or image is not an error.
 */
data class SingleSideScanningResult(

    /** Result of processing the visual inspection zone on the scanned image */
    val viz: VizResult?,

    /** Result of processing MRZ found on the scanned image */
    val mrz: MrzResult?,

    /** Result of processing a barcode on the scanned image */
    val barcode: BarcodeResult?,

    /** Image that was provided as input to the scanning session */
    val inputImage: InputImageResult?,

    /**
     * Image containing the barcode
     */
    val barcodeInputImage: InputImageResult?,

    /** Image of the document cropped from the inputImage */
    val documentImage: CroppedImageResult?,

    /** Image of the face cropped from the inputImage */
    val faceImage: DetailedCroppedImageResult?,

    /** Image of signature cropped from the inputImage */
    val signatureImage: DetailedCroppedImageResult?
) {

    companion object {

        private external fun nativeGetVizResult(nativePointer: Long): Long

        private external fun nativeGetMrzResult(nativePointer: Long): Long

        private external fun nativeGetBarcodeResult(nativePointer: Long): Long

        private external fun nativeGetInputImage(nativePointer: Long): Long

        private external fun nativeGetBarcodeInputImage(nativePointer: Long): Long

        private external fun nativeGetDocumentImage(nativePointer: Long): Long

        private external fun nativeGetFaceImage(nativePointer: Long): Long

        private external fun nativeGetSignatureImage(nativePointer: Long): Long

        /**
         * The input pointer is not checked for 0 here; only each derived pointer is. Every native
         * getter returning 0 leaves its field null, and any non-zero pointer is handed to the
         * matching factory.
         */
        internal fun fromSingleSideScanningResultPointer(nativePointer: Long): SingleSideScanningResult {
            return SingleSideScanningResult (
                viz = nativeGetVizResult(nativePointer).takeIf { it != 0L }?.let {
                    VizResult.fromVizResultPointer(it)
                },
                mrz = nativeGetMrzResult(nativePointer).takeIf { it != 0L }?.let {
                    MrzResult.fromMrzResultPointer(it)
                },
                barcode = nativeGetBarcodeResult(nativePointer).takeIf { it != 0L }?.let {
                    BarcodeResult.fromBarcodeResultPointer(it)
                },
                inputImage = nativeGetInputImage(nativePointer).takeIf { it != 0L }?.let {
                    InputImageResult.createFromNativePointer(it)
                },
                barcodeInputImage = nativeGetBarcodeInputImage(nativePointer).takeIf { it != 0L }?.let {
                    InputImageResult.createFromNativePointer(it)
                },
                documentImage = nativeGetDocumentImage(nativePointer).takeIf { it != 0L }?.let {
                    CroppedImageResult.createFromNativePointer(it)
                },
                faceImage = nativeGetFaceImage(nativePointer).takeIf { it != 0L }?.let {
                    DetailedCroppedImageResult.createFromNativePointer(it)
                },
                signatureImage = nativeGetSignatureImage(nativePointer).takeIf { it != 0L }?.let {
                    DetailedCroppedImageResult.createFromNativePointer(it)
                }
            )
        }
    }
}
