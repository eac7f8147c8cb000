/*
 * Turns a native barcode scan result into a read-only Kotlin object by calling one native getter
 * per field on a single pointer. fromBarcodeResultPointer passes scalar and string results
 * straight to the constructor. Getters that return Long hand back pointers to nested native
 * objects, which go to the matching factory of BarcodeData, DateResult, AddressDetailedInfo,
 * DriverLicenseDetailedInfo or BarcodeElements. Every getter and factory reads from memory owned
 * by the caller, and nothing here frees it, so the pointer must stay valid until construction
 * finishes.
 */
package com.microblink.blinkid.core.result.barcode

import com.microblink.blinkid.core.result.AddressDetailedInfo
import com.microblink.blinkid.core.result.DriverLicenseDetailedInfo
import com.microblink.core.result.DateResult

class BarcodeResult(
    val barcodeData: BarcodeData,
    val parsed: Boolean,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val fullName: String,
    val additionalNameInformation: String,
    val address: String,
    val placeOfBirth: String,
    val nationality: String,
    val race: String,
    val religion: String,
    val profession: String,
    val maritalStatus: String,
    val residentialStatus: String,
    val employer: String,
    val sex: String,
    val dateOfBirth: DateResult<String>,
    val dateOfIssue: DateResult<String>,
    val dateOfExpiry: DateResult<String>,
    val documentNumber: String,
    val personalIdNumber: String,
    val documentAdditionalNumber: String,
    val issuingAuthority: String,
    val addressDetailedInfo: AddressDetailedInfo,
    val driverLicenseDetailedInfo: DriverLicenseDetailedInfo<String>,
    val extendedElements: BarcodeElements,
) {
    companion object {

        // class BarcodeResult
        private external fun nativeGetBarcodeData(nativePointer: Long): Long
        /**
         * The flag is copied as returned and does not decide which of the other getters are
         * called; all of them run either way.
         */
        private external fun nativeGetParsed(nativePointer: Long): Boolean
        private external fun nativeGetFirstName(nativePointer: Long): String
        private external fun nativeGetMiddleName(nativePointer: Long): String
        private external fun nativeGetLastName(nativePointer: Long): String
        private external fun nativeGetFullName(nativePointer: Long): String
        private external fun nativeGetAdditionalNameInformation(nativePointer: Long): String
        private external fun nativeGetAddress(nativePointer: Long): String
        private external fun nativeGetPlaceOfBirth(nativePointer: Long): String
        private external fun nativeGetNationality(nativePointer: Long): String
        private external fun nativeGetRace(nativePointer: Long): String
        private external fun nativeGetReligion(nativePointer: Long): String
        private external fun nativeGetProfession(nativePointer: Long): String
        private external fun nativeGetMaritalStatus(nativePointer: Long): String
        private external fun nativeGetResidentialStatus(nativePointer: Long): String
        private external fun nativeGetEmployer(nativePointer: Long): String
        private external fun nativeGetSex(nativePointer: Long): String
        /**
         * The three date getters return pointers to native date results, not date values; each one
         * is passed to DateResult.fromSimpleStringDateResultPointer.
         */
        private external fun nativeGetDateOfBirth(nativePointer: Long): Long
        private external fun nativeGetDateOfIssue(nativePointer: Long): Long
        private external fun nativeGetDateOfExpiry(nativePointer: Long): Long
        private external fun nativeGetDocumentNumber(nativePointer: Long): String
        private external fun nativeGetPersonalIdNumber(nativePointer: Long): String
        private external fun nativeGetDocumentAdditionalNumber(nativePointer: Long): String
        private external fun nativeGetIssuingAuthority(nativePointer: Long): String
        /**
         * These three getters also return pointers to nested native objects. The factory that
         * receives each pointer reads it, and the Kotlin object keeps only the copied values.
         */
        private external fun nativeGetAddressDetailedInfo(nativePointer: Long): Long
        private external fun nativeGetDriverLicenseDetailedInfo(nativePointer: Long): Long
        private external fun nativeGetExtendedElements(nativePointer: Long): Long

        /**
         * Kotlin evaluates the arguments left to right, so barcodeData is built first and the
         * extended elements last. If any nested factory throws, no BarcodeResult is returned. For
         * example, an unknown type index inside BarcodeData, or an unknown key index inside
         * BarcodeElements, would abort the whole build.
         */
        internal fun fromBarcodeResultPointer(nativePointer: Long): BarcodeResult {
            // Arguments are positional, so they must follow the constructor's parameter order.
            // Most neighbouring parameters are Strings, so swapping two of them, such as firstName
            // and lastName, would still compile but would silently store each value in the wrong
            // field.
            return BarcodeResult(
                BarcodeData.fromBarcodeDataPointer(nativeGetBarcodeData(nativePointer)),
                nativeGetParsed(nativePointer),
                nativeGetFirstName(nativePointer),
                nativeGetMiddleName(nativePointer),
                nativeGetLastName(nativePointer),
                nativeGetFullName(nativePointer),
                nativeGetAdditionalNameInformation(nativePointer),
                nativeGetAddress(nativePointer),
                nativeGetPlaceOfBirth(nativePointer),
                nativeGetNationality(nativePointer),
                nativeGetRace(nativePointer),
                nativeGetReligion(nativePointer),
                nativeGetProfession(nativePointer),
                nativeGetMaritalStatus(nativePointer),
                nativeGetResidentialStatus(nativePointer),
                nativeGetEmployer(nativePointer),
                nativeGetSex(nativePointer),
                DateResult.fromSimpleStringDateResultPointer(nativeGetDateOfBirth(nativePointer)),
                DateResult.fromSimpleStringDateResultPointer(nativeGetDateOfIssue(nativePointer)),
                DateResult.fromSimpleStringDateResultPointer(nativeGetDateOfExpiry(nativePointer)),
                nativeGetDocumentNumber(nativePointer),
                nativeGetPersonalIdNumber(nativePointer),
                nativeGetDocumentAdditionalNumber(nativePointer),
                nativeGetIssuingAuthority(nativePointer),
                AddressDetailedInfo.fromAddressDetailedInfoPointer(nativeGetAddressDetailedInfo(nativePointer)),
                DriverLicenseDetailedInfo.fromBarcodeDriverLicenseDetailedInfoPointer(nativeGetDriverLicenseDetailedInfo(nativePointer)),
                BarcodeElements.fromBarcodeElementsPointer(nativeGetExtendedElements(nativePointer))
            )
        }
    }
}
