/*
 * Two arrays of enabled trigger points. The send array lists all fourteen PingSendTriggerPoint
 * values in declaration order, and the retry array lists all three PingRetrySendTriggerPoint
 * values.
 */
package com.microblink.core.ping.config

/**
 * Array of trigger points where immediate envelope sending is enabled.
 */
val PING_ACTIVE_SEND_TRIGGER_POINTS = arrayOf(
    PingSendTriggerPoint.SdkInitFinish,
    PingSendTriggerPoint.SessionInitFinish,
    PingSendTriggerPoint.CameraPermissionCheck,
    PingSendTriggerPoint.CameraStarted,
    PingSendTriggerPoint.ScanStarted,
    PingSendTriggerPoint.FirstSideScanned,
    PingSendTriggerPoint.ScanSuccessful,
    PingSendTriggerPoint.SessionResultRetrieval,
    PingSendTriggerPoint.SessionTermination,
    PingSendTriggerPoint.SdkTermination,
    PingSendTriggerPoint.AppMovesToBackground,
    PingSendTriggerPoint.UnrecoverableCrash,
    PingSendTriggerPoint.CameraScreenClosed,
    PingSendTriggerPoint.PlatformScanTimeout
)

/**
 * Every PingRetrySendTriggerPoint value is included, so no retry trigger point is left out.
 */
val PING_ACTIVE_RETRY_SEND_TRIGGER_POINTS = arrayOf(
    PingRetrySendTriggerPoint.SdkInitialization,
    PingRetrySendTriggerPoint.SdkTermination,
    PingRetrySendTriggerPoint.NetworkBecomesAvailable
)
