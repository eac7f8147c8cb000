package com.microblink.core.license

/**
 * State of the licence token. The native code numbers the states in this order.
 */
enum class LicenseState {
    Invalid,
    Valid,
    RequiresServerPermission,
}
