package com.microblink.core.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep

/**
 * Hands out the preferences file [name], encrypted or plain.
 */
@Keep
interface SecureStorage {

  fun storage(context: Context, name: String, encrypted: Boolean): SharedPreferences
}
