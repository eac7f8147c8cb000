package com.microblink.core.utils

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset

object StringUtils {
    /**
     * Decodes the byte array with the first of UTF-8, ISO-8859-1, UTF-16 and US-ASCII
     * that can decode it without errors. Falls back to US-ASCII.
     * @param rawBytes byte array to be converted
     * @return decoded string
     */
    @JvmStatic
    fun convertByteArrayToString(rawBytes: ByteArray): String {
        // Order matters. ISO-8859-1 maps every byte value, so input that is not valid UTF-8 is
        // decoded as ISO-8859-1.
        val charsetNames =
            arrayOf("UTF-8", "ISO-8859-1", "UTF-16", "US-ASCII")
        for (charsetName in charsetNames) {
            // A fresh decoder throws on malformed input instead of inserting replacement
            // characters, which is what lets the loop move on.
            val decoder = Charset.forName(charsetName).newDecoder()
            try {
                return decoder.decode(ByteBuffer.wrap(rawBytes)).toString()
            } catch (ignored: CharacterCodingException) {
                // try the next charset
            }
        }
        return String(rawBytes, Charset.forName("US-ASCII"))
    }
}
