package com.microblink.stubs

import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the ping (usage data) server, which can't be had here. It runs on this machine,
 * keeps every envelope posted to it (one JSON object, or an array of them) and answers 200;
 * anything else gets 400.
 */
class PingServerStandIn : Closeable {

    /** The envelopes received so far, each as a JSON object. */
    val envelopes: MutableList<JsonObject> = CopyOnWriteArrayList()

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val received = runCatching { Json.parseToJsonElement(request.body.readUtf8()) }.getOrNull()
                when (received) {
                    is JsonObject -> envelopes.add(received)
                    is JsonArray -> envelopes.addAll(received.filterIsInstance<JsonObject>())
                    else -> return MockResponse().setResponseCode(400)
                }
                return MockResponse().setResponseCode(200)
            }
        }
        start()
    }

    /** The address to give the SDK as its ping server. */
    val url: String get() = server.url("/envelopes").toString()

    override fun close() = server.shutdown()
}
