/*
 * Nullable form of the Bitmap string serializer: null is written as an empty string, and any other
 * bitmap goes to BitmapBase64NonNullSerializer, so both share the same JPEG Base64 format.
 */
package com.microblink.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BitmapBase64Serializer : KSerializer<Bitmap?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Bitmap", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Bitmap?) {
        // The empty string marks a missing image, and deserialize maps it back to null.
        if (value == null) {
            encoder.encodeString("")
            return
        }
        BitmapBase64NonNullSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): Bitmap? {
        val decodedByteArray = Base64.decode(decoder.decodeString(), Base64.DEFAULT)

        // An empty decoded payload means null was written; a non-empty payload that is not an
        // image still throws.
        if (decodedByteArray.isEmpty()) {
            return null
        }

        return BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size)
            ?: throw SerializationException("Bitmap cannot be deserialized from Base64.")
    }
}
