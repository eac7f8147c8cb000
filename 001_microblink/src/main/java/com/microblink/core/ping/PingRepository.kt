/*
 * Keeps outgoing envelopes in storage, sends them through the ping service, and deletes each one
 * from storage only after its send succeeds. A shared concurrent map of envelope ids marks
 * envelopes in flight, so the single-send path and the batch retry path do not send the same
 * envelope at once. Before a new envelope is stored, total storage size is checked and the oldest
 * envelopes are dropped when it exceeds the limit. Failed batches are retried in halves down to
 * single envelopes, and the last failing status is returned.
 */
package com.microblink.core.ping

import com.microblink.core.ping.config.ENVELOPES_PERCENTAGE_TO_DELETE_DEFAULT
import com.microblink.core.ping.config.INITIAL_BATCH_SIZE_DEFAULT
import com.microblink.core.ping.config.MAX_STORAGE_SIZE_BYTES_DEFAULT
import com.microblink.core.ping.pinglets.PingletEnvelope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PingRepository(
    private val pingStorage: PingStorage,
    private val pingService: PingService
) {

    /**
     * Only key presence matters; putIfAbsent returning null means the caller has just claimed that
     * id.
     */
    private val envelopesBeingSent = ConcurrentHashMap<String, Boolean>()

    /**
     * Runs before the new envelope is stored, so that store can leave storage over the limit until
     * the next call.
     */
    private suspend fun checkStorageAndCleanup() {
        val currentStats = pingStorage.getStorageStats()
        val currentTotalSize = currentStats.totalSizeBytes

        if (currentTotalSize <= MAX_STORAGE_SIZE_BYTES) return

        val envelopes = pingStorage.getStoredEnvelopes()

        // Drop the oldest tenth of the stored envelopes, at least one
        val sortedEnvelopes = envelopes.sortedBy { it.timestamp }
        // Integer division rounds down, so with 5 envelopes and a percentage of 10, 50 / 100 gives
        // 0, and the floor raises it to 1.
        val deleteCount = ((sortedEnvelopes.size * ENVELOPES_PERCENTAGE_TO_DELETE_DEFAULT) / 100).coerceAtLeast(1)
        val envelopesToDelete = sortedEnvelopes.take(deleteCount)

        pingStorage.deleteStoredEnvelopes(envelopesToDelete)
    }

    private suspend fun sendEnvelopesInBatches(
        envelopes: List<PingletEnvelope>,
        batchSize: Int
    ): PingStatus {
        // Also ends the halving recursion if an odd split ever yields zero.
        if (batchSize <= 0) return PingStatus.Failure

        var finalStatus = PingStatus.Success
        val batches = envelopes.chunked(batchSize)
        
        for (batch in batches) {
            // Filter out envelopes that are already being sent
            val availableEnvelopes = batch.filter { 
                // Ids already claimed elsewhere are skipped here and stay in storage for a later
                // retry.
                envelopesBeingSent.putIfAbsent(it.id, true) == null 
            }
            
            if (availableEnvelopes.isEmpty()) continue
            
            val status = try {
                when {
                    availableEnvelopes.size == 1 -> pingService.sendEnvelope(availableEnvelopes.first())
                    else -> pingService.sendEnvelopes(availableEnvelopes)
                }
            } finally {
                // Remove from being sent tracking, also when the send throws
                availableEnvelopes.forEach { envelopesBeingSent.remove(it.id) }
            }
            
            // On failure the envelopes stay stored; their ids were released in the finally block,
            // so the nested call can claim them again.
            if (status == PingStatus.Success) {
                pingStorage.deleteStoredEnvelopes(availableEnvelopes)
            } else {
                if (batchSize <= 1) {
                    finalStatus = status
                } else {
                    // Retry the failed batch in smaller chunks
                    val nestedStatus = sendEnvelopesInBatches(availableEnvelopes, batchSize / 2)
                    if (nestedStatus != PingStatus.Success) {
                        finalStatus = nestedStatus
                    }
                }
            }
        }
        return finalStatus
    }

    suspend fun sendEnvelopeRetryable(envelope: PingletEnvelope): PingStatus = withContext(Dispatchers.IO) {
        try {
            checkStorageAndCleanup()
            // Stored before sending, so the envelope survives a failed or throwing send and can be
            // picked up by retrySendEnvelopes.
            pingStorage.storeEnvelope(envelope)
            
            // Check if already being sent
            if (envelopesBeingSent.putIfAbsent(envelope.id, true) != null) {
                // Another coroutine is sending this id and owns its outcome and deletion.
                return@withContext PingStatus.Success
            }
            
            val status = pingService.sendEnvelope(envelope)
            if (status == PingStatus.Success) {
                pingStorage.deleteStoredEnvelopes(listOf(envelope))
            }
            
            envelopesBeingSent.remove(envelope.id)
            status
        } catch (e: Exception) {
            // Any failure in cleanup, store, send or delete ends here.
            envelopesBeingSent.remove(envelope.id)
            PingStatus.Failure
        }
    }

    suspend fun retrySendEnvelopes(): PingStatus = withContext(Dispatchers.IO) {
        try {
            val allEnvelopes = pingStorage.getStoredEnvelopes()
            if (allEnvelopes.isEmpty()) return@withContext PingStatus.Success

            // Filter out envelopes that are already being sent
            val notBeingSent = allEnvelopes.filter { !envelopesBeingSent.containsKey(it.id) }
            
            if (notBeingSent.isEmpty()) return@withContext PingStatus.Success
            
            sendEnvelopesInBatches(notBeingSent, MAX_BATCH_SIZE)
        } catch (e: Exception) {
            PingStatus.Failure
        }
    }

    internal fun setPingProxyUrl(url: String) {
        pingService.setPingServerUrl(url)
    }

    internal fun close() {
        pingStorage.close()
        envelopesBeingSent.clear()
    }

    private companion object {
        const val MAX_STORAGE_SIZE_BYTES = MAX_STORAGE_SIZE_BYTES_DEFAULT
        const val MAX_BATCH_SIZE = INITIAL_BATCH_SIZE_DEFAULT
    }
}
