/*
 * Tests PingStackTraceProcessor.optimizeStackTrace on a hand-built exception whose trace mixes a
 * deep recursion, reflection frames, a long app middle, one SDK frame and a library tail. frames
 * builds a given number of elements of one class, naming each method from its index.
 */
package com.microblink.core.ping.util.exceptions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PingStackTraceProcessorTest {

    private fun frames(count: Int, className: String, method: (Int) -> String) =
        List(count) { StackTraceElement(className, method(it), "F.kt", 1) }

    @Test
    fun longTraceIsTrimmedToItsLimitKeepingSdkFramesAndCountingWhatIsLeftOut() {
        val cause = RuntimeException("root").apply { stackTrace = frames(1, "com.example.Io") { "read" }.toTypedArray() }
        val error = IllegalStateException("boom", cause).apply {
            // 581 frames in all: 300 identical repeats, 100 reflection, 150 app, 1 SDK and 30
            // library frames.
            stackTrace = (frames(300, "com.example.Recursive") { "call" } +
                frames(100, "java.lang.reflect.Method") { "invoke$it" } +
                frames(150, "com.example.App") { "step$it" } +
                frames(1, "com.microblink.core.Sdk") { "fail" } +
                frames(30, "com.example.Lib") { "step$it" }).toTypedArray()
        }

        val lines = PingStackTraceProcessor.optimizeStackTrace(error).lines()

        val causeAt = lines.indexOf("Caused by: RuntimeException: root")
        assertEquals("IllegalStateException: boom", lines[0])
        // The cause keeps its single frame, and the output ends with a blank line.
        assertEquals(listOf("\tat com.example.Io.read(F.kt:1)", ""), lines.subList(causeAt + 1, lines.size))
        // Lines carrying an omitted count are markers; every other line is a kept frame.
        val (omitted, kept) = lines.subList(1, causeAt).partition { "frames omitted>" in it }
        // The top trace is cut to 100 frames, not counting the marker lines.
        assertEquals(100, kept.size)
        // Only five of the 300 repeated frames stay; the other 295 drop without a count, so the
        // markers add up to 286 - 100 = 186.
        assertEquals(5, kept.count { "com.example.Recursive.call" in it })
        assertTrue(kept.any { "com.microblink.core.Sdk.fail" in it })
        // Repeats past the fifth are dropped uncounted; reflection and the cut middle are counted.
        assertEquals(
            (5 + 100 + 150 + 1 + 30) - 100,
            omitted.sumOf { Regex("<(\\d+) frames omitted>").find(it)!!.groupValues[1].toInt() }
        )
    }
}
