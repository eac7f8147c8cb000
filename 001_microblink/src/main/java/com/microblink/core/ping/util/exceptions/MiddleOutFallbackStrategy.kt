package com.microblink.core.ping.util.exceptions

/**
 * Stack trace trimming strategy that first applies the given strategies in order
 * and falls back to middle-out trimming if the result is still too long.
 */
internal class MiddleOutFallbackStrategy(
    private val desiredMaxLength: Int = 1024,
    private val strategies: List<StackTraceTrimmingStrategy> = listOf(
        RemoveRepeatsStrategy(10),
    )
) : StackTraceTrimmingStrategy {

    /**
     * Strategies run in list order, each on the previous one's output.
     */
    override fun trimStackTrace(stackTrace: List<IntermediateStackTraceElement>): List<IntermediateStackTraceElement> {
        var result = stackTrace
        strategies.forEach { strategy ->
            result = strategy.trimStackTrace(result)
        }

        // If the result is still above the max length, do the Middle-Out trimming
        if (result.size > desiredMaxLength) {
            // The result can still exceed the limit, because MiddleOutStrategy counts only
            // original frames and keeps every omitted marker.
            val middleOut = MiddleOutStrategy(desiredMaxLength)
            result = middleOut.trimStackTrace(result)
        }

        return result
    }
}
