/*
 * Tests PingGlobalExceptionHandler, which wraps the thread default uncaught-exception handler. The
 * constructor flushes the shared manager to a test ping server. After each test, the handler that
 * was in place before is restored, the manager is terminated and the server is closed. The crash
 * test calls the installed handler directly instead of crashing a thread. It records, in the app's
 * own handler, how many envelopes the server had when each crash reached it.
 */
package com.microblink.core.ping.util.exceptions

import com.microblink.core.ping.PingManager
import com.microblink.core.ping.pingManagerSendingTo
import com.microblink.core.ping.pinglets
import com.microblink.stubs.PingServerStandIn
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PingGlobalExceptionHandlerTest {

    private val server = PingServerStandIn()
    /**
     * Saved before any test changes the handler, and restored in shutDown.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        pingManagerSendingTo(server, RuntimeEnvironment.getApplication())
    }

    @After
    fun shutDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        PingManager.registerSdkTerminate()
        server.close()
    }

    @Test
    fun sdkCrashIsSentBeforeThePreviousHandlerRunsUntilUnregistered() {
        // Each crash the app's own handler gets, with how many envelopes the server had by then.
        val handled = mutableListOf<Pair<Throwable, Int>>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handled += e to server.envelopes.size }
        // The lambda gives the send for register to use: the manager's send, or null when no
        // manager exists.
        PingGlobalExceptionHandler.register { PingManager.getInstanceOrNull()?.sendPingletsAsync() }

        // Thrown here, so its frames are in com.microblink: an SDK crash.
        val crash = IllegalStateException("crashed")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        PingGlobalExceptionHandler.unregister()
        val later = IllegalStateException("after unregister")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), later)

        // Both crashes reach the app's handler. The first already finds one envelope on the
        // server, so its send finished before the previous handler ran; the second, after
        // unregister, adds none.
        assertEquals(listOf(crash to 1, later to 1), handled)
        val pinglet = server.envelopes.single().pinglets().single()
        assertEquals("Crash", pinglet["errorType"]?.jsonPrimitive?.content)
        assertEquals("crashed", pinglet["errorMessage"]?.jsonPrimitive?.content)
    }

    @Test
    fun unregisterLeavesNoHandlerWhereThereWasNone() {
        Thread.setDefaultUncaughtExceptionHandler(null)
        // A lambda giving null, so there is no send to wait for.
        PingGlobalExceptionHandler.register { null }
        PingGlobalExceptionHandler.unregister()

        // Unregister puts back the absence of a handler instead of leaving its own wrapper
        // installed.
        assertNull(Thread.getDefaultUncaughtExceptionHandler())
    }
}
