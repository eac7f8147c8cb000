/*
 * Clears all WebStorage data, passing any failure to events rather than letting it propagate.
 */
package com.microblink.core.internal

import android.webkit.WebStorage
import androidx.annotation.Keep
import com.microblink.core.Events

@Keep
class WebStorageManager(
  private val manager: WebStorage,
  private val events: Events = Events.NONE
) {

  @Suppress("TooGenericExceptionCaught")
  fun removeAll() {
    runCatching {
      manager.deleteAllData()
    }.onFailure {
      events.throwable { it }
    }
  }
}
