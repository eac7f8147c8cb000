package com.microblink.core.result

/**
 * Whether something (blur, glare, a face, an MRZ, a barcode...) was found on an analyzed image
 */
enum class ImageAnalysisDetectionStatus {

    /** Detection was not performed */
    NotAvailable,

    /** Not found on the image */
    NotDetected,

    /** Found on the image */
    Detected
}
