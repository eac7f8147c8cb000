package com.microblink.blinkid.core.result

/**
 * Various color options of the document which are determined during recognition
 */
enum class DocumentImageColorStatus {

    /** Document image color status is not available */
    NotAvailable,

    /** Document image is black and white */
    BlackAndWhite,

    /** Document image is color */
    Color,

    /** Sentinel entry, indicates number of available enum entries */
    Count
}
