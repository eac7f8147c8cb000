/*
 * Connects OkHttp's CookieJar to WebCookiesManager.Cookie. Requests read the stored cookie string
 * for the URL, and responses write their cookies back and flush. Errors in either direction are
 * swallowed, so loading falls back to an empty list.
 */
package com.microblink.core.internal

import android.net.Uri
import androidx.annotation.Keep
import com.microblink.core.Timberland
import kotlinx.coroutines.runBlocking
import okhttp3.CookieJar
import okhttp3.HttpUrl

@Keep
internal class CookieJars constructor(
    private val webCookiesManager: WebCookiesManager.Cookie
): CookieJar {
    override fun loadForRequest(url: HttpUrl): List<okhttp3.Cookie> {
        return runCatching {
            val uri = Uri.parse(url.toString())

            val cookies = webCookiesManager.cookie(uri)
                ?: return@runCatching listOf()

            // Splits the stored string on ';' and parses each piece against the request URL.
            // Pieces OkHttp cannot parse become null and are dropped.
            cookies.split(';').map { cookie ->
                okhttp3.Cookie.parse(url, "$cookie;")
            }
            .filterNotNull()
            .apply {
                Timberland.d("CookieJars loadForRequest: $this")
            }

        }.getOrDefault(listOf())
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<okhttp3.Cookie>) {
        // CookieJar is synchronous, so this blocks the OkHttp thread until both the store and the
        // flush finish.
        runBlocking {
            runCatching {
                Timberland.d("CookieJars save from response: $cookies")

                webCookiesManager.cookie(
                    domain = "CookieJars",
                    key = Uri.parse(url.toString()),
                    cookies = cookies.map(okhttp3.Cookie::toString)
                )

                webCookiesManager.flush()
            }.onFailure {
                Timberland.e(it)
            }
        }
    }
}
