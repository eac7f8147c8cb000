package com.microblink.core.ping.util.exceptions

/**
 * Stack trace trimming strategy that replaces framework frames with omitted markers.
 */
internal class FilterFrameworkStrategy(
    private val frameworkPackages: Set<String> = setOf(
        // Java core
        "java.lang.reflect",
        "java.lang.Thread",
        "java.util.concurrent",
        "java.lang.invoke",

        // Android platform
        "android.app",
        "android.os",
        "android.view",
        "android.widget",
        "android.content",
        "android.hardware",
        "com.android",

        // AndroidX
        "androidx.activity",
        "androidx.fragment",
        "androidx.lifecycle",
        "androidx.core",
        "androidx.appcompat",

        // Jetpack Compose
        "androidx.compose.runtime.internal",
        "androidx.compose.ui",
        "androidx.compose.foundation",
        "androidx.compose.animation.core",

        // Kotlin coroutines
        "kotlinx.coroutines.internal",
        "kotlinx.coroutines.scheduling",
        "kotlinx.coroutines.EventLoop",
        "kotlin.coroutines.jvm.internal",

        // OkHttp internals
        "okhttp3.internal",
        "okio.internal",

        // Runtime
        "dalvik.system",
        "art.runtime"
    )
) : StackTraceTrimmingStrategy {

    /**
     * Output has one entry per input frame. Each framework frame becomes its own one-frame marker,
     * so a run of framework frames yields several markers, and existing markers pass through
     * unchanged.
     */
    override fun trimStackTrace(stackTrace: List<IntermediateStackTraceElement>): List<IntermediateStackTraceElement> {
        // The simple implementation can be just "filter based on packages in line"
        return stackTrace.map { element ->
            when (element) {
                is OriginalStackTraceElement -> {
                    // if the class name starts with a prefix that is package of framework classes,
                    // then mark it as omitted.
                    val className = element.stackTraceElement.className
                    // This is a plain prefix match, so "java.lang.Thread" also matches
                    // "java.lang.ThreadLocal", and "android.app" matches any class name that
                    // begins with those characters.
                    if (frameworkPackages.any { className.startsWith(it) }) {
                        OmittedStackTraceElement(1)
                    } else {
                        element
                    }
                }
                is OmittedStackTraceElement -> element
            }
        }
    }
}
