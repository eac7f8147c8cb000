package com.microblink.core.license

import com.microblink.core.ping.pinglets.SdkInitStart.Product

/**
 * The licence token that the native code unlocked from the licence key, read through its pointer.
 */
class LicenseToken private constructor(
    val status: Status,
    val isOnline: Boolean,
    val permissionInfo: PermissionInfo,
    val product: Product,
    val buildVersion: String,
    val licenseId: String,
    val licensee: String,
    val applicationIds: List<String>,
) {

    class Status(val licenseState: LicenseState, val error: String?)

    /**
     * @param issue the recoverable issue of the last server permission, or null when there is none.
     * @param leaseTimeLeft the moment the lease of the server permission expires, in epoch seconds.
     */
    class PermissionInfo(val issue: Issue?, val leaseTimeLeft: Long)

    fun hasRecoverableIssue(): Boolean = permissionInfo.issue != null

    /**
     * A recoverable issue of a server permission. The native code numbers them in this order.
     */
    enum class Issue {
        PermissionExpired,
        PermissionRejected,
        ;

        companion object {
            fun fromStatus(status: Int): Issue = entries[status]
        }
    }

    companion object {
        fun fromNativeLicenseTokenPointer(tokenPointer: Long, maybeRecoverableIssue: Issue?): LicenseToken {
            val enums = intArrayOf(0, 0)
            // The native call fills the array in place: index 0 is the licence state, 1 the product.
            nativeGetEnums(tokenPointer, enums)
            return LicenseToken(
                status = Status(LicenseState.entries[enums[0]], nativeGetError(tokenPointer)),
                isOnline = nativeIsOnline(tokenPointer),
                permissionInfo = PermissionInfo(maybeRecoverableIssue, nativeGetLeaseExpiry(tokenPointer)),
                product = Product.entries[enums[1]],
                buildVersion = nativeGetBuildVersion(tokenPointer),
                licenseId = nativeGetLicenseId(tokenPointer),
                licensee = nativeGetLicensee(tokenPointer),
                applicationIds = nativeGetApplicationIds(tokenPointer).toList(),
            )
        }

        private external fun nativeGetEnums(tokenPointer: Long, enums: IntArray)
        private external fun nativeGetError(tokenPointer: Long): String?
        private external fun nativeIsOnline(tokenPointer: Long): Boolean
        private external fun nativeGetLeaseExpiry(tokenPointer: Long): Long
        private external fun nativeGetBuildVersion(tokenPointer: Long): String
        private external fun nativeGetLicenseId(tokenPointer: Long): String
        private external fun nativeGetLicensee(tokenPointer: Long): String
        private external fun nativeGetApplicationIds(tokenPointer: Long): Array<String>
    }
}
