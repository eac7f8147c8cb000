package com.microblink.blinkid.core.result

/**
 * Outcome of processing one input image
 */
enum class ProcessingStatus {

    /** The image was processed successfully */
    Success,

    /** No document was detected on the image */
    DetectionFailed,

    /** The image was skipped because of blur, glare, lighting or a hand over the document */
    ImagePreprocessingFailed,

    /** The image shows a side other than the one expected */
    ScanningWrongSide,

    /** A mandatory field was not found on the document */
    MandatoryFieldMissing,

    /** A field contains characters it may not contain */
    InvalidCharactersFound,

    /** A requested image could not be extracted */
    ImageExtractionFailed,

    /** The barcode could not be read */
    BarcodeRecognitionFailed,

    /** The document is not supported */
    UnsupportedDocument,

    /** This side is done and the other side of the document is expected */
    AwaitingOtherSide
}
