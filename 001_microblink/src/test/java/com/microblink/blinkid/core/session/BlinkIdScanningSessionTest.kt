/*
 * Robolectric tests of a scanning session's life cycle and of its scan-start ping. The first test
 * drives one session through processing, reading an empty result, restarting, cancelling and
 * closing. The second checks against a ping server that only the first processed image adds an
 * envelope. Both tests create sessions on a single-thread dispatcher, which is closed after each
 * test.
 */
package com.microblink.blinkid.core.session

import android.graphics.Bitmap
import com.microblink.blinkid.core.result.ProcessingStatus
import com.microblink.blinkid.core.result.RecognitionMode
import com.microblink.blinkid.core.result.ScanningStatus
import com.microblink.core.image.InputImage
import com.microblink.core.ping.PingManager
import com.microblink.core.ping.pinglets.Log
import com.microblink.core.result.ScanningSide
import com.microblink.stubs.PingServerStandIn
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BlinkIdScanningSessionTest {

    private val context = RuntimeEnvironment.getApplication()
    private val queue = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * A blank 4 by 4 bitmap, so the result read later carries no document data.
     */
    private val image = InputImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

    private fun newSession() = runBlocking {
        BlinkIdScanningSession.create(BlinkIdSessionSettings(), queue, context.filesDir.path, "user")
    }

    @After
    fun closeQueue() = queue.close()

    @Test
    fun sessionProcessesImagesAndAnswersItsResultUntilClosed() = runBlocking<Unit> {
        val session = newSession()
        repeat(2) {
            val processed = session.process(image).getOrThrow()
            // entries[0] is Success, the first declared ProcessingStatus.
            assertEquals(ProcessingStatus.entries[0], processed.inputImageAnalysisResult.processingStatus)
            assertEquals(ScanningStatus.ScanningSideInProgress, processed.resultCompleteness.scanningStatus)
        }

        val result = session.getResult()
        assertEquals(RecognitionMode.None, result.mode)
        assertTrue(result.documentClassInfo.isEmpty)
        assertNull(result.firstName)
        assertTrue(result.subResults.isEmpty())
        assertNull(result.inputImage(ScanningSide.First))
        assertNull(result.faceImage())

        // Cancelling does not close the session: it is marked canceled yet still processes the
        // next image successfully.
        assertTrue(session.restartSession())
        session.cancelActiveProcess()
        assertTrue(session.isCanceled)
        assertTrue(session.process(image).isSuccess)

        // After close, process and restartSession report failure through their return values,
        // while getResult throws IllegalStateException.
        session.close()
        assertTrue(session.process(image).isFailure)
        assertFalse(session.restartSession())
        assertThrows(IllegalStateException::class.java) { runBlocking { session.getResult() } }
    }

    @Test
    fun scanStartedPingIsSentOnlyForTheFirstImage() = PingServerStandIn().use { server ->
        runBlocking {
            PingManager.registerSdkTerminate() // a fresh manager, on this test's context
            val pings = PingManager.getInstance(context).apply { setPingProxyUrl(server.url) }
            val session = newSession()
            // Flushing what is already queued gives a baseline, so only envelopes caused by the
            // images below are counted.
            pings.sendPingletsAsync().await()
            val before = server.envelopes.size

            pings.add(Log(Log.LogLevel.INFO, "first"), session.sessionNumber)
            session.process(image)
            waitFor { server.envelopes.size == before + 1 }

            pings.add(Log(Log.LogLevel.INFO, "second"), session.sessionNumber)
            session.process(image)
            // A fixed pause is used here because the test checks that nothing more arrives, so
            // there is no condition to wait for.
            Thread.sleep(500)
            assertEquals(before + 1, server.envelopes.size)
            session.close()
        }
    }

    /**
     * Polls every 20 ms for up to 5 seconds, then fails through check's IllegalStateException with
     * "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }
}
