package com.microblink.blinkid.core.result

import com.microblink.core.result.DateResult

/**
 * Data class representing the dependent details for the BlinkID API
 *
 * @property dateOfBirth Date of birth of the dependent
 * @property sex Sex of the dependent
 * @property documentNumber Document number of the dependent
 * @property fullName Full name of the dependent
 */
@ConsistentCopyVisibility
data class DependentInfo internal constructor(
    val dateOfBirth: DateResult<StringResult>?,
    val sex: StringResult?,
    val documentNumber: StringResult?,
    val fullName: StringResult?
) {
    companion object {
        private external fun nativeGetDateOfBirth(nativePointer: Long): Long

        private external fun nativeGetSex(nativePointer: Long): Long

        private external fun nativeGetDocumentNumber(nativePointer: Long): Long

        private external fun nativeGetFullName(nativePointer: Long): Long

        /**
         * Builds the dependent by calling a separate native getter for each field on the same
         * pointer. Each getter returns another pointer, which is handed to that field's reader.
         * The pointer is not checked for zero here.
         */
        internal fun fromDependentInfoPointer(nativePointer: Long): DependentInfo {
            return DependentInfo(
                DateResult.fromDateResultPointer(nativeGetDateOfBirth(nativePointer)),
                StringResult.fromStringResultPointer(nativeGetSex(nativePointer)),
                StringResult.fromStringResultPointer(nativeGetDocumentNumber(nativePointer)),
                StringResult.fromStringResultPointer(nativeGetFullName(nativePointer))
            )
        }
    }
}
