/*
 * Keeps one shared cookie store per process and a callback-style wrapper around it. The companion
 * builds the store once from the platform CookieManager and disk-backed storage, and caches it in
 * a volatile field under a lock. Compat adapts the store's suspend and Flow methods for callers
 * without coroutines. Fire-and-forget calls are launched on its scope, and calls with results run
 * async and come back as a Play Services Task. Errors are passed to events rather than thrown.
 */
package com.microblink.core.internal

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import androidx.annotation.Keep
import com.google.android.gms.tasks.Task
import com.microblink.core.Events
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.asTask

class WebCookiesManager {

    @Keep
    interface Cookie {
        suspend fun cookie(domain: String, key: Uri, cookies: List<String>)

        /**
         * Compat reads only the first value this Flow emits.
         */
        fun cookie(domain: String, key: Uri, cookie: String): Flow<Boolean>

        fun cookie(key: Uri): String?

        suspend fun flush()

        fun remove(
            domain: String,
            urisToSkip: Set<String> = emptySet(),
            additionalCookiesToRemove: List<Pair<String?,String?>>?,
        ): Flow<Boolean>

        fun removeAll(): Flow<Boolean>

        suspend fun add(retailer: String, uri: Uri)
    }

    @Keep
    companion object {

        /**
         * If this is already set, get returns it unchanged and ignores the context and events it
         * is given.
         */
        @Volatile
        @JvmField
        var instance: Cookie? = null

        @JvmOverloads
        @JvmStatic
        fun get(context: Context, events: Events = Events.NONE): Cookie =
            synchronized(this) {
                instance ?: WebCookiesImpl(
                    manager = CookieManager.getInstance(),
                    storage = CookieStorage.create(
                        type = Disk,
                        context = context.applicationContext,
                        events = events
                    ),
                    events = events
                ).also { instance = it }
            }

    }

    @Keep
    class Compat @JvmOverloads constructor(
        private val cookie: Cookie,
        private val coroutineScope: CloseableCoroutineScope =
            CloseableCoroutineScope(
                SupervisorJob() + Dispatchers.Main.immediate
            ),
        private val events: Events = Events.NONE,
    ) : Closeable {

        fun cookie(domain: String, uri: Uri, cookies: List<String>) {
            coroutineScope.launch {
                try {
                    this@Compat.cookie.cookie(domain, uri, cookies)
                } catch (e: Throwable) {
                    events.throwable { e }
                }
            }
        }

        /**
         * The Task completes with the flow's first value, or with false if any error occurs.
         */
        fun cookie(domain: String, uri: Uri, cookie: String): Task<Boolean> {
            return coroutineScope.async {
                try {
                    this@Compat.cookie.cookie(domain, uri, cookie).first()
                } catch (e: Throwable) {
                    events.throwable { e }
                    false
                }
            }.asTask()
        }

        /**
         * Runs synchronously on the caller's thread. Null means either an error or that no cookie
         * was found.
         */
        fun cookie(uri: Uri): String? {
            return try {
                cookie.cookie(uri)
            } catch (e: Throwable) {
                events.throwable { e }
                null
            }
        }

        fun flush() {
            coroutineScope.launch {
                try {
                    cookie.flush()
                } catch (e: Throwable) {
                    events.throwable { e }
                }
            }
        }

        fun remove(
            domain: String,
            flushAfterRemoval: Boolean = false,
            urisToSkip: Set<String> = emptySet(),
            additionalCookiesToRemove: List<Pair<String?,String?>>,
        ): Task<Boolean> {
            return coroutineScope.async {
                try {
                    val removed = cookie
                        .remove(domain, urisToSkip, additionalCookiesToRemove)
                        .first()

                    events.log {
                        "flushing cookies after removal $flushAfterRemoval"
                    }
                    // flush() launches its own coroutine and is not awaited, so the returned Task
                    // can finish before the flush does.
                    if (flushAfterRemoval) {
                        flush()
                    }

                    events.log {
                        "removed cookie from store $removed"
                    }
                    // The result reflects only the removal, not the flush.
                    removed
                } catch (e: Throwable) {
                    events.throwable { e }
                    false
                }
            }.asTask()
        }

        fun removeAll(): Task<Boolean> {
            return coroutineScope.async {
                try {
                    cookie.removeAll().first()
                } catch (e: Throwable) {
                    events.throwable { e }
                    false
                }
            }.asTask()
        }

        fun add(retailer: String, uri: Uri) {
            coroutineScope.launch {
                try {
                    cookie.add(retailer, uri)
                } catch (e: Throwable) {
                    events.throwable { e }
                }
            }
        }

        /**
         * Errors while closing are logged and not rethrown.
         */
        override fun close() {
            try {
                events.log { "Closing WebCookiesManager Compat" }
                coroutineScope.close()
            } catch (e: Throwable) {
                events.throwable { e }
            }
        }
    }
}
