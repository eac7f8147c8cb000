package com.microblink.blinkid.core

private const val TAG = "BlinkIdSdk"

/**
 * Milliseconds, so 1000L is one second.
 */
private const val SESSION_CLOSE_TIMEOUT_MS = 1000L
