/*
 * Checks toFormattedString: a parsed date prints as zero-padded day.month.year with a trailing
 * dot, and an unparsed one prints its text parts joined by a space.
 */
package com.microblink.blinkid.core.result

import com.microblink.core.result.DateResult
import org.junit.Assert.assertEquals
import org.junit.Test

class DateResultTest {

    private val text = StringResult(arrayOf("5 MAR", "1990"), arrayOfNulls(2), arrayOfNulls(2))

    @Test
    fun parsedDateIsPaddedWithDotsAndUnparsedDateGivesItsText() {
        assertEquals("05.03.1990.", DateResult(5, 3, 1990, text, true, false).toFormattedString())
        assertEquals("5 MAR 1990", DateResult(null, null, null, text, false, false).toFormattedString())
    }
}
