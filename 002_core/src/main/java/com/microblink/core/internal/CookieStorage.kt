/*
 * Base storage of URIs keyed by retailer, whose default methods do nothing and return an empty
 * list. NONE is that no-op instance, and create returns either disk storage over the cookie
 * DataStore or NONE, depending on the type.
 */
package com.microblink.core.internal

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import com.microblink.core.Events

@Keep
internal open class CookieStorage {

    open suspend fun get(domain: String): List<Uri> = listOf()

    open suspend fun add(retailer: String, uri: Uri) {}

    open suspend fun remove(retailer: String) {}

    open suspend fun removeAll() {}

    @Keep
    companion object {
        @Keep
        @JvmField
        val NONE: CookieStorage = object : CookieStorage() {}

        @JvmStatic
        fun create(
            type: CookieStorageType,
            context: Context,
            events: Events = Events.NONE
        ): CookieStorage = when (type) {
            Disk -> CookieDiskStorage(dataStore = context.cookieDataStore, events = events)
            None -> NONE
        }
    }
}
