/*
 * Barcode kinds, in the order that matches the native type index.
 */
package com.microblink.blinkid.core.result.barcode

enum class BarcodeType {
    None,
    QRCode,
    DataMatrix,
    UPCE,
    UPCA,
    EAN8,
    EAN13,
    Code128,
    Code39,
    ITF,
    Aztec,
    PDF417
}
