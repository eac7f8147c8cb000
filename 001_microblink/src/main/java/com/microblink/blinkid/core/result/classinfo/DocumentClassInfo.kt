/*
 * Describes a document class as three enums plus a country name and ISO codes, serializable under
 * the name "ClassInfo", and builds it from a native handle. The companion factory reads all three
 * enum ordinals through one native call, maps each to an entry by position, then fetches each
 * string with its own native call on the same pointer.
 */
package com.microblink.blinkid.core.result.classinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information which defines certain document class
 */
@Serializable
@SerialName("ClassInfo")
public data class DocumentClassInfo(
    /**
     * Country
     */
    public val country: Country?,

    /**
     * Region
     */
    public val region: Region?,

    /**
     * Document Type
     */
    public val type: Type?,

    /**
     * Country Name.
     */
    public val countryName: String?,

    /**
     * 3 letter Iso code.
     */
    public val isoAlpha3CountryCode: String?,

    /**
     * 2 letter Iso code.
     */
    public val isoAlpha2CountryCode: String?,

    /**
     * Numeric Iso code.
     */
    public val isoNumericCountryCode: String?,
) {
    /**
     * True only when all three enums equal None; a null enum makes it false, and the string fields
     * are ignored.
     */
    public val isEmpty: Boolean
        get() = country == Country.None &&
                region == Region.None &&
                type == Type.None

    public companion object {
        internal fun fromDocumentClassInfoPointer(nativePointer: Long): DocumentClassInfo {
            // Slots 0, 1 and 2 receive the Country, Region and Type ordinals in place, so Country
            // ordinal 0 yields Country.None; an ordinal past an enum's entries throws
            // IndexOutOfBoundsException.
            val enums = intArrayOf(0, 0, 0)
            nativeGetEnums(nativePointer, enums)

            return DocumentClassInfo(
                country = Country.entries[enums[0]],
                region = Region.entries[enums[1]],
                type = Type.entries[enums[2]],
                countryName = nativeGetCountryName(nativePointer),
                isoAlpha3CountryCode = nativeGetIsoAlpha3CountryCode(nativePointer),
                isoAlpha2CountryCode = nativeGetIsoAlpha2CountryCode(nativePointer),
                isoNumericCountryCode = nativeGetIsoNumericCountryCode(nativePointer)
            )
        }

        private external fun nativeGetEnums(nativePointer: Long, enums: IntArray)
        private external fun nativeGetCountryName(nativePointer: Long): String
        private external fun nativeGetIsoAlpha3CountryCode(nativePointer: Long): String
        private external fun nativeGetIsoAlpha2CountryCode(nativePointer: Long): String
        private external fun nativeGetIsoNumericCountryCode(nativePointer: Long): String
    }
}
