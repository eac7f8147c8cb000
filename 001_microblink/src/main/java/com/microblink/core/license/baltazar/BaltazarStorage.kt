/*
 * Persists three values from the licence server exchange in a Preferences DataStore: the last
 * answer's text, when it was received and when it was submitted. Each getter reads the current
 * snapshot with first(). Each store call is its own edit, so a response and its time are written
 * in two separate transactions.
 */
package com.microblink.core.license.baltazar

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * The delegate keeps a single DataStore for this file name, and DataStore allows only one active
 * instance per file in a process.
 */
private val Context.baltazarDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "com.microblink.sdk.baltazar.preferences"
)

/**
 * Keeps the licence server's last answer and when it was received and submitted, in epoch
 * seconds, across restarts.
 */
class BaltazarStorage(context: Context) {

    // Going through applicationContext means every BaltazarStorage reaches the same delegate-held
    // DataStore, whatever context it was given.
    private val dataStore = context.applicationContext.baltazarDataStore

    suspend fun getLastServerResponse(): String? = dataStore.data.first()[KEY_RESPONSE]

    // 0 means no time has been stored yet.
    suspend fun getLastServerResponseTime(): Long = dataStore.data.first()[KEY_RESPONSE_TIME] ?: 0L

    suspend fun getLastServerSubmitTime(): Long = dataStore.data.first()[KEY_SUBMIT_TIME] ?: 0L

    suspend fun storeBaltazarResponse(response: String) {
        dataStore.edit { it[KEY_RESPONSE] = response }
    }

    suspend fun storeBaltazarServerResponseTime(seconds: Long) {
        dataStore.edit { it[KEY_RESPONSE_TIME] = seconds }
    }

    suspend fun storeBaltazarServerSubmitTime(seconds: Long) {
        dataStore.edit { it[KEY_SUBMIT_TIME] = seconds }
    }

    private companion object {
        val KEY_RESPONSE = stringPreferencesKey("last_server_response")
        val KEY_RESPONSE_TIME = longPreferencesKey("last_server_response_time")
        val KEY_SUBMIT_TIME = longPreferencesKey("last_server_submit_time")
    }
}
