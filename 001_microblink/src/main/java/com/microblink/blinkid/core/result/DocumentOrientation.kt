package com.microblink.blinkid.core.result

/**
 * Orientation of the document which is determined during the recognition
 */
enum class DocumentOrientation {

    /** Document orientation is not available */
    NotAvailable,

    /** Document spans horizontally though live feed */
    Horizontal,

    /** Document spans vertically though live feed */
    Vertical
}
