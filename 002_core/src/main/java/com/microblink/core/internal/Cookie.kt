/*
 * Holds a raw cookie string; parse trims "name = value" to "name=value;", or returns null when
 * there is no '='.
 */
package com.microblink.core.internal

@JvmInline
value class Cookie(val value: String) {
    companion object {
        fun parse(str: String): String?{
            val list = str.split("=", limit = 2)

            if (list.size < 2) return null

            return "${list[0].trim()}=${list[1].trim()};"
        }
    }
}
