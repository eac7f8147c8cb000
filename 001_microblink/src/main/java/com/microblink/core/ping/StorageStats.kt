package com.microblink.core.ping

/**
 * Statistics about current storage usage.
 */
data class StorageStats(
    val envelopeCount: Int = 0,
    val totalSizeBytes: Long = 0L
)
