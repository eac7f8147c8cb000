/*
 * Keeps, for each retailer key, a set of scheme-plus-host URIs in a protobuf DataStore: a map from
 * retailer to a Uris message whose inner map is used as a set, with every value true. Writes go
 * through dataStore.updateData, and reads take the first value of the retailers flow. Each
 * operation catches its own failure, reports it through events and logs on success, so callers
 * never see an exception.
 */
package com.microblink.core.internal

import android.net.Uri
import androidx.annotation.Keep
import androidx.datastore.core.DataStore
import com.microblink.core.Events
import com.microblink.core.internal.proto.Retailers
import com.microblink.core.internal.proto.Uris
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * DataStore storage for web cookies.
 */
@Keep
internal class CookieDiskStorage(
    private val dataStore: DataStore<Retailers>,
    private val events: Events = Events.NONE
) : CookieStorage() {

    /**
     * An IOException yields an empty Retailers. Any other error is only reported and nothing is
     * emitted, so first() in get throws NoSuchElementException, which get turns into an empty
     * list.
     */
    private val retailers: Flow<Retailers> = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(Retailers.getDefaultInstance())
            } else {
                events.throwable { exception }
            }
        }

    override suspend fun add(retailer: String, uri: Uri) {
        runCatching {
            val uriString = Uri.Builder()
                .scheme(uri.scheme)
                .authority(uri.host)
                .build()
                .toString()

            dataStore.updateData {
                // An unknown retailer starts from an empty Uris, and adding the same URI twice
                // keeps one key.
                val updatedUri = it.getMapOrDefault(retailer, Uris.getDefaultInstance())
                    .toBuilder()
                    .putSet(uriString, true)
                    .build()

                it.toBuilder().putMap(retailer, updatedUri).build()
            }
        }.onFailure {
            events.throwable { it }
        }.onSuccess {
            events.log { "Added Uri: $uri to retailer: $retailer in CookieStorage" }
        }
    }

    override suspend fun remove(retailer: String) {
        runCatching {
            dataStore.updateData { it.toBuilder().removeMap(retailer).build() }
        }.onFailure {
            events.throwable { it }
        }.onSuccess {
            events.log { "CookieStorage removed retailer: $retailer" }
        }
    }

    override suspend fun removeAll() {
        runCatching {
            dataStore.updateData { it.toBuilder().clearMap().build() }
        }.onFailure {
            events.throwable { it }
        }.onSuccess {
            events.log { "CookieStorage removed all retailers" }
        }
    }

    /**
     * The domain is looked up as a retailer key exactly as given, and an unknown key gives an
     * empty list.
     */
    override suspend fun get(domain: String): List<Uri> =
        runCatching {
            retailers.first()
                .getMapOrDefault(domain, Uris.getDefaultInstance())
                .setMap.keys.map { Uri.parse(it) }
        }.onFailure {
            events.throwable { it }
        }.onSuccess {
            events.log { "Get all URIs by retailer" }
        }.getOrElse {
            emptyList()
        }
}
