/*
 * Persists objects as Gson JSON in SharedPreferences under fresh IdGenerator keys, for later
 * lookup and deletion by key. The preferences open once, asynchronously on IO, and each operation
 * awaits them; every operation catches any Throwable, logs it, and returns null or nothing.
 */
package com.microblink.core.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.core.content.edit
import com.microblink.core.IdGenerator
import com.microblink.core.Timberland
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

@Keep
@SuppressWarnings("TooGenericExceptionCaught")
class WorkerStoreImpl(
  private val context: Context,
  private val preferences: SecureStorage,
  private val name: String,
  private val encrypted: Boolean = true,
  coroutineScope: CoroutineScope = Scopes.applicationScope
) : WorkerStore {

  /**
   * Starts at construction in the given scope, so the first operation may suspend until opening
   * finishes. An opening failure is rethrown at await inside each try.
   */
  private val sharedPreferences: Deferred<SharedPreferences> = coroutineScope.async(Dispatchers.IO) {
    preferences.storage(
      context = context.applicationContext,
      name = name,
      encrypted = encrypted
    )
  }

  override suspend fun store(data: Any): String? = withContext(Dispatchers.IO) {
    try {
      // A key is generated only when toJson returns non-null. With commit = true the write
      // completes on IO before the key is returned.
      SerializationUtils.gson.toJson(data)?.let { value ->
        IdGenerator().id().also { key ->
          sharedPreferences.await().edit(commit = true) {
            putString(key, value)
          }
        }
      }
    } catch (makeSureWeDontCrash: Throwable) {
      Timberland.e(makeSureWeDontCrash)
      null
    }
  }

  override suspend fun data(key: String?) = withContext(Dispatchers.IO) {
    try {
      sharedPreferences.await().getString(key, null)
    } catch (makeSureWeDontCrash: Throwable) {
      Timberland.e(makeSureWeDontCrash)
      null
    }
  }

  override suspend fun delete(key: String?) {
    withContext(Dispatchers.IO) {
      try {
        sharedPreferences.await().edit(commit = true) {
          remove(key)
        }
      } catch (makeSureWeDontCrash: Throwable) {
        Timberland.e(makeSureWeDontCrash)
      }
    }
  }
}
