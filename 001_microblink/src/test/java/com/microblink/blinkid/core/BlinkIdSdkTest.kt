/*
 * Robolectric tests of starting and closing the BlinkID SDK. A refused licence key and a resource
 * set that cannot be downloaded must each throw and leave BlinkIdSdk.sdkInstance null. Closing an
 * SDK must make its sessions refuse further images.
 */
package com.microblink.blinkid.core

import android.graphics.Bitmap
import com.microblink.core.InvalidLicenseKeyException
import com.microblink.core.SdkInitializationException
import com.microblink.core.image.InputImage
import com.microblink.core.license.LicenseManager
import com.microblink.core.utils.localFilesPath
import com.microblink.stubs.ResourceServerStandIn
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BlinkIdSdkTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun startWithAKeyIsRefusedAndLeavesNoInstance() {
        assertThrows(InvalidLicenseKeyException::class.java) {
            // Downloads are off here, so the start reaches the key check without needing any
            // resource server.
            runBlocking { BlinkIdSdk.initializeSdk(context, BlinkIdSdkSettings("any key", downloadResources = false)) }
        }
        assertNull(BlinkIdSdk.sdkInstance)
    }

    @Test
    fun resourcesThatCannotBeDownloadedStopTheStart() = ResourceServerStandIn(context.cacheDir).use { server ->
        val settings = BlinkIdSdkSettings("any key", resourceDownloadUrl = server.url)
        assertThrows(SdkInitializationException::class.java) {
            runBlocking { BlinkIdSdk.initializeSdk(context, settings) }
        }
        // The local resource folder exists afterwards even though the start failed.
        assertTrue(File(context.localFilesPath(settings.resourceLocalFolder)).isDirectory)
        assertNull(BlinkIdSdk.sdkInstance)
    }

    @Test
    fun closingTheSdkClosesItsSessions() = runBlocking {
        val queue = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        // The SDK is built directly rather than through initializeSdk, with one single-thread
        // queue shared with its LicenseManager.
        val sdk = BlinkIdSdk(context, BlinkIdSdkSettings("any key"), queue, LicenseManager(context, queue))
        val session = sdk.createScanningSession()

        sdk.close()

        // process reports the closed session through a failed Result instead of throwing.
        assertTrue(session.process(InputImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))).isFailure)
    }
}
