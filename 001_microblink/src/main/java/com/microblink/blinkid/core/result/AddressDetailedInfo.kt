/*
 * Copies a native address into four Kotlin strings. The factory passes the same pointer to one
 * native getter per field, so the pointer must stay valid until all four calls return.
 */
package com.microblink.blinkid.core.result

data class AddressDetailedInfo(
    val street: String,
    val postalCode: String,
    val city: String,
    val jurisdiction: String
) {

    internal companion object {

        private external fun nativeGetStreet(nativePointer: Long): String

        private external fun nativeGetPostalCode(nativePointer: Long): String

        private external fun nativeGetCity(nativePointer: Long): String

        private external fun nativeGetJurisdiction(nativePointer: Long): String

        internal fun fromAddressDetailedInfoPointer(nativePointer: Long): AddressDetailedInfo {
            return AddressDetailedInfo(
                nativeGetStreet(nativePointer),
                nativeGetPostalCode(nativePointer),
                nativeGetCity(nativePointer),
                nativeGetJurisdiction(nativePointer)
            )
        }
    }
}
