@file:JvmName("HttpUrls")

package com.microblink.core.internal

import okhttp3.HttpUrl

/**
 * Checks whether the encoded path of the given URL is contained in this set of paths.
 *
 * @param url The URL whose encoded path is looked up.
 * @return Boolean indicating whether the URL's path is contained in this set.
 */
internal fun Set<String>.path(url: HttpUrl): Boolean {
    // encodedPath keeps its leading slash and percent-escapes, so matches are exact:
    // "/api/receipts/" does not match "/api/receipts".
    return this.contains(url.encodedPath)
}
