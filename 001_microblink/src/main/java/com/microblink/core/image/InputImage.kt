package com.microblink.core.image

import android.graphics.Bitmap
import com.microblink.core.internal.NativeLibraryLoader

/**
 * An image for a scanning session to process. Its pixels are copied into a native image when it
 * is made, so the bitmap may change or be recycled afterwards.
 *
 * @param bitmap The image to process.
 */
class InputImage(bitmap: Bitmap) {

    /**
     * Pointer to the native image, passed to the session's native process call.
     */
    internal val nativeInputImage: Long

    init {
        NativeLibraryLoader.ensureNativeLibraryLoaded()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        nativeInputImage = nativeCreateInputImage(pixels, bitmap.width, bitmap.height)
    }

    companion object {

        /**
         * Makes a native image from ARGB_8888 pixels given row by row, and returns its pointer.
         */
        private external fun nativeCreateInputImage(pixels: IntArray, width: Int, height: Int): Long
    }
}
