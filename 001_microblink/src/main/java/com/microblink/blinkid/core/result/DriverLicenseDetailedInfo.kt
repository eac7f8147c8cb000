/*
 * Builds driver licence detail objects from native result handles in two forms. One form wraps
 * each text field as a StringResult using fromStringResultPointer. The other form reads plain
 * Strings from barcode-specific native getters. Each factory first reads the four text fields,
 * then fetches an array of handles for the vehicle class entries. It converts each of those
 * handles through the matching VehicleClassInfo factory.
 */
package com.microblink.blinkid.core.result

/**
 * Generic data class that holds data from driver license specific fields.
 * StringType can be of type StringResult or String - depending is that data result for barcode of OCR data.
 *
 * @property restrictions Driver restrictions
 * @property endorsements Driver endorsements
 * @property vehicleClass Vehicle class
 * @property conditions Conditions
 * @property vehicleClassesInfo Vehicle classes
 */
@ConsistentCopyVisibility
data class DriverLicenseDetailedInfo<StringType> internal constructor(
    val restrictions: StringType?,
    val endorsements: StringType?,
    val vehicleClass: StringType?,
    val conditions: StringType?,
    val vehicleClassesInfo: Array<VehicleClassInfo<StringType>>
) {
    companion object {
        /**
         * Converts each handle to a VehicleClassInfo in the same order it arrives. An empty array
         * gives an empty result, and two handles give two entries.
         */
        private fun toVehicleClassInfoArray(array: LongArray): Array<VehicleClassInfo<StringResult>> {
            return array.map { VehicleClassInfo.fromVehicleClassInfoPointer(it) }.toTypedArray()
        }

        /**
         * Works like the OCR converter but goes through the barcode factory, so the entries hold
         * plain Strings.
         */
        private fun toBarcodeVehicleClassInfoArray(array: LongArray): Array<VehicleClassInfo<String>> {
            return array.map { VehicleClassInfo.fromBarcodeVehicleClassInfoPointer(it) }.toTypedArray()
        }

        private external fun nativeGetRestrictions(nativePointer: Long): Long

        private external fun nativeGetEndorsements(nativePointer: Long): Long

        private external fun nativeGetVehicleClass(nativePointer: Long): Long

        private external fun nativeGetConditions(nativePointer: Long): Long

        /**
         * Returns one handle per vehicle class entry, and their order becomes the order of
         * vehicleClassesInfo.
         */
        private external fun nativeGetVehicleClassesInfo(nativePointer: Long): LongArray

        private external fun nativeGetBarcodeRestrictions(nativePointer: Long): String

        private external fun nativeGetBarcodeEndorsements(nativePointer: Long): String

        private external fun nativeGetBarcodeVehicleClass(nativePointer: Long): String

        private external fun nativeGetBarcodeConditions(nativePointer: Long): String

        private external fun nativeGetBarcodeVehicleClassesInfo(nativePointer: Long): LongArray

        fun fromDriverLicenseDetailedInfoPointer(nativePointer: Long): DriverLicenseDetailedInfo<StringResult>? {
            // A zero handle means there is no detailed info, so the method returns null before any
            // native getter receives it.
            if (nativePointer == 0L) {
                return null
            }

            // The arguments must follow the constructor order: restrictions, endorsements,
            // vehicleClass, conditions, then the vehicle class array.
            return DriverLicenseDetailedInfo(
                StringResult.fromStringResultPointer(nativeGetRestrictions(nativePointer)),
                StringResult.fromStringResultPointer(nativeGetEndorsements(nativePointer)),
                StringResult.fromStringResultPointer(nativeGetVehicleClass(nativePointer)),
                StringResult.fromStringResultPointer(nativeGetConditions(nativePointer)),
                toVehicleClassInfoArray(nativeGetVehicleClassesInfo(nativePointer))
            )
        }

        /**
         * Unlike the OCR factory, this one passes the handle straight to the native getters
         * without a zero check and always returns a non-null object.
         */
        fun fromBarcodeDriverLicenseDetailedInfoPointer(nativePointer: Long): DriverLicenseDetailedInfo<String> {
            return DriverLicenseDetailedInfo(
                nativeGetBarcodeRestrictions(nativePointer),
                nativeGetBarcodeEndorsements(nativePointer),
                nativeGetBarcodeVehicleClass(nativePointer),
                nativeGetBarcodeConditions(nativePointer),
                toBarcodeVehicleClassInfoArray(nativeGetBarcodeVehicleClassesInfo(nativePointer))
            )
        }
    }
}
