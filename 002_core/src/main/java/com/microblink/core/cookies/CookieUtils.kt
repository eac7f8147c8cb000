/*
 * Builds and edits cookie header strings: it swaps a cookie's value, appends expires, domain, path
 * and secure attributes, and expands one cookie into Cookie values for a URI's host. The with*
 * helpers each append one attribute, and cookieVariantsForUri chains withDomain and withSecure to
 * build its variants.
 */
package com.microblink.core.cookies

import android.net.Uri
import com.microblink.core.internal.Cookie

/**
 * Replaces the text between the first '=' and the first ';' and keeps both delimiters, so "a=1;
 * path=/" with "2" becomes "a=2; path=/". With no ';', or with '=' after it, the string is
 * returned unchanged.
 */
internal fun String.replaceValue(value: String): String {
    val start = indexOf('=')
    val end = indexOf(';')

    if (start != -1 && start < end) {
        return StringBuilder()
            .append(substring(0, start))
            .append('=')
            .append(value)
            .append(substring(end))
            .toString()
    }

    return this
}

internal fun String.withExpires(expires: String?): String{
    return if (expires != null)
        "$this expires=$expires; Max-Age=0;"
    else
        this
}

internal fun String.withDomain(domain: String): String{
    return "$this domain=$domain;"
}

internal fun String.withPath(path: String): String{
    return "$this path=$path;"
}

internal fun String.withSecure(): String{
    return "$this secure;"
}

// Builds the cookie, its secure variant and a plain and secure variant for every parent domain of the host.
internal fun String.cookieVariantsForUri(uri: Uri): List<Cookie>{
    val variants = mutableListOf(
        Cookie(this),
        Cookie(this.withSecure())
    )

    var domain = ""

    // Walks the host labels from the right. For "a.b.com", index 0 sets domain to "com.", index 1
    // makes "b.com" and index 2 makes "a.b.com". The top-level label alone never gets a domain
    // variant.
    uri.host
        .toString()
        .split('.')
        .reversed()
        .withIndex()
        .forEach{ (index, subdomain) ->

            domain = if (index == 1) {
                "$subdomain.${domain.substringBefore('.')}"
            } else {
                "$subdomain.$domain"
            }

            if (index != 0) {
                variants.add(
                    Cookie(this.withDomain(domain))
                )
                variants.add(
                    Cookie(this.withDomain(domain).withSecure())
                )
            }
        }

    return variants
}
