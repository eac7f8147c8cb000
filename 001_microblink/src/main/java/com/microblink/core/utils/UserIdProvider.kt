package com.microblink.core.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The delegate keeps one DataStore per process for this file name. A second DataStore on the same
 * file would fail.
 */
private val Context.localDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "com.microblink.sdk.userid.preferences"
)

object UserIdProvider {

    private val KEY_USER_ID = stringPreferencesKey("user_id")

    /** Held from the read to the save, so concurrent first calls make and return one id. */
    private val mutex = Mutex()

    suspend fun getUserId(context: Context): String {
        mutex.withLock {
            // Try to read existing userId
            val existing = context.localDataStore.data
                .map { prefs -> prefs[KEY_USER_ID] }
                .first()

            // Once stored, the same id is returned on every later call until app data is cleared.
            if (existing != null) {
                return existing
            }

            // Generate new userId if none exists
            val newId = UUID.randomUUID().toString()

            // Save it
            context.localDataStore.edit { prefs -> prefs[KEY_USER_ID] = newId }

            return newId
        }
    }
}
