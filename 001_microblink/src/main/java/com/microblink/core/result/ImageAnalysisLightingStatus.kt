package com.microblink.core.result

/**
 * Lighting conditions of an analyzed image
 */
enum class ImageAnalysisLightingStatus {

    /** Lighting was not analyzed */
    NotAvailable,

    /** The image is too bright */
    TooBright,

    /** The image is too dark */
    TooDark,

    /** Lighting is adequate */
    Normal
}
