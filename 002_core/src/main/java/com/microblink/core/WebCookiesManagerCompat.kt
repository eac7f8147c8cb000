package com.microblink.core

import android.net.Uri
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.google.android.gms.tasks.Task
import com.microblink.core.internal.CloseableCoroutineScope
import com.microblink.logcat.LogcatManager
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.asTask

@Keep
class WebCookiesManagerCompat {
    /**
     * Wrapper around WebCookiesManager
     */
    @Keep
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    class Cookie @JvmOverloads constructor(
        private val cookie: WebCookiesManager.Cookie,
        private val coroutineScope: CloseableCoroutineScope =
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    ) :
        Closeable {

        /**
         * Puts the cookies for the supplied uri and domain.
         *
         * @param domain domain for which the cookies will be set
         * @param uri uri for which the cookies will be set
         * @param cookies collection of cookies
         */
        fun cookie(domain: String, uri: Uri, cookies: List<String>) {
            // Fire-and-forget: the caller gets no result, and failures are only logged.
            coroutineScope.launch {
                try {
                    cookie.cookie(
                        domain,
                        uri,
                        cookies
                    )
                } catch (th: Throwable) {
                    LogcatManager.event().exception { th }
                }
            }
        }

        /**
         * Puts a single cookie for the supplied uri and domain.
         *
         * @param domain domain for which the cookie will be set
         * @param uri uri for which the cookie will be set
         * @param cookies the cookie
         * @return task with the result, false on failure
         */
        fun cookie(domain: String, uri: Uri, cookies: String): Task<Boolean> {
            // Exceptions are caught inside the coroutine, so the returned Task completes with
            // false on failure instead of failing.
            return coroutineScope.async {
                try {
                    cookie.cookie(
                        domain,
                        uri,
                        cookies
                    ).first()
                } catch (th: Throwable) {
                    LogcatManager.event().exception { th }
                    false
                }
            }.asTask()
        }

        /**
         * Returns the cookie for the supplied uri, or null on failure.
         */
        fun cookie(uri: Uri): String? {
            // This overload runs on the calling thread, not in the scope, so its result is
            // available synchronously.
            return try {
                cookie.cookie(uri)
            } catch (th: Throwable) {
                LogcatManager.event().exception { th }
                null
            }
        }

        fun flush() {
            coroutineScope.launch {
                try {
                    cookie.flush()
                } catch (th: Throwable) {
                    LogcatManager.event().exception { th }
                }
            }
        }

        /**
         * Removes cookies for the supplied domain
         * @param domain String domain
         * @param flush flush cookies after removal
         * @param urisToSkip uris that will be skipped during extraction
         * @param additionalUrls provide additional urls for the extraction of cookies
         */
        fun remove(
            domain: String,
            flush: Boolean = false,
            urisToSkip: Set<String> = emptySet(),
            additionalUrls: List<String> = emptyList()
        ): Task<Boolean> {
            // The task reports only the removal result. Flush failures are logged by flush() and
            // never turn it false.
            return coroutineScope.async {
                try {
                    val success =
                        cookie.remove(
                            domain,
                            urisToSkip,
                            additionalUrls
                        ).first()
                    LogcatManager.event().debug { "flushing cookies after removal $flush" }
                    // flush() launches its own coroutine, so the returned task completes without
                    // waiting for the flush.
                    if (flush) flush()
                    LogcatManager.event().debug { "removed cookie from store $success" }
                    success
                } catch (th: Throwable) {
                    LogcatManager.event().exception { th }
                    false
                }
            }.asTask()
        }

        /**
         * Removes all cookies
         */
        fun removeAll(): Task<Boolean> {
            return coroutineScope.async {
                try {
                    cookie.removeAll().first()
                } catch (th: Throwable) {
                    LogcatManager.event().exception { th }
                    false
                }
            }.asTask()
        }

        /**
         * Adds system cookies for the domain and uri
         *
         * @param domain String domain
         * @param uri Uri
         */
        fun add(domain: String, uri: Uri) {
            coroutineScope.launch {
                try {
                    cookie.add(
                        domain,
                        uri
                    )
                } catch (th: Throwable) {
                    LogcatManager.event().exception { th }
                }
            }
        }

        /**
         * Syncs the domain's cookies with system cookie manager
         *
         * @param domain String domain
         */
        fun sync(domain: String) {
            coroutineScope.launch {
                try {
                    cookie.sync(domain)
                } catch (th: Throwable) {
                    LogcatManager.event().exception { th }
                }
            }
        }

        override fun close() {
            kotlin.runCatching {
                LogcatManager.event().debug { "Closing WebCookiesManager Compat" }
                // Errors while closing are logged, not rethrown, so close() never throws from
                // here.
                coroutineScope.close()
            }.recover { th ->
                LogcatManager.event().exception { th }
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: Cookie? = null

        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        fun get(): Cookie =
            synchronized(this) {
                // The check and assignment happen under the lock, so concurrent first callers
                // share one Cookie.
                if (null == instance) {
                    instance = Cookie(WebCookiesManager.get())
                }
                // Re-reads the field rather than returning the new object, because the public var
                // can be written directly.
                instance ?: throw IllegalArgumentException("WebCookiesManagerCompat is not initialized.")
            }
    }
}
