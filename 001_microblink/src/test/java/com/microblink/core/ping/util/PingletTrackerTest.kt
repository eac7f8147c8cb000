/*
 * Tests that PingletTracker's Error, Log and SdkInit helpers queue pinglets carrying the fields
 * the server receives. pingManagerSendingTo points the process-wide manager at a test ping server.
 * One send then flushes the four tracked pinglets as a single envelope, and each pinglet is
 * flattened to a map from field to string for comparison. The manager is terminated after the
 * test.
 */
package com.microblink.core.ping.util

import android.content.Context
import com.microblink.core.ping.PingManager
import com.microblink.core.ping.pingManagerSendingTo
import com.microblink.core.ping.pinglets
import com.microblink.core.ping.pinglets.SdkInitStart.Product
import com.microblink.stubs.PingServerStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PingletTrackerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = PingServerStandIn()
    private val manager = pingManagerSendingTo(server, context)

    @After
    fun shutDown() {
        PingManager.registerSdkTerminate()
        server.close()
    }

    @Test
    fun errorsLogsAndSdkInitAreQueuedWithTheirFields() = runBlocking {
        PingletTracker.Error.trackNonFatal(context, IllegalStateException("broken"), 1)
        // Goes through the existing manager without a context; an exception with no message is
        // sent with its simple class name as the message.
        PingletTracker.Error.trackNonFatalIfManagerExists(IllegalArgumentException(), 1)
        PingletTracker.Log.trackWarning(context, "careful")
        PingletTracker.SdkInit.trackSdkInitStart(context, Product.BLINKID, "user-1")
        manager.sendPingletsAsync().await()

        // The destructuring relies on the pinglets keeping the order in which they were tracked.
        val (error, errorWithoutMessage, log, sdkInit) =
            server.envelopes.single().pinglets().map { p -> p.mapValues { it.value.jsonPrimitive.content } }
        assertEquals("NonFatal", error["errorType"])
        assertEquals("broken", error["errorMessage"])
        // The trace starts with the simple class name and the message, and its first frame is in
        // com.microblink because the exception was created in this test.
        assertTrue(error.getValue("stackTrace").startsWith("IllegalStateException: broken\n\tat com.microblink."))
        assertEquals("IllegalArgumentException", errorWithoutMessage["errorMessage"])
        assertEquals(mapOf("logLevel" to "Warning", "logMessage" to "careful"), log)
        assertEquals(
            mapOf("product" to "BlinkID", "platform" to "Android", "packageName" to context.packageName, "userId" to "user-1"),
            sdkInit
        )
    }
}
