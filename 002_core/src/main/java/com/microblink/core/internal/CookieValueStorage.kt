/*
 * Defines an open cookie store keyed by Uri whose base methods do nothing, so a subclass overrides
 * only what it needs. The companion's create maps CookieStorageType.None to the shared NONE
 * instance and DataStore to a new CookieValuePreferenceStorage built from the context and events.
 */
package com.microblink.core.internal

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.microblink.core.CookieStorageType
import com.microblink.logcat.LogEvent

/**
 * Contract for holding cookies
 *
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
open class CookieValueStorage {
    open suspend fun add(key: Uri, cookie: String) {
        // no-op
    }

    open suspend fun remove(key: Uri) {
        // no-op
    }

    open suspend fun removeAll() {
        // no-op
    }

    /**
     * A null result means no cookie for the key; NONE overrides nothing, so its lookups always
     * return null.
     */
    open suspend fun get(key: Uri): String? {
        // no-op
        return null
    }

    @Keep
    companion object {
        @Keep
        @JvmField
        val NONE: CookieValueStorage = object : CookieValueStorage() {}

        @JvmStatic
        fun create(
            type: CookieStorageType,
            context: Context,
            events: LogEvent = LogEvent.NONE,
        ): CookieValueStorage {
            return when (type) {
                CookieStorageType.None -> NONE
                CookieStorageType.DataStore -> CookieValuePreferenceStorage(context, events = events)
            }
        }
    }
}
