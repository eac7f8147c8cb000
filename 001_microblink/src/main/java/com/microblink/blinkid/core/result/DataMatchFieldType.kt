package com.microblink.blinkid.core.result

/**
 * Native integers are decoded by ordinal, so reordering or inserting entries changes which field
 * each value maps to.
 */
enum class DataMatchFieldType {
    /** Date of birth. */
    DateOfBirth,

    /** Date of expiry. */
    DateOfExpiry,

    /** Document number. */
    DocumentNumber,

    /** Document additional number. */
    DocumentAdditionalNumber,

    /** Document optional additional number. */
    DocumentOptionalAdditionalNumber,

    /** Personal ID number. */
    PersonalIdNumber,
}
