/*
 * Holds one vehicle class entry of a licence, generic over its text type so the same shape serves
 * both zone-based and barcode results. fromVehicleClassInfoPointer reads four child pointers from
 * a native object and converts each through the StringResult and DateResult factories, giving
 * VehicleClassInfo<StringResult>. fromBarcodeVehicleClassInfoPointer reads the two text fields as
 * plain strings and the dates through the simple string date factory, giving
 * VehicleClassInfo<String>. String fields become null when their pointer is zero or native returns
 * no values.
 */
package com.microblink.blinkid.core.result

import com.microblink.core.result.DateResult

data class VehicleClassInfo<StringType>(

    /**
     * Class of the vehicle
     */
    val vehicleClass: StringType?,

    /**
     * Type of the licence
     */
    val licenceType: StringType?,

    /**
     * Effective date
     */
    val effectiveDate: DateResult<StringType>?,

    /**
     * Expiry date
     */
    val expiryDate: DateResult<StringType>?

) {

    companion object {

        private external fun nativeGetVehicleClass(nativePointer: Long): Long

        private external fun nativeGetLicenceType(nativePointer: Long): Long

        private external fun nativeGetEffectiveDate(nativePointer: Long): Long

        private external fun nativeGetExpiryDate(nativePointer: Long): Long

        private external fun nativeGetBarcodeVehicleClass(nativePointer: Long): String?

        private external fun nativeGetBarcodeLicenceType(nativePointer: Long): String?

        private external fun nativeGetBarcodeEffectiveDate(nativePointer: Long): Long

        private external fun nativeGetBarcodeExpiryDate(nativePointer: Long): Long

        /**
         * Construct vehicle class info from native pointer.
         *
         * @param nativePointer Pointer to native object of type VehicleClassInfo.
         * @return Vehicle class info.
         */
        internal fun fromVehicleClassInfoPointer(nativePointer: Long): VehicleClassInfo<StringResult> {

            // The pointer is passed on unchecked; fromStringResultPointer returns null for zero,
            // so a missing class gives a null field.
            val vehicleClassStringPointer = nativeGetVehicleClass(nativePointer)
            val vehicleClass = StringResult.fromStringResultPointer(vehicleClassStringPointer)

            val licenceTypePointer = nativeGetLicenceType(nativePointer)
            val licenceType = StringResult.fromStringResultPointer(licenceTypePointer)

            // How a zero date pointer is handled rests entirely on
            // DateResult.fromDateResultPointer.
            val effectiveDatePointer = nativeGetEffectiveDate(nativePointer)
            val effectiveDate = DateResult.fromDateResultPointer(effectiveDatePointer)

            val expiryDatePointer = nativeGetExpiryDate(nativePointer)
            val expiryDate = DateResult.fromDateResultPointer(expiryDatePointer)

            return VehicleClassInfo(
                vehicleClass = vehicleClass,
                licenceType = licenceType,
                effectiveDate = effectiveDate,
                expiryDate = expiryDate
            )
        }

        /**
         * Reads the barcode variant: the text getters return strings directly, so no per-alphabet
         * values, locations or sides are built.
         */
        internal fun fromBarcodeVehicleClassInfoPointer(nativePointer: Long): VehicleClassInfo<String> {

            val vehicleClass = nativeGetBarcodeVehicleClass(nativePointer)
            val licenceType = nativeGetBarcodeLicenceType(nativePointer)

            val effectiveDatePointer = nativeGetBarcodeEffectiveDate(nativePointer)
            val effectiveDate = DateResult.fromSimpleStringDateResultPointer(effectiveDatePointer)

            val expiryDatePointer = nativeGetBarcodeExpiryDate(nativePointer)
            val expiryDate = DateResult.fromSimpleStringDateResultPointer(expiryDatePointer)

            return VehicleClassInfo(
                vehicleClass = vehicleClass,
                licenceType = licenceType,
                effectiveDate = effectiveDate,
                expiryDate = expiryDate
            )
        }

    }
}
