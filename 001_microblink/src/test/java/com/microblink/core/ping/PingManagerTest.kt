/*
 * Tests PingManager end to end against a test ping server that records each envelope it receives
 * as a JSON object. The top-level helpers are shared with other test classes. pingManagerSendingTo
 * points the process-wide manager at a server, flushes whatever earlier tests left queued and
 * clears the server's record. pinglets unpacks the envelopeJson string into its pinglets, and
 * storedEnvelopes opens its own SQLitePingStorage to read what was kept for a later send. Each
 * test gets the manager through getInstance, and the After method terminates it so the next test
 * builds a new one.
 */
package com.microblink.core.ping

import android.content.Context
import com.microblink.core.ping.pinglets.Log
import com.microblink.core.ping.pinglets.Log.LogLevel.INFO
import com.microblink.core.ping.pinglets.Log.LogLevel.WARNING
import com.microblink.stubs.PingServerStandIn
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pinglets of an envelope the ping server got, as the native queue batched them. */
internal fun JsonObject.pinglets(): List<JsonObject> =
    Json.parseToJsonElement(getValue("envelopeJson").jsonPrimitive.content).jsonArray.map { it.jsonObject }

/** The ping manager of [context], sending to [server], its native queue emptied of earlier tests' pinglets. */
internal fun pingManagerSendingTo(server: PingServerStandIn, context: Context): PingManager =
    PingManager.getInstance(context).apply {
        // The URL is set before the flush, so leftovers from earlier tests go to this server; its
        // record is then cleared.
        setPingProxyUrl(server.url)
        // await blocks until the send finishes, so the clear below cannot race with it.
        runBlocking { sendPingletsAsync().await() }
        server.envelopes.clear()
    }

/** The envelopes a ping manager of [context] keeps for a later send. */
internal fun storedEnvelopes(context: Context) =
    SQLitePingStorage(context).run { runBlocking { getStoredEnvelopes() }.also { close() } }

@RunWith(RobolectricTestRunner::class)
class PingManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = PingServerStandIn()
    /**
     * Built in a field initialiser, so each test starts with an emptied queue and an empty server
     * record.
     */
    private val manager = pingManagerSendingTo(server, context)

    @After
    fun shutDown() {
        // One terminate more than inits shuts the manager down, so the next test makes its own.
        PingManager.registerSdkTerminate()
        server.close()
    }

    @Test
    fun addedPingletsGoToTheServerAsOneEnvelopeThatIsThenNotKept() = runBlocking {
        manager.add(Log(INFO, "first"), 1)
        manager.add(Log(WARNING, "second"), 1)

        // Both pinglets go out in this one send, and the status is Success when the server accepts
        // it.
        assertEquals(PingStatus.Success, manager.sendPingletsAsync().await())

        val envelope = server.envelopes.single()
        // The envelope must carry exactly these three keys, no more and no fewer.
        assertEquals(setOf("envelopeJson", "timestamp", "id"), envelope.keys)
        assertEquals(
            listOf("""{"logLevel":"Info","logMessage":"first"}""", """{"logLevel":"Warning","logMessage":"second"}"""),
            envelope.pinglets().map { it.toString() }
        )
        // After a successful send, no envelope is kept in storage.
        assertEquals(emptyList<Any>(), storedEnvelopes(context))
    }

    @Test
    fun sendPingletsSendsInTheBackground() {
        manager.add(Log(INFO, "background"), 0)
        // This call returns without waiting for the send, hence the polling loop below.
        manager.sendPinglets()

        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 seconds; if nothing arrives in that time, single() below
        // fails.
        while (server.envelopes.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals("background", server.envelopes.single().pinglets().single()["logMessage"]?.jsonPrimitive?.content)
    }

    @Test
    fun envelopeIsKeptWhileTheServerIsUnreachableAndRetrySendsItThenDropsIt() = runBlocking {
        // Closing a freshly opened server frees its URL, so a send there fails as unreachable.
        manager.setPingProxyUrl(PingServerStandIn().run { close(); url })
        manager.add(Log(INFO, "kept"), 0)

        assertEquals(PingStatus.NetworkError, manager.sendPingletsAsync().await())
        // The envelope that failed to send is kept, as exactly one stored row.
        assertEquals(1, storedEnvelopes(context).size)

        manager.setPingProxyUrl(server.url)
        val finished = CountDownLatch(1)
        // The callback runs when the retry ends; the latch lets the test wait up to 5 seconds for
        // it.
        manager.retrySendPinglets { finished.countDown() }

        assertTrue(finished.await(5, SECONDS))
        assertEquals("kept", server.envelopes.single().pinglets().single()["logMessage"]?.jsonPrimitive?.content)
        assertEquals(emptyList<Any>(), storedEnvelopes(context))
    }

    @Test
    fun managerShutsDownOnceEveryInitHasItsTerminate() {
        PingManager.registerSdkInitAndInitialize(context)
        PingManager.registerSdkInitAndInitialize(context)
        PingManager.registerSdkTerminate()
        // Two inits and one terminate leave one init open, so the instance survives.
        assertNotNull(PingManager.getInstanceOrNull())

        PingManager.registerSdkTerminate()
        // The second terminate matches the last init, and the instance is gone.
        assertNull(PingManager.getInstanceOrNull())
    }

    @Test
    fun traceIdIsOneUuidForTheProcess() {
        val traceId = manager.getTraceId()
        // Round-trips through UUID.fromString, so the id must be a UUID in its canonical lowercase
        // form.
        assertEquals(traceId, UUID.fromString(traceId).toString())
        // A second call returns the same id, not a new one.
        assertEquals(traceId, manager.getTraceId())
    }
}
