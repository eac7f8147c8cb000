package com.microblink.blinkid.core.result

import kotlinx.serialization.Serializable

/** Result completeness information. */
@Serializable
public data class ResultCompleteness(
    /** Scanning status */
    public val scanningStatus: ScanningStatus,
    /** Is data visually readable zone (VIZ) extracted */
    public val vizExtracted: Boolean,
    /** Is data machine readable zone (MRZ) extracted */
    public val mrzExtracted: Boolean,
    /** Is data barcode extracted */
    public val barcodeExtracted: Boolean,
    /** Is document image extracted */
    public val documentImageExtracted: Boolean,
    /** Is face image extracted */
    public val faceImageExtracted: Boolean,
    /** Is signature image extracted */
    public val signatureImageExtracted: Boolean,
) {

    /** Check if all possible document data has been extracted */
    public val isComplete: Boolean
        get() =
            scanningStatus == ScanningStatus.DocumentScanned
}
