/*
 * Returns a per-install identifier from default shared preferences, creating and saving one when
 * the stored value is missing or blank.
 */
package com.microblink.core.internal

import android.content.Context
import androidx.annotation.Keep
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.microblink.core.IdGenerator
import com.microblink.core.Timberland
import kotlin.jvm.JvmStatic

@Keep
object Devices {

    private const val UNIQUE_ID_KEY = "com.microblink.device.id.SECURE_DEVICE_ID"

    @JvmStatic
    fun idfv(context: Context): String = try {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val currentId = prefs.getString(UNIQUE_ID_KEY, null)
        if (currentId.isNullOrBlank()) {
            val newId = IdGenerator().id()
            // commit writes synchronously, so the id is stored before it is returned.
            prefs.edit(commit = true) {
                putString(UNIQUE_ID_KEY, newId)
            }
            newId
        } else {
            currentId
        }
    } catch (throwable: Throwable) {
        // On any failure this returns a prefixed fresh id that is never saved, so each failing
        // call gives a different value.
        Timberland.e(throwable)
        "unknown-android-idfv-${IdGenerator().id()}"
    }
}
