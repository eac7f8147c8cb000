/*
 * Reads and writes the Retailers protobuf for DataStore, using the empty default instance when
 * nothing is stored.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.microblink.core.internal.proto.Retailers
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Keep
object RetailerSerializer : Serializer<Retailers> {

    override val defaultValue: Retailers = Retailers.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Retailers =
        try {
            Retailers.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Malformed bytes surface as IOException, keeping the parse error as its cause.
            throw IOException("can not read proto.", exception)
        }

    override suspend fun writeTo(t: Retailers, output: OutputStream) = t.writeTo(output)
}
