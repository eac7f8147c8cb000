package com.microblink.blinkid.core.result

/**
 * Types of images which can be extracted from the document during recognition
 */
enum class ImageExtractionType {

    /**
     * Extract document image
     */
    Document,

    /**
     * Extract face image
     */
    Face,

    /**
     * Extract signature image
     */
    Signature
}
