/*
 * Suspending store of serialized values under generated string keys.
 */
package com.microblink.core.internal

interface WorkerStore {
  suspend fun store(data: Any): String?

  suspend fun data(key: String?): String?

  suspend fun delete(key: String?)
}
