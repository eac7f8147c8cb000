package com.microblink.blinkid.core.result

/**
 * Possible rotation of the document which is determined during the recognition
 */
enum class DocumentRotation {

    /** Document rotation is not available */
    NotAvailable,

    /** Zero-degree rotation, document is in its normal form */
    Zero,

    /** Clockwise 90-degree rotation of the document */
    Clockwise90,

    /** Counter-clockwise 90-degree rotation of the document */
    CounterClockwise90,

    /** 180-degree rotation of the document, (antiparallel with the normal document form) */
    UpsideDown
}
