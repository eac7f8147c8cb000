package com.microblink.examples

import com.microblink.stubs.PingServerStandIn
import com.microblink.stubs.ResourceServerStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The examples' host: Robolectric is their Android, the stand-ins their servers.
 */
@RunWith(RobolectricTestRunner::class)
class ExamplesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun blinkId() = ResourceServerStandIn(context.cacheDir).use { resources ->
        PingServerStandIn().use { pings -> BlinkIdExample.run(context, resources.url, pings.url) }
    }
}
