/*
 * Runs each example as a Robolectric test with its own local servers. The receipt example reaches
 * a MockWebServer run by ReceiptServicesServer through ServiceGenerator's system property. The
 * scanning example gets a resource server over the cache folder and a ping server. use closes each
 * server when its test returns or throws.
 */
package com.microblink.examples

import android.Manifest
import com.microblink.core.internal.services.ServiceGenerator
import com.microblink.stubs.PingServerStandIn
import com.microblink.stubs.ReceiptServicesServer
import com.microblink.stubs.ResourceServerStandIn
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The examples' host: Robolectric is their Android, with the permissions the parts' manifests ask
 * for, and the stand-ins are their servers.
 */
@RunWith(RobolectricTestRunner::class)
class ExamplesTest {

    /**
     * JUnit makes a new instance for each test, so the permissions are granted again before each
     * test body runs.
     */
    private val context = RuntimeEnvironment.getApplication().also {
        shadowOf(it).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
    }

    @Test
    fun receiptCore() = MockWebServer().use { server ->
        server.dispatcher = ReceiptServicesServer()
        System.setProperty(ServiceGenerator.SERVER_PROPERTY, server.url("/").toString())
        ReceiptCoreExample.run(context)
    }

    @Test
    fun blinkId() = ResourceServerStandIn(context.cacheDir).use { resources ->
        PingServerStandIn().use { pings -> BlinkIdExample.run(context, resources.url, pings.url) }
    }
}
