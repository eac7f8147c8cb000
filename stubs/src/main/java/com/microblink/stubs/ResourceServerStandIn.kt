package com.microblink.stubs

import java.io.Closeable
import java.io.File
import java.security.MessageDigest
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Stand-in for the resource download server (CDN), which can't be had here. It runs on this
 * machine and answers `GET <url>/<hash>` with the file of [folder] whose SHA-256 is that hash, and
 * 404 when no file has it.
 */
class ResourceServerStandIn(private val folder: File) : Closeable {

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val hash = request.requestUrl?.pathSegments?.lastOrNull()
                val file = folder.listFiles()?.firstOrNull { it.isFile && sha256(it) == hash }
                    ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(Buffer().write(file.readBytes()))
            }
        }
        start()
    }

    /** The address to give the SDK as its resource download URL. */
    val url: String get() = server.url("/resources").toString()

    override fun close() = server.shutdown()

    private fun sha256(file: File): String =
        MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
}
