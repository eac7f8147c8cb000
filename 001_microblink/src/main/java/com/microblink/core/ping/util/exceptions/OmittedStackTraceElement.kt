package com.microblink.core.ping.util.exceptions

/**
 * Omitted stack trace marker used when a strategy removes consecutive frames.
 */
internal class OmittedStackTraceElement(
    val omittedCount: Int,
) : IntermediateStackTraceElement(
    StackTraceElement(
        "...",
        "<$omittedCount frames omitted>",
        null,
        -1
    )
)
