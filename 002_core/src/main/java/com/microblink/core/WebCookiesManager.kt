package com.microblink.core

import android.net.Uri
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.microblink.core.internal.WebCookiesImpl
import com.microblink.logcat.LogcatManager
import kotlinx.coroutines.flow.Flow

/**
 * Holds the shared [Cookie] instance used to manage web cookies.
 *
 * Call [configure] to choose the [CookieStorageType]; otherwise [get] configures the
 * instance with [CookieStorageType.DataStore] on first use.
 */
@Keep
class WebCookiesManager {

    @Keep
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    interface Cookie {

        /**
         * Stores the given cookies for the given [uri].
         *
         * @param domain The url's domain
         * @param uri The target URL
         * @param cookies The cookies to set
         */
        suspend fun cookie(domain: String, uri: Uri, cookies: List<String>)

        /**
         * Stores a single cookie for the given [uri], returning a [Flow] of `Boolean`
         * with the result of the operation.
         *
         * @param domain The url's domain
         * @param uri The target URL
         * @param cookie The single cookie to set
         */
        fun cookie(domain: String, uri: Uri, cookie: String): Flow<Boolean>

        /**
         * Returns the cookies for the given [uri] as a string, or null.
         */
        fun cookie(uri: Uri): String?

        /**
         * Returns the cookies for the given [uri] as a list, or null.
         */
        fun cookieInfo(uri: Uri): List<String>?

        /**
         * Flushes the stored cookies.
         */
        suspend fun flush()

        /**
         * Removes cookies for the given domain.
         *
         * @param domain The url's domain
         * @param urisToSkip URIs that should not have their cookies removed
         * @param additionalUrls Further URLs whose cookies should be removed
         * @return [Flow] of `Boolean` indicating
         * if cookies were successfully removed
         */
        fun remove(
            domain: String,
            urisToSkip: Set<String> = emptySet(),
            additionalUrls: List<String>
        ): Flow<Boolean>

        /**
         * Attempts to remove all cookies.
         *
         * @return [Flow] of `Boolean` indicating
         * if cookies were successfully removed
         */
        fun removeAll(): Flow<Boolean>

        /**
         * Adds cookies for the given domain and [uri].
         */
        suspend fun add(domain: String, uri: Uri)

        /**
         * Synchronizes the cookies of the given domain.
         */
        suspend fun sync(domain: String)
    }

    @Keep
    companion object {
        /**
         * Volatile so a write from configure is seen by get on other threads; JvmField exposes it
         * to Java as a plain static field.
         */
        @JvmField
        @Volatile
        var instance: Cookie? = null

        /**
         * Returns the configured [Cookie] instance, configuring it with
         * [CookieStorageType.DataStore] if none exists yet.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        @JvmStatic
        fun get(): Cookie {
            // The check and configure share one lock, so concurrent first calls create only one
            // instance; the nested lock in configure is reentrant.
            synchronized(this) {
                if (instance == null) {
                    configure(CookieStorageType.DataStore)
                }
            }
            // Read outside the lock; the field is public and writable, so it may be null again
            // here, hence the check.
            return requireNotNull(instance) { "WebCookiesManager is not initialized." }
        }

        /**
         * Creates the [Cookie] instance using the provided [CookieStorageType].
         *
         * @param cookieStorageType cookie storage type to be used by the [WebCookiesManager]
         */
        @JvmStatic
        fun configure(cookieStorageType: CookieStorageType) {
            // Fetched before locking; the !! below throws NullPointerException if
            // applicationContext() returns null.
            val appContext = BlinkReceiptCoreSdk.applicationContext()
            val event = LogcatManager.event()
            synchronized(this) {
                // Each call replaces the previous instance; callers that already hold a reference
                // from get keep the old one.
                instance = WebCookiesImpl(
                    appContext = appContext!!,
                    cookieStorageType = cookieStorageType,
                    logEvent = event
                )
            }
        }
    }
}
