package com.microblink.core.ping.util.exceptions

/**
 * An interface for a strategy that trims a stack trace to fit certain criteria,
 * such as a maximum length or filtering out irrelevant frames.
 */
internal interface StackTraceTrimmingStrategy {
    /**
     * Implementations may return the given list itself, as an empty input shows.
     */
    fun trimStackTrace(stackTrace: List<IntermediateStackTraceElement>): List<IntermediateStackTraceElement>
}
