@file:JvmName("Strings")

package com.microblink.core.internal

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import okio.ByteString.Companion.encodeUtf8

/**
 * Converts a date string from one format to another.
 *
 * @param fromDateFormat The format of the input date string
 * @param toDateFormat The desired output format of the date string
 * @return The reformatted date string, or null if the conversion fails
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
internal fun String.toDateTimeFormat(fromDateFormat: String, toDateFormat: String): String? {
    // Input that does not parse with fromDateFormat returns null before any formatting is
    // attempted.
    val date = DateUtils.parseDateTime(this, fromDateFormat) ?: return null
    // dateToString can itself return null, and that null is passed on as the overall result.
    return DateUtils.dateToString(toDateFormat, date)
}

/**
 * Computes SHA-256 hash of a string.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
internal fun String.sha256(): String = encodeUtf8().sha256().hex()

/**
 * Encodes a string to a base64 representation.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
internal fun String.base64(): String = encodeUtf8().base64()
