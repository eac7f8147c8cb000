/*
 * Opens named SharedPreferences, either encrypted with the Sdk storage token or plain; the native
 * library loads at construction.
 */
package com.microblink.core.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep

@Keep
class Storage(
  private val sdk: Sdk
) : SecureStorage {

  init {
    NativeLibraryLoader.loadNativeLibrary()
  }

  /**
   * The encrypted branch calls storageToken, which throws unless the Sdk overrides it.
   */
  override fun storage(context: Context, name: String, encrypted: Boolean): SharedPreferences =
    if (encrypted) {
      EncryptedSharedPreferences.create(
        context,
        name,
        sdk.storageToken()
      )
    } else com.microblink.core.Storage.get(context, name)
}
