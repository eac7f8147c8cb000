package com.microblink.blinkid.core.result

/**
 * Native integers are decoded by ordinal, so entry order must not change.
 */
enum class DataMatchState {
    /** Passive match, meaning not evaluated. */
    NotPerformed,

    /** Match failed. */
    Failed,

    /** Match succeeded. */
    Success,
}
