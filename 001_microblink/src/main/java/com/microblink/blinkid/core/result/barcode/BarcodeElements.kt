package com.microblink.blinkid.core.result.barcode

data class BarcodeElements(
    val barcodeElements: Array<BarcodeElement>
) {
    /**
     * Linear search that returns the first element with the key, so duplicates after it are
     * ignored. Returns null when the key is absent.
     */
    fun value(key: BarcodeElementKey) : String? {
        return barcodeElements.firstOrNull { it.key == key }?.value
    }

    companion object {

        // class BarcodeElements
        private external fun nativeGetBarcodeElement(nativePointer: Long, index: Int, keyArray: IntArray): String
        private external fun nativeGetBarcodeElementSize(nativePointer: Long): Int

        /**
         * Reads the element count once, then fetches indices 0 until that count.
         */
        internal fun fromBarcodeElementsPointer(nativePointer: Long): BarcodeElements {
            return BarcodeElements(
                Array(nativeGetBarcodeElementSize(nativePointer)) { index ->
                    // we are using integer array with length of one element so that it can be used like an output parameter
                    val keyArray = IntArray(1)
                    // The native call writes the key's integer into keyArray[0] and returns the
                    // value, so the key can only be read after this call.
                    val value = nativeGetBarcodeElement(nativePointer, index, keyArray)
                    BarcodeElement(
                        BarcodeElementKey.entries[keyArray[0]],
                        value
                    )
                }
            )
        }
    }
}
