package com.microblink.core.ping.util.exceptions

/**
 * Intermediate stack trace frame used before Ping serialization.
 */
internal sealed class IntermediateStackTraceElement(val stackTraceElement: StackTraceElement) {
    /**
     * Omitted markers print through their synthetic frame, whose class is "..." and whose method
     * name carries the count.
     */
    override fun toString(): String {
        return stackTraceElement.toString()
    }
}
