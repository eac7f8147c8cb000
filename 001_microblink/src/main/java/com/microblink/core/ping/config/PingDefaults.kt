package com.microblink.core.ping.config

// Internal default constants for ping storage
internal const val MAX_STORAGE_SIZE_BYTES_DEFAULT = 50 * 1024 * 1024L // 50 MB
/**
 * These values duplicate PingParameters, and the two are not linked.
 */
internal const val ENVELOPES_PERCENTAGE_TO_DELETE_DEFAULT = 10 // 10%
internal const val INITIAL_BATCH_SIZE_DEFAULT = 20 // 20 envelopes
