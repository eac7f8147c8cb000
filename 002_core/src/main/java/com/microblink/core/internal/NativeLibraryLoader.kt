/*
 * Loads the native libraries and remembers the outcome; after a failure the next call tries again
 * and replaces the stored error. ensureNativeLibraryLoaded turns a failed load into a thrown
 * error.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import com.microblink.core.ProcessorUtils
import kotlin.jvm.JvmStatic

@Keep
object NativeLibraryLoader {
    private var nativeLibraryLoaded: Boolean = false
    private var nativeLibraryLoadError: Error? = null

    private val libraries = arrayOf("BlinkReceiptCore")

    @JvmStatic
    fun loadNativeLibrary(): Boolean {
        if (!nativeLibraryLoaded) {
            try {
                // Reported as UnsatisfiedLinkError so that the catch below records it like a
                // failed library load.
                if (!ProcessorUtils.isProcessorCompatible()) {
                    throw UnsatisfiedLinkError("Incompatible CPU!")
                }

                for (library in libraries) {
                    System.loadLibrary(library)
                }

                nativeLibraryLoaded = true
            } catch (error: Error) {
                nativeLibraryLoaded = false
                nativeLibraryLoadError = error
            }
        }

        return nativeLibraryLoaded
    }

    private fun nativeLibraryLoadError(): Error? {
        return nativeLibraryLoadError
    }

    fun ensureNativeLibraryLoaded() {
        if (!loadNativeLibrary()) {
            // Falls back to RuntimeException only if no error was recorded.
            throw nativeLibraryLoadError() ?: RuntimeException("Native library is not loaded")
        }
    }
}
