/*
 * Wraps Android's CookieManager so cookies can be written, read, flushed and cleared through
 * suspend functions and flows, and records through CookieStorage which URIs were touched under
 * each key. The list form of cookie writes each string in turn by taking the first value of the
 * single-cookie flow, which calls setCookie on the main dispatcher and forwards its callback
 * result. remove reads the URIs stored for a domain and overwrites each cookie found there with an
 * expired, empty copy and its variants. It then expires any extra cookies it was given and drops
 * the domain from storage, so only URIs recorded earlier through add get cleared. Most failures
 * are logged through events rather than thrown.
 */
package com.microblink.core.internal

import android.net.Uri
import android.webkit.CookieManager
import androidx.annotation.Keep
import com.microblink.core.Events
import com.microblink.core.cookies.cookieVariantsForUri
import com.microblink.core.cookies.replaceValue
import com.microblink.core.cookies.withExpires
import com.microblink.core.cookies.withPath
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

@Keep
internal class WebCookiesImpl(
    val manager: CookieManager,
    private val storage: CookieStorage,
    val events: Events = Events.NONE,
) : WebCookiesManager.Cookie {
    /**
     * first() takes the first value from the single-cookie flow and then cancels it, so each
     * cookie is fully written before the next one starts; a failing cookie is logged and the rest
     * still go ahead.
     */
    override suspend fun cookie(domain: String, key: Uri, cookies: List<String>) {
        try {
            events.log { "cookie count ${cookies.size}" }
            // allow cookies to be set in the sequence how they've been added
            for (cookie in cookies) {
                try {
                    val result = cookie(domain, key, cookie).first()
                    events.log { "cookies success: $result" }
                } catch (cause: Throwable) {
                    events.throwable { cause }
                }
            }
        } catch (cause: Throwable) {
            events.throwable { cause }
        }
        events.log { "awaiting for cookie jar to be closed" }
    }

    /**
     * Emits the setCookie callback's result, or false if the call throws. callbackFlow requires
     * awaitClose before the block ends, and here it keeps the flow open until the collector
     * cancels it.
     */
    override fun cookie(domain: String, key: Uri, cookie: String): Flow<Boolean> = callbackFlow {
        try {
            withContext(Dispatchers.Main) {
                manager.setCookie(key.toString(), cookie) { result ->
                    events.log { "setting cookies['$domain']: $key, results: $result" }
                    trySend(result)
                }
            }
        } catch (cause: Throwable) {
            events.throwable { cause }
            trySend(false)
        }
        events.log { "awaiting for cookie jar to be closed" }
        awaitClose {
            // no op
        }
    }

    /**
     * Returns the cookie header string that CookieManager holds for the URI, or null when it has
     * none or the call throws.
     */
    override fun cookie(key: Uri): String? {
        return try {
            manager.getCookie(key.toString())?.also {
                events.log { "cookie from key:$key" }
            }
        } catch (cause: Throwable) {
            events.throwable { cause }
            null
        }
    }

    /**
     * Runs flush on the IO dispatcher so persisting the cookie state does not block the caller's
     * thread.
     */
    override suspend fun flush() {
        withContext(Dispatchers.IO) {
            try {
                events.log { "syncing the cookie state" }
                manager.flush()
            } catch (cause: Throwable) {
                events.throwable { cause }
            }
        }
    }

    override fun remove(
        domain: String,
        urisToSkip: Set<String>,
        additionalCookiesToRemove: List<Pair<String?, String?>>?,
    ): Flow<Boolean> = callbackFlow {
        // URIs stored for this domain
        val remaining = storage.get(domain)
        // With nothing stored for the domain and no additional cookies, the flow closes without
        // emitting any value.
        if (remaining.isEmpty() && additionalCookiesToRemove.isNullOrEmpty()) {
            // Closing first lets awaitClose return at once, so a collector sees the flow complete
            // without receiving any value.
            close()
            awaitClose {
                // no op
            }
            return@callbackFlow
        }
        // a moment in the past, so the overwritten cookies expire at once
        val expDateStr = DateUtils.dateToString(
            DateUtils.HTTP_HEADER_DATE_FORMATTER,
            Date(System.currentTimeMillis() - 1L)
        )
        try {
            remaining.forEach { uri ->
                if (uri.toString() in urisToSkip) {
                    events.log { "Clear cookie skipped URI $uri" }
                    return@forEach
                }
                val cookieStr = cookie(uri) ?: run {
                    events.log { "No cookies for uri: $uri" }
                    return@forEach
                }
                // For example, "a=1; b=2" splits into "a=1" and " b=2". Each part that
                // Cookie.parse accepts becomes the same name with an empty value, an expiry one
                // millisecond ago and path "/". Parts it rejects are dropped.
                val toDismiss = cookieStr.split(';').mapNotNull { part ->
                    Cookie.parse(part)?.let {
                        it.replaceValue("").withExpires(expDateStr).withPath("/")
                    }
                }

                // adding other cookie variants for this uri
                val domainCookies = mutableListOf<Cookie>()
                toDismiss.forEach { tdCookie ->
                    domainCookies += tdCookie.cookieVariantsForUri(uri)
                }

                // This suspends until every variant for this URI has been written, so the URIs are
                // cleared one after another.
                cookie(
                    domain,
                    uri,
                    domainCookies.map { it.value }
                )
            }
            if (additionalCookiesToRemove != null) {
                additionalCookiesToRemove.forEach { cookie ->
                    try {
                        // The formatted expiry can be null; in that case the extra cookie is only
                        // logged and is not overwritten.
                        if (expDateStr == null) {
                            events.log { "additional cookie overwrite failure: null expiredDate" }
                        } else {
                            // The first item of the pair is parsed as the target URI, and the
                            // expiry and Max-Age=0 attributes are appended to the second item's
                            // text.
                            val success = cookie(
                                domain,
                                Uri.parse(cookie.first),
                                "${cookie.second} expires=$expDateStr; Max-Age=0;"
                            ).first()
                            events.log { "additional cookie overwrite success: $success" }
                        }
                    } catch (cause: Throwable) {
                        events.throwable { cause }
                    }
                }
            } else {
                events.log { "No additional cookie to remove" }
            }
            // The domain is dropped from storage and true is emitted only when every step above
            // completes. An exception skips both, leaving the flow open with no value.
            storage.remove(domain)
            trySend(true)
        } catch (cause: Throwable) {
            events.throwable { cause }
        }

        awaitClose {
            // no op
        }
    }

    override fun removeAll(): Flow<Boolean> = callbackFlow {
        events.log { "removing all cookies from cookies manager" }
        try {
            // Storage is cleared before the request, so a collector that ends the flow at the
            // removal callback's first value can't cancel it; the callback is not waited for.
            storage.removeAll()
            manager.removeAllCookies { results ->
                events.log { "remove all cookies results: $results" }
                trySend(results)
            }
        } catch (cause: Throwable) {
            events.throwable { cause }
        }
        awaitClose {
            // no op
        }
    }

    /**
     * Records the URI under this key so a later remove call with the same string finds it and
     * clears its cookies.
     */
    override suspend fun add(retailer: String, uri: Uri) {
        storage.add(retailer, uri)
    }
}
