package com.microblink.blinkid.core.result

/**
 * Data extraction modes available per recognizer.
 */
enum class RecognitionMode {
    /**
     * No data extraction mode. Recognizer will not extract specific data, only the image.
     */
    None,

    /**
     * Extracts data from MRZ ID documents (ID card, residence permit).
     */
    MrzId,

    /**
     * Extracts data from MRZ visa documents.
     */
    MrzVisa,

    /**
     * Extract data form MRZ passport documents.
     */
    MrzPassport,

    /**
     * Extract data from documents with photo MRZ ID documents (Driver's licence, old ID cards etc.).
     */
    PhotoId,

    /**
     * Extract data from every document. Includes all capabilities.
     */
    FullRecognition,

    /**
     * Extract only ID data from barcode. Only applies to id cards.
     */
    BarcodeId
}
