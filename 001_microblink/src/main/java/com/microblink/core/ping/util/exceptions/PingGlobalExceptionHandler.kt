package com.microblink.core.ping.util.exceptions

import com.microblink.core.ping.PingStatus
import com.microblink.core.ping.util.PingletTracker
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Global exception handler that catches uncaught exceptions and submits stored pinglets.
 * This ensures that diagnostic data is sent even when the application crashes.
 */
object PingGlobalExceptionHandler {
    private var originalHandler: Thread.UncaughtExceptionHandler? = null
    private var isRegistered = false

    // Callback to send pinglets synchronously with timeout
    private var sendPingletsAction: (() -> Deferred<PingStatus>?)? = null

    // Number of active registrations
    private var registerCount = 0

    /**
     * Global exception handler that submits pinglets synchronously
     */
    private fun handleUncaughtException(thread: Thread, exception: Throwable) {
        // Whatever fails here, the finally still forwards the crash to the previous handler.
        try {
            // Try to submit pinglets synchronously with general timeout
            if (isSdkException(exception)) {
                // Track crash through Manager if available
                PingletTracker.Error.trackCrashIfManagerExists(exception, 0)
            }
            sendPingletsSync()
        } catch (e: Exception) {
            // If Ping fails then fall back to the original handler
        } finally {
            // Call original handler after we finish with processing the pings
            originalHandler?.uncaughtException(thread, exception)
        }
    }

    /**
     * Checks if the exception is caused by the SDK (contains the SDK package in its stack trace). If
     * yes, then we need to send a pinglet.
     */
    private fun isSdkException(exception: Throwable): Boolean {
        // Only the exception and its cause chain are searched; suppressed exceptions are not.
        val stackTrace = exception.stackTrace
        if (stackTrace.any { it.className.startsWith(SDK_PACKAGE_PREFIX) }) return true

        // Check also "deeper" in the cause
        var cause = exception.cause
        while (cause!=null) {
            if (cause.stackTrace.any { it.className.startsWith(SDK_PACKAGE_PREFIX) }) return true
            cause = cause.cause
        }
        return false
    }

    /**
     * Sends pinglets synchronously with general timeout and never crashes
     */
    private fun sendPingletsSync() {
        try {
            // Runs on the crashing thread. If the action or its result is null, nothing is
            // awaited.
            val deferred = sendPingletsAction?.invoke()

            // Wait for pinglets to be sent with timeout (within try-catch to prevent any crashes)
            runBlocking {
                // Blocks the crashing thread for up to 5 s before the previous handler is called.
                withTimeout(5000L) {
                    deferred?.await()
                }
            }
        } catch (_: TimeoutCancellationException) {
            // Timeout exceeded
        } catch (ignored: Exception) {
            // Ignore any exceptions to prevent crashes in crash handler
        }
    }

    /**
     * Registers the global exception handler with the provided send callback.
     * The handler itself is installed only on the first registration.
     *
     * @param sendPingletsAction Callback that sends stored pinglets
     */
    @Synchronized
    fun register(sendPingletsAction: () -> Deferred<PingStatus>?) {
        // Each call replaces the callback, so the most recently registered one serves every crash.
        this.sendPingletsAction = sendPingletsAction

        registerCount++

        // Register the global exception handler only once
        if (!isRegistered) {
            // The previous handler is captured only once, at the first registration, and may be
            // null.
            originalHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, exception ->
                handleUncaughtException(thread, exception)
            }
            isRegistered = true
        }
    }

    /**
     * Unregisters the global exception handler once no registrations remain.
     */
    @Synchronized
    fun unregister() {
        if (isRegistered) {
            // Calls made while not registered are ignored, so extra unregister calls cannot drive
            // the count below zero.
            registerCount--

            // Restore original handler and clean up if no more registrations exist
            if (registerCount <= 0) {
                // Restored even when it is null, so this handler never stays installed
                Thread.setDefaultUncaughtExceptionHandler(originalHandler)
                isRegistered = false
                originalHandler = null
            }
        }
    }
}
