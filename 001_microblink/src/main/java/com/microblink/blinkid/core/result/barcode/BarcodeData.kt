/*
 * Builds an immutable Kotlin copy of one native barcode record by calling four native getters on
 * the same pointer. The pointer must stay valid until fromBarcodeDataPointer returns.
 */
package com.microblink.blinkid.core.result.barcode

data class BarcodeData(
    val stringData: String,
    val rawData: ByteArray,
    val barcodeType: BarcodeType,
    val uncertain: Boolean
) {
    companion object {

        // class BarcodeData
        private external fun nativeGetStringData(nativePointer: Long): String
        private external fun nativeGetRawData(nativePointer: Long): ByteArray
        /**
         * The Int is used as an index into BarcodeType.entries, so the enum's declaration order
         * must match the native numbering; a value outside 0..11 throws IndexOutOfBoundsException.
         */
        private external fun nativeGetBarcodeType(nativePointer: Long): Int
        private external fun nativeIsUncertain(nativePointer: Long): Boolean

        internal fun fromBarcodeDataPointer(nativePointer: Long): BarcodeData {
            return BarcodeData(
                stringData = nativeGetStringData(nativePointer),
                rawData = nativeGetRawData(nativePointer),
                barcodeType = BarcodeType.entries[nativeGetBarcodeType(nativePointer)],
                uncertain = nativeIsUncertain(nativePointer)
            )
        }
    }
}
