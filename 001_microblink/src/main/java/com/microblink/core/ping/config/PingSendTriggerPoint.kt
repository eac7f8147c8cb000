/*
 * Lifecycle moments in the SDK, session, camera and scan flow. Each of them is listed in
 * PING_ACTIVE_SEND_TRIGGER_POINTS.
 */
package com.microblink.core.ping.config

/**
 * Trigger points for immediate envelope sending
 */
enum class PingSendTriggerPoint {
    SdkInitFinish,

    SessionInitFinish,

    CameraPermissionCheck,

    CameraStarted,

    ScanStarted,

    FirstSideScanned,

    ScanSuccessful,

    SessionResultRetrieval,

    SessionTermination,

    SdkTermination,

    AppMovesToBackground,

    UnrecoverableCrash,

    CameraScreenClosed,

    PlatformScanTimeout
}
