/*
 * Checks device facts and app state under Robolectric. It covers the persisted device id,
 * DeviceInformation's readings, emulator and x86 detection from Build fields, package comparison,
 * lifecycle-driven DeviceState and the logger's enable switch. The emulator and x86 tests first
 * assert the unpatched result and then overwrite Build's static fields with ReflectionHelpers.
 * Those tests therefore rely on Robolectric's defaults at the start of each test.
 */
package com.microblink.core

import android.app.Application
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.microblink.core.internal.DeviceInformation
import com.microblink.core.internal.DeviceStateManagerFactory
import com.microblink.core.internal.Devices
import com.microblink.core.internal.PackageUtils
import com.microblink.core.internal.Processor
import com.microblink.core.internal.Sdk
import com.microblink.core.internal.emulator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

/**
 * Device facts, the application's state and the default logger.
 */
@RunWith(RobolectricTestRunner::class)
class DevicesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun deviceIdIsMadeOnceAndKept() {
        val id = Devices.idfv(app)

        // A second call must return the same id. Its 36 characters match the length of a
        // hyphenated UUID string.
        assertEquals(id, Devices.idfv(app))
        assertEquals(36, id.length)
    }

    @Test
    fun deviceInformationReadsTheDevice() {
        val information = DeviceInformation(app)

        assertEquals(Build.VERSION.SDK_INT, information.apiLevel)
        assertEquals(app.resources.displayMetrics.widthPixels, information.screenWidth)
    }

    @Test
    fun emulatorIsToldByItsHardware() {
        assertFalse(emulator())
        // Setting Build.HARDWARE to "goldfish" alone flips emulator() to true.
        ReflectionHelpers.setStaticField(Build::class.java, "HARDWARE", "goldfish")
        assertTrue(emulator())
    }

    @Test
    fun packageIsComparedWithThisApplication() {
        assertTrue(PackageUtils.isTheSame(app, app.packageName))
        assertFalse(PackageUtils.isTheSame(app, "other.app"))
    }

    @Test
    fun anX86DeviceGetsNoNativeSdk() {
        assertTrue(ProcessorUtils.isProcessorCompatible())
        assertFalse(Processor.DEVICE.x86())
        // With x86_64 as the only supported ABI, Processor.DEVICE.x86() turns true and Sdk.create
        // gives Sdk.NONE.
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("x86_64"))
        assertTrue(Processor.DEVICE.x86())
        assertEquals(Sdk.NONE, Sdk.create(Processor.DEVICE))
    }

    @Test
    fun deviceStateFollowsTheLifecycle() = runBlocking {
        // With no lifecycle owner the factory reports Background. An owner already RESUMED yields
        // Foreground as the stream's first value.
        assertEquals(DeviceState.Background, DeviceStateManagerFactory().get())
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        assertEquals(DeviceState.Foreground, DeviceStateManagerFactory(owner).stream().first())
    }

    @Test
    fun timberlandLogsThroughItsDefaultLoggerWhileEnabled() {
        // Clearing sharedLogger makes Timberland use its default logger, which writes to Android
        // Log. "hidden" is sent while logging is disabled and must not appear.
        Timberland.sharedLogger = null
        Timberland.d("shown")
        Timberland.enable(false)
        Timberland.d("hidden")
        // Re-enabling restores the shared switch so later tests still log.
        Timberland.enable(true)

        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("BlinkReceipt").map { it.msg })
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("BlinkReceipt")[0].type)
    }
}
