package com.microblink.blinkid.core.result

/**
 * Represents a parent information.
 *
 * @property firstName Parent information - first name
 * @property lastName Parent information - last name
 */
@ConsistentCopyVisibility
data class ParentInfo internal constructor(
    val firstName: StringResult?,
    val lastName: StringResult?
) {
    companion object {
        private external fun nativeGetParentFirstName(nativePointer: Long): Long

        private external fun nativeGetParentLastName(nativePointer: Long): Long

        /**
         * Reads both names through separate native getters on the same pointer. A zero pointer is
         * not mapped to null here.
         */
        internal fun fromParentInfoPointer(nativePointer: Long): ParentInfo {
            return ParentInfo(
                StringResult.fromStringResultPointer(nativeGetParentFirstName(nativePointer)),
                StringResult.fromStringResultPointer(nativeGetParentLastName(nativePointer))
            )
        }
    }
}
