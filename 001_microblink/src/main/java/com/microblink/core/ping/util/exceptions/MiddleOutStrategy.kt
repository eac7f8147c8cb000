package com.microblink.core.ping.util.exceptions

/**
 * Stack trace trimming strategy that performs the simplest trimming,
 * by cutting the stack trace in the middle. It keeps the X top-most and X bottom-most frames.
 *
 */
internal class MiddleOutStrategy(
    private val desiredMaxLength: Int = 1024,
    private val keepPackages: Set<String> = setOf(SDK_PACKAGE_PREFIX)
) : StackTraceTrimmingStrategy {

    /**
     * Checks if the frame should be kept with max priority
     */
    private fun shouldKeepFrame(element: IntermediateStackTraceElement): Boolean {
        val className = element.stackTraceElement.className
        return keepPackages.any { className.startsWith(it) }
    }

    /**
     * Frames from keepPackages are dropped only if they alone fill the limit. Omitted markers are
     * always kept and do not count toward desiredMaxLength.
     */
    override fun trimStackTrace(stackTrace: List<IntermediateStackTraceElement>): List<IntermediateStackTraceElement> {
        // 1. Parse frames
        val keptMainPriority = mutableListOf<IndexedFrame>()
        val keptMaybePriority = mutableListOf<IndexedFrame>()
        val keptOmittedMarkers = mutableListOf<IndexedFrame>()
        stackTrace.forEachIndexed { index, element ->
            val parsedElement = IndexedFrame(index, element)
            when (element) {
                is OriginalStackTraceElement -> if (shouldKeepFrame(element)) {
                    keptMainPriority.add(parsedElement)
                } else {
                    keptMaybePriority.add(parsedElement)
                }
                is OmittedStackTraceElement -> keptOmittedMarkers.add(parsedElement)
            }
        }

        // 2. Early return if stack trace fits within limits
        if (keptMainPriority.size + keptMaybePriority.size <= desiredMaxLength) {
            // Returns the input list itself, unchanged.
            return stackTrace
        }

        // 3. If main priory frames alone are too much, return them
        if (keptMainPriority.size >= desiredMaxLength) {
            // Markers and other frames are all dropped here and no gap markers are added. For
            // example, with a limit of 1024 and 1500 SDK frames, all 1500 are returned.
            return keptMainPriority.map { it.element }
        }

        // At this point, it means the stack trace is too long, and at least one frame can be dropped
        // The exact choice is made based on simple heuristic

        // 4. Fill remaining space with frames near the crash (top and bottom of stack)
        val remaining = desiredMaxLength - keptMainPriority.size
        val filteredMaybePriority = if (keptMaybePriority.size > remaining) {
            // Get half from the top of the list and half from the bottom
            val topHalf = remaining / 2
            val bottomHalf = remaining - topHalf
            // The two halves cannot overlap, because keptMaybePriority.size is greater than
            // remaining.
            keptMaybePriority.take(topHalf) + keptMaybePriority.takeLast(bottomHalf)
        } else {
            keptMaybePriority
        }


        // 5. Combine and sort chosen frames by original index
        val chosen = (keptMainPriority + filteredMaybePriority + keptOmittedMarkers)
            .sortedBy { it.originalIndex }

        // 6. Generate list of frames with omitted counts
        val output = mutableListOf<IntermediateStackTraceElement>()
        var previousIndex = -1
        for (frame in chosen) {
            // Each gap becomes one marker of its size. Indexes 3 then 7 add a marker for 3 frames.
            // No marker is emitted before the first chosen frame, and adjacent markers are not
            // merged.
            if (previousIndex != -1 && frame.originalIndex > previousIndex + 1) {
                val omittedCount = frame.originalIndex - previousIndex - 1
                output.add(
                    OmittedStackTraceElement(omittedCount)
                )
            }
            output.add(frame.element)
            previousIndex = frame.originalIndex
        }
        return output
    }

    data class IndexedFrame(val originalIndex: Int, val element: IntermediateStackTraceElement)
}
