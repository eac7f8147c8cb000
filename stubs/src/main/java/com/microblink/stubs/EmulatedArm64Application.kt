package com.microblink.stubs

import android.app.Application
import android.os.Build
import org.robolectric.util.ReflectionHelpers

/**
 * Stand-in for an arm64-v8a device, which the tests and the example run on.
 *
 * Robolectric reports `armeabi-v7a`, for which `ProcessorUtils` asks the host's /proc/cpuinfo for
 * "neon"; neither x86 nor Arm64 Linux hosts list it, so no native library would load. Named as
 * `application` in each part's robolectric.properties, it runs before every test.
 */
class EmulatedArm64Application : Application() {

    override fun onCreate() {
        super.onCreate()
        ReflectionHelpers.setStaticField(Build::class.java, "CPU_ABI", "arm64-v8a")
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("arm64-v8a"))
    }
}
