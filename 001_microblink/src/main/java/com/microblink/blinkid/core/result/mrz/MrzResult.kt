package com.microblink.blinkid.core.result.mrz

import com.microblink.core.result.DateResult

/**
 * MRZ (Machine Readable Zone) data
 *
 * @property rawMRZString                                          - Full machine readable string decoded
 * @property documentCode                                          - Document type code
 * @property issuer                                                - Document issuer
 * @property documentNumber                                        - Number of document
 * @property opt1                                                  - First optional field as encoded in MRZ
 * @property opt2                                                  - Second optional field as encoded in MRZ
 * @property gender                                                - Gender of the document holder
 * @property nationality                                           - Nationality of the document holder
 * @property primaryID                                             - Primary identification
 * @property secondaryID                                           - Secondary identification
 * @property issuerName                                            - Name of the document issuer's country
 * @property nationalityName                                       - Name of the document holder's nationality
 * @property verified                                              - Indicates whether the [MrzResult]
 * object has been successfully verified
 * @property dateOfBirth                                           - Date of birth
 * @property dateOfExpiry                                          - Date of expiry
 * @property documentType                                          - One of [DocumentType] enum consts.
 */
data class MrzResult (
    val rawMRZString: String,
    val documentCode: String,
    val issuer: String,
    val documentNumber: String,
    val opt1: String,
    val opt2: String,
    val gender: String,
    val nationality: String,
    val primaryID: String,
    val secondaryID: String,
    val issuerName: String,
    val nationalityName: String,
    val verified: Boolean = false,
    val dateOfBirth: DateResult<String>,
    val dateOfExpiry: DateResult<String>,
    val documentType: DocumentType,
    val sanitizedOpt1: String,
    val sanitizedOpt2: String,
    val sanitizedNationality: String,
    val sanitizedIssuer: String,
    val sanitizedDocumentCode: String,
    val sanitizedDocumentNumber: String
) {
    /**
     * These JNI bindings all read from the same native pointer, and nothing here frees it. The
     * caller owns the native object and must keep it alive until fromMrzResultPointer returns.
     * Calling any of them before the native library is loaded throws UnsatisfiedLinkError.
     * Renaming a function or moving the class changes the JNI symbol the library must export.
     */
    companion object {
        private external fun nativeGetRawMrzString(nativePointer: Long): String

        private external fun nativeGetDocumentCode(nativePointer: Long): String

        private external fun nativeGetIssuer(nativePointer: Long): String

        private external fun nativeGetDocumentNumber(nativePointer: Long): String

        private external fun nativeGetOpt1(nativePointer: Long): String

        private external fun nativeGetOpt2(nativePointer: Long): String

        private external fun nativeGetGender(nativePointer: Long): String

        private external fun nativeGetNationality(nativePointer: Long): String

        private external fun nativeGetPrimaryID(nativePointer: Long): String

        private external fun nativeGetSecondaryID(nativePointer: Long): String

        private external fun nativeGetIssuerName(nativePointer: Long): String

        private external fun nativeGetNationalityName(nativePointer: Long): String

        /**
         * The native side always supplies this value, so the constructor's default of false is
         * never used on this path.
         */
        private external fun nativeGetVerified(nativePointer: Long): Boolean

        /**
         * The Long is a pointer to a native date result, not a timestamp. It is passed on to
         * DateResult.fromSimpleStringDateResultPointer.
         */
        private external fun nativeGetDateOfBirth(nativePointer: Long): Long

        /**
         * This is a pointer, like the date of birth, and is converted the same way.
         */
        private external fun nativeGetDateOfExpiry(nativePointer: Long): Long

        /**
         * The returned Int is used directly as an index into DocumentType.entries, so the native
         * numbering must match the enum's declaration order. Reordering or inserting constants
         * shifts the mapping, and a value outside 0 until entries.size throws
         * IndexOutOfBoundsException.
         */
        private external fun nativeGetDocumentType(nativePointer: Long): Int

        /**
         * The sanitized getters are read separately from their raw counterparts, and both values
         * are kept on the result.
         */
        private external fun nativeGetSanitizedOpt1(nativePointer: Long): String

        private external fun nativeGetSanitizedOpt2(nativePointer: Long): String

        private external fun nativeGetSanitizedNationality(nativePointer: Long): String

        private external fun nativeGetSanitizedIssuer(nativePointer: Long): String

        private external fun nativeGetSanitizedDocumentCode(nativePointer: Long): String

        private external fun nativeGetSanitizedDocumentNumber(nativePointer: Long): String

        /**
         * @param nativePointer - pointer to the native MRZ result object
         * @return [MrzResult] with all fields set
         */
        @JvmSynthetic
        internal fun fromMrzResultPointer(nativePointer: Long): MrzResult {
            // collect all properties in order they're defined in MrzResult class
            return MrzResult(
                rawMRZString = nativeGetRawMrzString(nativePointer),
                documentCode = nativeGetDocumentCode(nativePointer),
                issuer = nativeGetIssuer(nativePointer),
                documentNumber = nativeGetDocumentNumber(nativePointer),
                opt1 = nativeGetOpt1(nativePointer),
                opt2 = nativeGetOpt2(nativePointer),
                gender = nativeGetGender(nativePointer),
                nationality = nativeGetNationality(nativePointer),
                primaryID = nativeGetPrimaryID(nativePointer),
                secondaryID = nativeGetSecondaryID(nativePointer),
                issuerName = nativeGetIssuerName(nativePointer),
                nationalityName = nativeGetNationalityName(nativePointer),
                verified = nativeGetVerified(nativePointer),
                dateOfBirth = DateResult.fromSimpleStringDateResultPointer(nativeGetDateOfBirth(nativePointer)),
                dateOfExpiry = DateResult.fromSimpleStringDateResultPointer(nativeGetDateOfExpiry(nativePointer)),
                documentType = DocumentType.entries[nativeGetDocumentType(nativePointer)],
                sanitizedOpt1 = nativeGetSanitizedOpt1(nativePointer),
                sanitizedOpt2 = nativeGetSanitizedOpt2(nativePointer),
                sanitizedNationality = nativeGetSanitizedNationality(nativePointer),
                sanitizedIssuer = nativeGetSanitizedIssuer(nativePointer),
                sanitizedDocumentCode = nativeGetSanitizedDocumentCode(nativePointer),
                sanitizedDocumentNumber = nativeGetSanitizedDocumentNumber(nativePointer)
            )
        }
    }
}
