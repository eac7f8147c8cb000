package com.microblink.core.result

/**
 * A date read from a document, with the text it was parsed from.
 *
 * StringType is StringResult for dates read by OCR and String for dates read from a barcode or
 * an MRZ.
 *
 * @property day Day of the month, or null when it was not read.
 * @property month Month, or null when it was not read.
 * @property year Year, or null when it was not read.
 * @property originalString The text the date was parsed from.
 * @property successfullyParsed Whether day, month and year were parsed from the text.
 * @property empty Whether the date field was empty on the document.
 */
data class DateResult<StringType>(
    val day: Int?,
    val month: Int?,
    val year: Int?,
    val originalString: StringType,
    val successfullyParsed: Boolean,
    val empty: Boolean
) {

    companion object {

        private external fun nativeGetDateInts(nativePointer: Long, ints: IntArray)

        private external fun nativeGetDateBools(nativePointer: Long, bools: BooleanArray)

        private external fun nativeGetOriginalString(nativePointer: Long): String

        /**
         * Builds a date whose original text is a plain String. The pointer is not checked for 0.
         */
        internal fun fromSimpleStringDateResultPointer(nativePointer: Long): DateResult<String> {
            // The slots are day, month and year, in that order; -1 marks a part not read.
            val ints = IntArray(3)
            nativeGetDateInts(nativePointer, ints)

            // The slots are successfullyParsed and then empty.
            val bools = BooleanArray(2)
            nativeGetDateBools(nativePointer, bools)

            return DateResult(
                day = ints[0].takeIf { it != -1 },
                month = ints[1].takeIf { it != -1 },
                year = ints[2].takeIf { it != -1 },
                originalString = nativeGetOriginalString(nativePointer),
                successfullyParsed = bools[0],
                empty = bools[1]
            )
        }
    }
}
