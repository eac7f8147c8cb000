package com.microblink.core.result

import android.graphics.Bitmap
import com.microblink.core.utils.BitmapBase64NonNullSerializer
import kotlinx.serialization.Serializable

/**
 * An image cropped from an input image, such as the document.
 *
 * @property image The cropped image.
 */
@Serializable
data class CroppedImageResult(
    @Serializable(with = BitmapBase64NonNullSerializer::class)
    val image: Bitmap
) {

    companion object {

        /**
         * Returns the image's ARGB_8888 pixels row by row and fills imageSize with its width and
         * height.
         */
        private external fun nativeGetImage(nativePointer: Long, imageSize: IntArray): IntArray

        internal fun createFromNativePointer(nativePointer: Long): CroppedImageResult {
            val imageSize = IntArray(2)
            val pixels = nativeGetImage(nativePointer, imageSize)
            return CroppedImageResult(
                Bitmap.createBitmap(pixels, imageSize[0], imageSize[1], Bitmap.Config.ARGB_8888)
            )
        }
    }
}
