package com.microblink.core.ping

import com.microblink.core.ping.pinglets.PingletEnvelope

/**
 * Interface for persistent storage of ping envelopes.
 */
interface PingStorage {
    
    /**
     * Store a single ping envelope.
     */
    suspend fun storeEnvelope(envelope: PingletEnvelope)
    
    /**
     * Retrieve all stored ping envelopes, ordered by timestamp (oldest first).
     */
    suspend fun getStoredEnvelopes(): List<PingletEnvelope>
    
    /**
     * Delete specific ping envelopes by their IDs.
     */
    suspend fun deleteStoredEnvelopes(envelopesToDelete: List<PingletEnvelope>)
    
    /**
     * Get current storage statistics.
     */
    suspend fun getStorageStats(): StorageStats
    
    /**
     * Close the storage and release any resources.
     */
    fun close()
}
