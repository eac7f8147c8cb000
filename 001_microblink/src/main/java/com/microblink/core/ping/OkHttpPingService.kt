package com.microblink.core.ping

import com.microblink.core.ping.pinglets.PingletEnvelope
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends envelopes to the ping server as JSON, one envelope as an object, several as an array.
 */
internal class OkHttpPingService : PingService {

    private val client = OkHttpClient()

    /** Writes an envelope's timestamp and id even where they equal a freshly made default. */
    private val json = Json { encodeDefaults = true }

    @Volatile
    private var pingServerUrl = DEFAULT_PING_SERVER_URL

    override fun setPingServerUrl(url: String) {
        pingServerUrl = url
    }

    override suspend fun sendEnvelopes(envelopes: List<PingletEnvelope>): PingStatus =
        post(json.encodeToString(envelopes))

    override suspend fun sendEnvelope(envelope: PingletEnvelope): PingStatus =
        post(json.encodeToString(envelope))

    /**
     * A 2xx answer is [PingStatus.Success], any other answer [PingStatus.Failure], and no answer
     * [PingStatus.NetworkError].
     */
    private suspend fun post(json: String): PingStatus = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(pingServerUrl)
            .post(json.toRequestBody("application/json".toMediaType()))
            .build()
        try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) PingStatus.Success else PingStatus.Failure
            }
        } catch (e: IOException) {
            PingStatus.NetworkError
        }
    }

    private companion object {
        const val DEFAULT_PING_SERVER_URL = "https://ping.microblink.com/api/v1/envelopes"
    }
}
