package com.microblink.core.ping.util.exceptions

/**
 * Original stack trace frame captured from the current runtime.
 */
internal class OriginalStackTraceElement(stackTraceElement: StackTraceElement) :
    IntermediateStackTraceElement(stackTraceElement)
