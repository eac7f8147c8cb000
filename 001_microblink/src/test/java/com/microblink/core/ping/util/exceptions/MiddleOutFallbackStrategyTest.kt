package com.microblink.core.ping.util.exceptions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MiddleOutFallbackStrategyTest {

    private fun frame(className: String, method: String) =
        OriginalStackTraceElement(StackTraceElement(className, method, "F.kt", 1))

    @Test
    fun repeatsAreDroppedThenTheMiddleIsCutKeepingSdkFrames() {
        val trace = (0 until 300).map { frame("com.example.Recursive", "call") } +
            (0 until 30).map { frame("com.example.App", "step$it") } +
            frame("com.microblink.core.Sdk", "fail") +
            (0 until 30).map { frame("com.example.Lib", "step$it") }

        val trimmed = MiddleOutFallbackStrategy(
            desiredMaxLength = 20,
            strategies = listOf(RemoveRepeatsStrategy(maxRepeats = 5))
        ).trimStackTrace(trace)

        val frames = trimmed.filterIsInstance<OriginalStackTraceElement>()
        assertEquals(20, frames.size)
        assertEquals(5, frames.count { it.stackTraceElement.className == "com.example.Recursive" })
        assertTrue(frames.any { it.stackTraceElement.className == "com.microblink.core.Sdk" })
        assertEquals(
            (5 + 30 + 1 + 30) - 20,
            trimmed.filterIsInstance<OmittedStackTraceElement>().sumOf { it.omittedCount }
        )
    }
}
