package com.microblink.blinkid.core.result

/** Scanning status of the document. */
public enum class ScanningStatus {

    /** Document side scanning is in progress. */
    ScanningSideInProgress,

    /** Document barcode scanning is in progress. */
    ScanningBarcodeInProgress,

    /** Currently scanned document side is finished. */
    SideScanned,

    /** All document sides have been scanned. */
    DocumentScanned,

    /** Scanning has been cancelled. */
    Cancelled
}
