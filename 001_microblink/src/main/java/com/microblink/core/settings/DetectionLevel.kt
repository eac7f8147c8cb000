package com.microblink.core.settings

/**
 * How strict detection checks are, from Off through High.
 */
public enum class DetectionLevel {

    /**
     * Detection checks are turned off.
     */
    Off,

    /**
     * Low detection level.
     */
    Low,

    /**
     * Medium detection level.
     */
    Mid,

    /**
     * High detection level.
     */
    High
}
