@file:JvmName("HttpResponses")

package com.microblink.core.internal

import com.microblink.logcat.LogcatManager
import java.net.HttpURLConnection
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Creates an HTTP 400 response with this string as its JSON body, used to report an unauthorized request.
 *
 * @param request The original HTTP request that resulted in the unauthorized error
 * @return An OkHttp Response object representing an unauthorized error
 */
internal fun String.toUnauthorized(request: Request): Response {
    // The response is built locally, without a network call. build() throws unless request,
    // protocol, message and code are all set.
    val builder = Response.Builder()
    // Logs the whole body at debug level.
    LogcatManager.event().debug { "Unauthorized ${this}" }
    return builder.body(this.toResponseBody("application/json".toMediaType()))
        .request(request)
        .protocol(Protocol.HTTP_1_1)
        .message("OK")
        .code(HttpURLConnection.HTTP_BAD_REQUEST)
        .build()
}
