/*
 * Decides whether the CPU suits the native code: on devices listing armeabi-v7a it requires the
 * neon feature in /proc/cpuinfo, and elsewhere it accepts. DEVICE is a shared default instance,
 * and the open methods let subclasses replace the checks.
 */
package com.microblink.core.internal

import android.os.Build
import androidx.annotation.Keep
import kotlin.jvm.JvmField
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer

@Keep
open class Processor {
    companion object {
        private const val PATH = "/proc/cpuinfo"
        private const val NEON_REQUIRED = true

        @JvmField
        val DEVICE = object : Processor() {}
    }

    private fun neon(): Boolean {
        FileSystem.SYSTEM.source(PATH.toPath()).use { source ->
            source.buffer().use { bufferedSource ->
                while (true) {
                    // Reads until end of file; a line containing "neon" anywhere, such as a
                    // Features line, returns true at once.
                    val line = bufferedSource.readUtf8Line() ?: break
                    if (line.contains("neon")) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun isArm7Processor(): Boolean = Build.SUPPORTED_ABIS.contains("armeabi-v7a")

    open fun x86(): Boolean =
        Build.SUPPORTED_ABIS.contains("x86") || Build.SUPPORTED_ABIS.contains("x86_64")

    open fun compatible(): Boolean =
        if (isArm7Processor() && NEON_REQUIRED) neon() else true
}
