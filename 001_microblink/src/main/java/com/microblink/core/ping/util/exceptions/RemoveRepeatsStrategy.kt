package com.microblink.core.ping.util.exceptions

/**
 * A strategy that removes excessively repeated stack trace elements.
 *
 * It works by counting occurrences of each method and keeping only the first `maxRepeats`
 * occurrences. Further occurrences are dropped; already omitted elements are kept as they are.
 *
 * @param maxRepeats The maximum number of allowed repetitions for a single method before
 * its elements are omitted. For example, if `maxRepeats` is 10, the 11th
 * and subsequent occurrences of a method will be removed. The default is 10.
 */
internal class RemoveRepeatsStrategy(private val maxRepeats: Int = 10) : StackTraceTrimmingStrategy {

    override fun trimStackTrace(stackTrace: List<IntermediateStackTraceElement>): List<IntermediateStackTraceElement> {
        if (stackTrace.isEmpty()) return stackTrace

        val processedStack = mutableListOf<IntermediateStackTraceElement>()
        val repeatCounts = mutableMapOf<String, Int>()

        for (element in stackTrace) {

            when (element) {
                is OriginalStackTraceElement -> {
                    // The key ignores file and line number, so frames of the same class and method
                    // share one count, overloads included.
                    val methodKey = "${element.stackTraceElement.className}.${element.stackTraceElement.methodName}"
                    // The count spans the whole trace, not just adjacent runs. With maxRepeats 5,
                    // the sixth occurrence is dropped even when other frames lie between.
                    val currentCount = repeatCounts.getOrDefault(methodKey, 0) + 1
                    repeatCounts[methodKey] = currentCount

                    if (currentCount <= maxRepeats) processedStack.add(element)
                }

                is OmittedStackTraceElement -> processedStack.add(element)
            }
        }

        return processedStack
    }
}
