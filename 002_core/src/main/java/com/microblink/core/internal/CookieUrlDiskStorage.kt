/*
 * Keeps, for each retailer key, a set of site origins (scheme and host) in a proto-backed
 * DataStore, and reads them back as Uri lists. Each write goes through updateData on the Retailers
 * map, where each retailer maps to a Uris message whose map keys form the set. Reads take only the
 * first snapshot of the data flow. Every operation logs failures through events and swallows them
 * instead of throwing.
 */
package com.microblink.core.internal

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import androidx.datastore.core.DataStore
import com.microblink.core.internal.proto.Retailers
import com.microblink.core.internal.proto.Uris
import com.microblink.logcat.LogEvent
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
internal class CookieUrlDiskStorage(
    context: Context,
    private val events: LogEvent = LogEvent.NONE
) : CookieUrlStorage() {
    private val cookieUrlDataStore: DataStore<Retailers> = context.getCookieUrlDataStore()

    /**
     * On an IOException, readers see an empty Retailers. Other errors are logged and the flow ends
     * without a value, so first() in get throws and get falls back to an empty list.
     */
    private val retailers: Flow<Retailers> = cookieUrlDataStore.data
        .catch { exception ->
            // dataStore.data throws an IOException when an error is encountered when reading data
            if (exception is IOException) {
                emit(Retailers.getDefaultInstance())
            } else {
                events.exception { exception }
            }
        }

    override suspend fun add(
        retailer: String,
        uri: Uri
    ) {
        runCatching {
            val domain = Uri.Builder()
                .scheme(uri.scheme)
                .authority(uri.host)
                .build()
                .toString()

            // Adding the same origin twice overwrites the same map key, so the set holds it once.
            cookieUrlDataStore.updateData { list ->

                val updatedUris = list.getMapOrDefault(retailer, Uris.getDefaultInstance())
                    .toBuilder()
                    .putSet(domain, true)
                    .build()


                list.toBuilder().putMap(retailer, updatedUris).build()
            }
        }.onFailure { exception ->
            events.exception { exception }
        }.onSuccess { result ->
            events.debug { "Added Uri: $uri to retailer: $retailer in Cookie Url Storage" }
        }
    }

    override suspend fun remove(retailer: String) {
        runCatching {
            cookieUrlDataStore.updateData { prefs ->
                prefs.toBuilder()
                    .removeMap(retailer)
                    .build()
            }
        }.onFailure { exception ->
            events.exception { exception }
        }.onSuccess {
            events.debug { "Cookie URL Storage removed retailer: $retailer" }
        }
    }

    override suspend fun removeAll() {
        runCatching {
            cookieUrlDataStore.updateData { prefs ->
                prefs.toBuilder()
                    .clearMap()
                    .build()
            }
        }.onFailure { exception ->
            events.exception { exception }
        }.onSuccess {
            events.debug { "Cookie URL Storage removed all retailers" }
        }
    }

    /**
     * The argument is looked up as a retailer key. An unknown key yields default Uris, so the
     * result is an empty list.
     */
    override suspend fun get(domain: String): List<Uri> =
        runCatching {
            retailers.first().let { preferences ->
                preferences
                    .getMapOrDefault(
                        domain,
                        Uris.getDefaultInstance()
                    ).setMap
                    .keys.map { uriString -> Uri.parse(uriString) }
            }
        }.onFailure { exception ->
            events.exception { exception }
        }.onSuccess {
            events.debug { "Cookie URL Storage Get all URIs by retailer" }
        }.getOrDefault(listOf())
}
