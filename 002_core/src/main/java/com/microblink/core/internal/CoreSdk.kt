/*
 * Exposes two tokens read from native functions. The native library is loaded in init before
 * either token can be read, and any failure is logged and yields an empty string.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import com.microblink.core.Logger

@Keep
internal class CoreSdk(private val logger: Logger): Sdk() {

    init {
        NativeLibraryLoader.loadNativeLibrary()
    }

    private external fun scripts(): String

    private external fun storage(): String

    override fun scriptsToken(): String = runCatching {
        scripts()
    }.onFailure {
        logger.e(it)
    }.getOrDefault("")

    override fun storageToken(): String = runCatching {
        storage()
    }.onFailure {
        logger.e(it)
    }.getOrDefault("")
}
