/*
 * Builds pinglets for errors, log messages and SDK start-up, and queues them on the PingManager
 * together with a session number. There are two queueing paths: one asks PingManager.getInstance
 * for a Context, and the other adds only when getInstanceOrNull returns a manager, doing nothing
 * otherwise. Error pinglets carry the throwable's message, or its class simple name when the
 * message is null, plus a stack trace passed through PingStackTraceProcessor.
 */
package com.microblink.core.ping.util

import android.content.Context
import com.microblink.core.ping.PingManager
import com.microblink.core.ping.pinglets.Error.ErrorType.CRASH
import com.microblink.core.ping.pinglets.Error.ErrorType.NONFATAL
import com.microblink.core.ping.pinglets.Log.LogLevel
import com.microblink.core.ping.pinglets.Log.LogLevel.INFO
import com.microblink.core.ping.pinglets.Log.LogLevel.WARNING
import com.microblink.core.ping.pinglets.Pinglet
import com.microblink.core.ping.pinglets.SdkInitStart
import com.microblink.core.ping.pinglets.SdkInitStart.Product
import com.microblink.core.ping.util.exceptions.PingStackTraceProcessor

/**
 * Entry point for sending pinglets across the code base.
 */
abstract class PingletTracker {

    companion object {

        /**
         * Goes through PingManager.getInstance with the context, unlike the variant below, which
         * needs no context.
         */
        @JvmStatic
        fun addPingletToQueue(
            context: Context,
            pinglet: Pinglet,
            sessionNumber: Int
        ) {
            PingManager
                .getInstance(context)
                .add(pinglet, sessionNumber)
        }

        @JvmStatic
        fun addPingletToQueueIfManagerExists(
            pinglet: Pinglet,
            sessionNumber: Int
        ) {
            // When getInstanceOrNull returns null, the pinglet is dropped silently; this is the
            // only path the crash tracking below uses.
            PingManager.getInstanceOrNull()?.add(pinglet, sessionNumber)
        }
    }

    object Error {
        private fun getErrorMessage(error: Throwable): String {
            // For example, an IllegalStateException with a null message yields
            // "IllegalStateException".
            return error.message ?: error.javaClass.simpleName
        }

        private fun getOptimizedStackTrace(error: Throwable): String {
            return PingStackTraceProcessor.optimizeStackTrace(error)
        }

        fun trackNonFatal(
            context: Context,
            error: Throwable,
            sessionNumber: Int
        ) {
            // Uses the Context path, so the pinglet goes to the manager obtained for this context.
            PingletTracker.addPingletToQueue(
                context = context,
                pinglet = com.microblink.core.ping.pinglets.Error(
                    errorType = NONFATAL,
                    errorMessage = getErrorMessage(error),
                    stackTrace = getOptimizedStackTrace(error)
                ),
                sessionNumber = sessionNumber
            )
        }

        fun trackNonFatalIfManagerExists(
            error: Throwable,
            sessionNumber: Int
        ) {
            PingletTracker.addPingletToQueueIfManagerExists(
                pinglet = com.microblink.core.ping.pinglets.Error(
                    errorType = NONFATAL,
                    errorMessage = getErrorMessage(error),
                    stackTrace = getOptimizedStackTrace(error)
                ),
                sessionNumber = sessionNumber
            )
        }

        /**
         * Uses only the existing-manager path, so when no manager exists the crash is not queued
         * at all.
         */
        fun trackCrashIfManagerExists(
            error: Throwable,
            sessionNumber: Int
        ) {
            PingletTracker.addPingletToQueueIfManagerExists(
                pinglet = com.microblink.core.ping.pinglets.Error(
                    errorType = CRASH,
                    errorMessage = getErrorMessage(error),
                    stackTrace = getOptimizedStackTrace(error)
                ),
                sessionNumber = sessionNumber
            )
        }
    }

    object Log {
        private fun trackLog(
            context: Context,
            logLevel: LogLevel,
            logMessage: String,
            sessionNumber: Int
        ) {
            // Every log pinglet goes through the Context path.
            PingletTracker.addPingletToQueue(
                context,
                pinglet = com.microblink.core.ping.pinglets.Log(
                    logLevel = logLevel,
                    logMessage = logMessage
                ),
                sessionNumber = sessionNumber
            )
        }

        /**
         * sessionNumber defaults to 0 when omitted, so trackInfo(context, "msg") is queued with
         * session 0.
         */
        fun trackInfo(
            context: Context,
            logMessage: String,
            sessionNumber: Int = 0
        ) {
            trackLog(context, INFO, logMessage, sessionNumber)
        }

        fun trackWarning(
            context: Context,
            logMessage: String,
            sessionNumber: Int = 0
        ) {
            trackLog(context, WARNING, logMessage, sessionNumber)
        }
    }

    object SdkInit {
        fun trackSdkInitStart(
            context: Context,
            product: Product,
            userId: String
        ) {
            // The session number comes from SdkInitStart.SESSION_NUMBER rather than from the
            // caller; the platform is always ANDROID and the package name is read from the
            // context.
            PingletTracker.addPingletToQueue(
                context = context,
                pinglet = SdkInitStart(
                    product = product,
                    platform = SdkInitStart.Platform.ANDROID,
                    packageName = context.packageName,
                    userId = userId
                ),
                sessionNumber = SdkInitStart.SESSION_NUMBER
            )
        }
    }
}
