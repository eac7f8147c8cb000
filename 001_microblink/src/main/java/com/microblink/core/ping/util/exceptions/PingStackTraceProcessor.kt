/*
 * Builds a text report for a throwable and every cause beneath it: a header line with class name
 * and message, then that throwable's frames. Each frame list is wrapped, passed through the single
 * shared trimming strategy, and flattened by finalize into printable elements. Runs of omission
 * markers become one count line.
 */
package com.microblink.core.ping.util.exceptions

/**
 * This class serves as the orchestrator class for the entire crash analysis reorganization system.
 * It does the final formatting.
 */
internal object PingStackTraceProcessor {

    private val trimmingStrategy: StackTraceTrimmingStrategy = MiddleOutFallbackStrategy(
        desiredMaxLength = 100,
        strategies = listOf(
            FilterFrameworkStrategy(),
            RemoveRepeatsStrategy(maxRepeats = 5)
        )
    )

    fun optimizeStackTrace(exception: Throwable): String {
        val builder = StringBuilder()

        // Process the primary exception
        builder.appendLine("${exception.javaClass.simpleName}: ${exception.message}")
        // Frames are wrapped as intermediate elements so that strategies can return real frames
        // mixed with omission markers.
        exception.stackTrace.map { OriginalStackTraceElement(it) }
            .run { trimmingStrategy.trimStackTrace(this) }
            .finalize()
            .forEach { builder.appendStackTraceElementLine(it) }

        // Process and append the cause chain
        var cause: Throwable? = exception.cause
        // Each cause gets the same trimming and formatting as the primary exception, until cause
        // returns null.
        while (cause != null) {
            builder.appendLine("Caused by: ${cause.javaClass.simpleName}: ${cause.message}")
            cause.stackTrace.map { OriginalStackTraceElement(it) }
                .run { trimmingStrategy.trimStackTrace(this) }
                .finalize()
                .forEach { builder.appendStackTraceElementLine(it) }

            cause = cause.cause
        }

        return builder.toString()
    }

    private fun StringBuilder.appendStackTraceElementLine(element: StackTraceElement) {
        appendLine("\tat $element")
    }

    /**
     * Omission counts are summed and written as one marker just before the next real frame. For
     * example, markers of 3 and 4 followed by a frame give one marker of 7, then the frame.
     */
    private fun List<IntermediateStackTraceElement>.finalize(): Array<StackTraceElement> {
        val newStackTraceList = mutableListOf<StackTraceElement>()
        var omittedCount = 0

        for (element in this) {
            when (element) {
                is OriginalStackTraceElement -> {
                    if (omittedCount > 0) {
                        newStackTraceList.add(
                            OmittedStackTraceElement(omittedCount).stackTraceElement
                        )
                        omittedCount = 0
                    }
                    newStackTraceList.add(element.stackTraceElement)
                }

                is OmittedStackTraceElement -> omittedCount += element.omittedCount
            }
        }

        // Flushes any omissions left after the last real frame, so a trailing gap is still
        // reported.
        if (omittedCount > 0) {
            newStackTraceList.add(OmittedStackTraceElement(omittedCount).stackTraceElement)
        }

        return newStackTraceList.toTypedArray()
    }
}
