package com.microblink.core.resources

import java.io.InputStream
import java.security.MessageDigest

/**
 * Computes the hash of a resource in the form [ResourceManifest] holds it.
 */
internal object ResourceChecker {

    /**
     * @return the SHA-256 of everything left in [inputStream], as lowercase hex.
     */
    fun checkFile(inputStream: InputStream): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var read = inputStream.read(buffer)
        while (read >= 0) {
            digest.update(buffer, 0, read)
            read = inputStream.read(buffer)
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
