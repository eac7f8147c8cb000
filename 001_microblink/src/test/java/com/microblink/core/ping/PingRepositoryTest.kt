/*
 * Tests PingRepository's storing, capping, batching and retry rules against a real
 * SQLitePingStorage and OkHttpPingService. Each test builds a repository over the shared storage
 * and points it at a server. That server is either a test ping server or a MockWebServer whose
 * dispatcher answers or blocks as the test needs, and the storage is closed after each test. store
 * fills the storage with envelopes e1 to eN with timestamps 1 to N, so their order by age is
 * known. Assertions read the stored rows back to see which envelopes were sent, kept or dropped.
 */
package com.microblink.core.ping

import android.content.ContentValues
import android.content.Context
import com.microblink.core.ping.pinglets.PingletEnvelope
import com.microblink.stubs.PingServerStandIn
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PingRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val storage = SQLitePingStorage(context)

    @After
    fun close() = storage.close()

    /**
     * A new service for each repository, with its server URL set before first use.
     */
    private fun repositorySendingTo(url: String) =
        PingRepository(storage, OkHttpPingService().apply { setPingServerUrl(url) })

    private fun store(count: Int) = runBlocking {
        (1..count).forEach { storage.storeEnvelope(PingletEnvelope("[$it]", timestamp = it.toLong(), id = "e$it")) }
    }

    @Test
    fun storageOverItsCapDropsTheOldestTenthBeforeStoringMore() = runBlocking {
        // Twenty envelopes said to be 3 MiB each: 60 MiB, over the 50 MiB cap.
        SQLitePingStorage.PingDatabaseHelper(context).writableDatabase.use { db ->
            (1..20).forEach {
                // Written straight into the table so that size_bytes can claim 3 MiB (3 shl 20 =
                // 3,145,728 bytes) while the JSON itself is only [].
                db.insert("envelopes", null, ContentValues().apply {
                    put("id", "e$it"); put("envelope_json", "[]"); put("timestamp", it); put("size_bytes", 3 shl 20)
                })
            }
        }
        PingServerStandIn().use { server ->
            repositorySendingTo(server.url).sendEnvelopeRetryable(PingletEnvelope("[]", timestamp = 99))
        }

        // Twenty rows, and a tenth of them is 2: e1 and e2, the oldest by timestamp, are dropped,
        // leaving e3 to e20; the new envelope was sent rather than stored.
        assertEquals((3..20).map { "e$it" }, storage.getStoredEnvelopes().map { it.id })
    }

    @Test
    fun retrySendsInBatchesOfTwentyHalvingAFailedBatch() = runBlocking {
        // The server takes at most 8 envelopes a request.
        val batchSizes = CopyOnWriteArrayList<Int>()
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Counts the envelopes in a request: the size of a JSON array, or 1 for any
                    // other body.
                    val size = (Json.parseToJsonElement(request.body.readUtf8()) as? JsonArray)?.size ?: 1
                    batchSizes += size
                    // A 413 answer for more than 8 envelopes marks the batch as too large.
                    return MockResponse().setResponseCode(if (size > 8) 413 else 200)
                }
            }
        }.use { server ->
            store(25)
            // Returns Success even though several requests were refused along the way.
            assertEquals(PingStatus.Success, repositorySendingTo(server.url("/").toString()).retrySendEnvelopes())
        }

        // Trace with 25 stored envelopes: 20 is refused, then 10 is refused, then 5 and 5 pass;
        // the other 10 is refused, then 5 and 5 pass; finally the remaining 5 passes.
        assertEquals(listOf(20, 10, 5, 5, 10, 5, 5, 5), batchSizes)
        assertEquals(emptyList<Any>(), storage.getStoredEnvelopes())
    }

    @Test
    fun envelopesOfASendThatThrewAreSentByTheNextRetry() = runBlocking {
        store(2)
        // An invalid URL makes the send throw; the repository reports Failure and keeps both
        // envelopes.
        val service = OkHttpPingService().apply { setPingServerUrl("not a url") }
        val repository = PingRepository(storage, service)
        assertEquals(PingStatus.Failure, repository.retrySendEnvelopes())

        PingServerStandIn().use { server ->
            service.setPingServerUrl(server.url)
            assertEquals(PingStatus.Success, repository.retrySendEnvelopes())
            assertEquals(2, server.envelopes.size)
        }
        assertEquals(emptyList<Any>(), storage.getStoredEnvelopes())
    }

    @Test
    fun envelopesBeingSentAreNotSentAgain() = runBlocking {
        val received = CountDownLatch(1)
        val answer = CountDownLatch(1)
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    received.countDown()
                    // Holds the first request open until the test releases it, for at most 5
                    // seconds.
                    answer.await(5, SECONDS)
                    return MockResponse()
                }
            }
        }.use { server ->
            store(3)
            val repository = repositorySendingTo(server.url("/").toString())
            // Runs on the IO dispatcher so that the blocked request does not hold runBlocking's
            // thread.
            val first = async(Dispatchers.IO) { repository.retrySendEnvelopes() }
            assertTrue(received.await(5, SECONDS))

            // While the first retry holds all three envelopes, a second retry and a direct send of
            // a stored envelope find nothing new to send, yet both report Success.
            assertEquals(PingStatus.Success, repository.retrySendEnvelopes())
            assertEquals(PingStatus.Success, repository.sendEnvelopeRetryable(storage.getStoredEnvelopes()[0]))
            answer.countDown()
            assertEquals(PingStatus.Success, first.await())
            // One request in all, so no envelope was sent twice.
            assertEquals(1, server.requestCount)
        }
        assertEquals(emptyList<Any>(), storage.getStoredEnvelopes())
    }
}
