package com.microblink.stubs

import java.io.Closeable
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the licence server that grants online licences their server permission, which
 * can't be had here. It runs on this machine and refuses every request.
 */
class LicenceServerStandIn : Closeable {

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setResponseCode(403)
                .setBody("""{"error":"no licence is granted by this server"}""")
        }
        start()
    }

    /** The address to give `BaltazarService` through its `com.microblink.baltazar.url` property. */
    val url: String get() = server.url("/api/v1/status/check").toString()

    override fun close() = server.shutdown()
}
