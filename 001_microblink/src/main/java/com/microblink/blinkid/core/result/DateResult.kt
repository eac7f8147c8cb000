/*
 * Turns a native date result into a DateResult. The factory fills a three-int array (day, month,
 * year) and a two-boolean array (parsed, empty) from the pointer, and reads the original text
 * through a second native pointer. toFormattedString prints parsed dates as dd.mm.year. and
 * otherwise falls back to the original text.
 */
package com.microblink.blinkid.core.result

import com.microblink.core.result.DateResult

import java.util.Locale

private external fun nativeGetStringResultDateInts(nativePointer: Long, ints: IntArray)

private external fun nativeGetStringResultDateBools(nativePointer: Long, bools: BooleanArray)

private external fun nativeGetOriginalStringResultPointer(nativePointer: Long): Long

internal fun DateResult.Companion.fromDateResultPointer(nativePointer: Long): DateResult<StringResult>? {
    // A zero pointer means there is no date, so the factory returns null.
    if (nativePointer == 0L) {
        return null
    }

    val ints = IntArray(3)
    nativeGetStringResultDateInts(nativePointer, ints)

    val bools = BooleanArray(2)
    nativeGetStringResultDateBools(nativePointer, bools)

    return DateResult(
        day = ints[0].nullableInt(),
        month = ints[1].nullableInt(),
        year = ints[2].nullableInt(),
        originalString = checkNotNull(StringResult.fromStringResultPointer(nativeGetOriginalStringResultPointer(nativePointer))),
        successfullyParsed = bools[0],
        empty = bools[1],
    )
}

internal fun DateResult<StringResult>.toFormattedString(): String {
    return if (successfullyParsed) {
        // Day 5 and month 3 are padded to "05.03." and the year follows unpadded with a trailing
        // dot.
        String.format(Locale.US, "%02d.%02d.%d.", day, month, year)
    } else {
        // The original string's values are joined with single spaces.
        originalString.values.joinToString(" ")
    }
}
