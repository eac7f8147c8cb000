/*
 * Keeps cookie values in a Preferences DataStore keyed by the Uri's string form, encrypting each
 * value under the ACCOUNT_LINKING crypto state before writing and decrypting it on read. Each
 * operation wraps its work in runCatching and reports failures to the LogEvent sink instead of
 * throwing, so writes fail silently and get returns null. The DataStore comes from Contexts at
 * construction.
 */
package com.microblink.core.internal

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.microblink.logcat.LogEvent
import com.microblink.security.Crypto
import com.microblink.security.CryptoState
import com.microblink.security.CryptoStateManager
import kotlinx.coroutines.flow.firstOrNull

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class CookieValuePreferenceStorage(
    context: Context,
    private val crypto: Crypto = CryptoStateManager.crypto(),
    private val events: LogEvent = LogEvent.NONE
) : CookieValueStorage() {

    private val cookieValueDataStore: DataStore<Preferences> = Contexts.getCookieValueDataStore(context)

    /**
     * A null encrypt result becomes an exception so the edit is skipped and logged; mapCatching
     * also captures DataStore write errors.
     */
    override suspend fun add(key: Uri, cookie: String) {
        kotlin.runCatching {
            crypto.encrypt(CryptoState.ACCOUNT_LINKING, cookie.toByteArray()) ?: throw IllegalStateException("Failed to encrypt cookie value to Uri: $key")
        }.mapCatching {
            cookieValueDataStore.edit { preferences ->
                preferences[stringPreferencesKey(key.toString())] = it
            }
        }.onSuccess {
            events.debug { "Added Cookie to Uri: $key in Cookie Value Storage" }
        }.onFailure { events.exception { it } }
    }

    /**
     * Removing a key that is not stored is not an error and still logs the success message.
     */
    override suspend fun remove(key: Uri) {
        runCatching {
            cookieValueDataStore.edit { preferences ->
                preferences.remove(stringPreferencesKey(key.toString()))
            }
        }.onSuccess {
            events.debug { "Cookie Value Storage removed key: $key" }
        }.onFailure { events.exception { it } }
    }

    /**
     * Clears every key in this DataStore, not only those of one domain.
     */
    override suspend fun removeAll() {
        runCatching {
            cookieValueDataStore.edit { preferences ->
                preferences.clear()
            }
        }.onSuccess {
            events.debug { "Cookie Value Storage removed all keys" }
        }.onFailure { events.exception { it } }
    }

    /**
     * Reads only the first emitted snapshot; a missing key returns null early, and a null or
     * failed decrypt is logged and also yields null, so callers cannot tell a missing cookie from
     * an unreadable one.
     */
    override suspend fun get(key: Uri): String? {
        val encryptedValue =
            cookieValueDataStore.data.firstOrNull()?.get(stringPreferencesKey(key.toString())) ?: return null
        return kotlin.runCatching {
            crypto.decrypt(
                CryptoState.ACCOUNT_LINKING, encryptedValue.toByteArray()
            ) ?: throw IllegalStateException("Failed to decrypt cookie value to Uri: $key")
        }.onFailure { events.exception { it } }.getOrNull()
    }

}
