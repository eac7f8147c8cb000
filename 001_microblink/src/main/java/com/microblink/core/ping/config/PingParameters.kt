/*
 * Public constants with the same values as the internal defaults in PingDefaults.
 */
package com.microblink.core.ping.config

object PingParameters {
    const val MAX_STORAGE_SIZE_BYTES = 50 * 1024 * 1024L

    const val ENVELOPES_PERCENTAGE_TO_DELETE = 10

    const val INITIAL_BATCH_SIZE = 20
}
