/*
 * Converts a non-null Bitmap to and from one string field for kotlinx.serialization: serialize
 * compresses it to JPEG and writes the bytes as single-line Base64, and deserialize decodes that
 * Base64 back through BitmapFactory. A failure in either direction raises SerializationException.
 */
package com.microblink.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BitmapBase64NonNullSerializer : KSerializer<Bitmap> {

    /**
     * JPEG quality on the 0 to 100 scale; the compression is lossy, so a round trip may not give
     * back identical pixels.
     */
    private const val COMPRESSED_IMAGE_QUALITY = 95

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NonNullBitmap", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Bitmap) {
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            if (!value.compress(
                    Bitmap.CompressFormat.JPEG,
                    COMPRESSED_IMAGE_QUALITY,
                    byteArrayOutputStream
                )
            ) {
                // compress returns false when it cannot write the image; nothing is encoded in
                // that case.
                throw SerializationException("Couldn't serialize Bitmap to Base64.")
            }
            encoder.encodeString(
                Base64.encodeToString(
                    byteArrayOutputStream.toByteArray(),
                    Base64.NO_WRAP
                )
            )
        }
    }

    override fun deserialize(decoder: Decoder): Bitmap {
        // Decoding with DEFAULT also accepts input that contains line breaks.
        val decodedByteArray = Base64.decode(decoder.decodeString(), Base64.DEFAULT)
        // decodeByteArray returns null for bytes that are not a readable image, which becomes the
        // exception below.
        return BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size)
            ?: throw SerializationException("Bitmap cannot be deserialized from Base64.")
    }
}
