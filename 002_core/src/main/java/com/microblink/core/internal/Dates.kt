@file:JvmName("Dates")

package com.microblink.core.internal

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import java.util.Date

/**
 * Formats a Date to a String in a specified format.
 *
 * @param toDateFormat The desired date format string
 * @return The formatted date string, or null
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
internal fun Date.toFormattedString(toDateFormat: String): String? {
    // toDateFormat is a pattern string. A null result from DateUtils is passed on to the caller
    // unchanged.
    return DateUtils.dateToString(toDateFormat, this)
}
