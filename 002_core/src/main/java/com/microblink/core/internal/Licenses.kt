@file:JvmName("Licenses")

package com.microblink.core.internal

import com.microblink.core.internal.services.LicensingInfo

/**
 * Converts a LicensingInfo object to a JSON string.
 *
 * This extension function uses Gson to serialize the LicensingInfo object.
 * If there's an exception during serialization, it returns an empty string.
 *
 * @receiver LicensingInfo The license information to convert
 * @return String JSON representation of the license info or empty string if serialization fails
 */
internal fun LicensingInfo.json(): String {
    // Any exception thrown while serializing is caught here, so this function never throws.
    val result = runCatching {
        SerializationUtils.gson.toJson(this)
    }
    // An empty string means serialization failed, so callers must check for it before treating the
    // result as JSON.
    return result.getOrNull() ?: ""
}

/**
 * Wraps this string in a LicensingInfo object.
 *
 * @receiver String license info value
 * @return LicensingInfo built from this string
 */
internal fun String.toLicenseInfo(): LicensingInfo {
    return LicensingInfo(this)
}
