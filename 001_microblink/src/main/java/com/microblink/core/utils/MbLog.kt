package com.microblink.core.utils

import android.util.Log
import java.io.PrintWriter

/**
 * The SDK's log: each message goes to [android.util.Log] and, when [writer] is set, is also printed
 * there.
 */
object MbLog {

    /**
     * How much is logged. A message of a level is logged when [logLevel]'s ordinal is at or above
     * that level's ordinal.
     */
    enum class LogLevel {
        /** Warnings and errors only */
        WarningsAndErrors,

        /** Warnings, errors and information */
        Information
    }

    /**
     * WarningsAndErrors is the lowest level, so [e] and [w] always log.
     */
    var logLevel: LogLevel = LogLevel.WarningsAndErrors

    /**
     * Where every logged message is also printed, for example a file the app keeps; null prints
     * nowhere.
     */
    var writer: PrintWriter? = null

    fun getTag(tag: String): String = "MB_$tag"

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(getTag(tag), message, throwable)
        printToWriter(LogLevel.WarningsAndErrors, getTag(tag), message, throwable)
    }

    fun w(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(getTag(tag), message, throwable)
        printToWriter(LogLevel.WarningsAndErrors, getTag(tag), message, throwable)
    }

    /**
     * Prints one message to [writer], with the stack trace of throwable when there is one.
     */
    fun printToWriter(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        val writer = writer ?: return
        writer.println("$level $tag: $message")
        throwable?.printStackTrace(writer)
        writer.flush()
    }
}
