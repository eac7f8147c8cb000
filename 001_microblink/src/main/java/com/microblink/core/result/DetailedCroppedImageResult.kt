package com.microblink.core.result

import android.graphics.Bitmap
import com.microblink.core.geometry.Point
import com.microblink.core.geometry.Quadrilateral
import com.microblink.core.utils.BitmapBase64NonNullSerializer
import kotlinx.serialization.Serializable

/**
 * An image cropped from an input image, such as the face or the signature, with where it was
 * found.
 *
 * @property image The cropped image.
 * @property location The corners of the cropped region on the input image.
 */
@Serializable
data class DetailedCroppedImageResult(
    @Serializable(with = BitmapBase64NonNullSerializer::class)
    val image: Bitmap,
    val location: Quadrilateral
) {

    companion object {

        /**
         * Returns the image's ARGB_8888 pixels row by row and fills imageSize with its width and
         * height.
         */
        private external fun nativeGetImage(nativePointer: Long, imageSize: IntArray): IntArray

        /**
         * Fills location with x,y pairs for the top-left, top-right, bottom-right and bottom-left
         * corners.
         */
        private external fun nativeGetLocation(nativePointer: Long, location: IntArray)

        internal fun createFromNativePointer(nativePointer: Long): DetailedCroppedImageResult {
            val imageSize = IntArray(2)
            val pixels = nativeGetImage(nativePointer, imageSize)
            val location = IntArray(8)
            nativeGetLocation(nativePointer, location)
            return DetailedCroppedImageResult(
                image = Bitmap.createBitmap(pixels, imageSize[0], imageSize[1], Bitmap.Config.ARGB_8888),
                location = Quadrilateral(
                    topLeft = Point(location[0], location[1]),
                    topRight = Point(location[2], location[3]),
                    bottomRight = Point(location[4], location[5]),
                    bottomLeft = Point(location[6], location[7])
                )
            )
        }
    }
}
