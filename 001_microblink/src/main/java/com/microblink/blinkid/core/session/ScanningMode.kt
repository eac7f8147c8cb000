package com.microblink.blinkid.core.session

/**
 * This enum class represents the available scanning modes which can be set
 * through [BlinkIdSessionSettings.scanningMode]
 */
enum class ScanningMode {
    Single,

    /**
     * Default scanning mode used by BlinkIdSessionSettings when none is given.
     */
    Automatic;
}
