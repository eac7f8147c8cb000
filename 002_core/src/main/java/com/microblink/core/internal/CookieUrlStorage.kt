/*
 * Defines a cookie-URL store whose base methods do nothing: add, remove and removeAll return Unit
 * and get yields an empty list. NONE relies on these defaults, while create returns the
 * disk-backed CookieUrlDiskStorage built from a Context and an event logger.
 */
package com.microblink.core.internal

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.microblink.logcat.LogEvent

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
public open class CookieUrlStorage {

    public open suspend fun add(retailer: String, uri: Uri): Unit = Unit

    public open suspend fun remove(retailer: String): Unit = Unit

    public open suspend fun removeAll(): Unit = Unit

    public open suspend fun get(domain: String): List<Uri> = emptyList()

    @Keep
    public companion object {
        @Keep
        @JvmField
        public val NONE: CookieUrlStorage = object : CookieUrlStorage() {}

        @JvmStatic
        public fun create(
            context: Context,
            events: LogEvent = LogEvent.NONE,
        ): CookieUrlStorage {
            return CookieUrlDiskStorage(
                context = context,
                events = events
            )
        }
    }
}
