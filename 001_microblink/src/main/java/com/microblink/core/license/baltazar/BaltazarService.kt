package com.microblink.core.license.baltazar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client of the licence server, which grants the server permission of online licences.
 */
class BaltazarService {

    companion object {
        private const val BALTAZAR_URL = "https://baltazar.microblink.com/api/v1/status/check"

        /** System property that points the client at another licence server. */
        const val BALTAZAR_URL_PROPERTY = "com.microblink.baltazar.url"

        private val client = OkHttpClient()

        @Serializable
        data class BaltazarRequest(
            val productName: String,
            val buildVersion: String,
            val licenseId: String,
            val licensee: String,
            val applicationIds: List<String>,
            val packageName: String,
        )

        /**
         * @param jsonString the server's answer, handed to the native code as it is.
         */
        data class BaltazarResponse(val isSuccess: Boolean, val jsonString: String?)

        /**
         * Posts the request as JSON to the licence server and hands back its answer. Network errors
         * are thrown.
         */
        suspend fun baltazarCheckStatus(request: BaltazarRequest): BaltazarResponse = withContext(Dispatchers.IO) {
            val httpRequest = Request.Builder()
                .url(System.getProperty(BALTAZAR_URL_PROPERTY) ?: BALTAZAR_URL)
                .post(Json.encodeToString(request).toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(httpRequest).execute().use { response ->
                BaltazarResponse(response.isSuccessful, response.body?.string())
            }
        }
    }
}
