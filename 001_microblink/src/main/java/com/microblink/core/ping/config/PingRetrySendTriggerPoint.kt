package com.microblink.core.ping.config

/**
 * Trigger points for attempting to send stored envelopes
 */
enum class PingRetrySendTriggerPoint {
    /**
     * These points retry envelopes already in storage, unlike PingSendTriggerPoint.
     */
    SdkInitialization,

    SdkTermination,

    NetworkBecomesAvailable
}
