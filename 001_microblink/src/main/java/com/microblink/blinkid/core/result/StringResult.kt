/*
 * Wraps one field value read from native code as three parallel arrays indexed by AlphabetType
 * ordinal: the text, its location rectangle and the document side it came from.
 * fromStringResultPointer allocates fixed-size buffers, lets the native call fill them while it
 * returns the values, then toSides and toLocations turn the raw ints, floats and flags into
 * nullable ScanningSide and Rectangle entries. The accessors read by ordinal and throw once the
 * ordinal passes the array's end.
 */
package com.microblink.blinkid.core.result

import com.microblink.core.result.Rectangle
import com.microblink.core.result.ScanningSide

data class StringResult(
    val values: Array<String?>,
    val locations: Array<Rectangle?>,
    val sides: Array<ScanningSide?>
) {

    /**
     * The ordinal indexes values directly, so an AlphabetType with ordinal 2 reads values[2]; an
     * ordinal past the end throws, while an in-range empty slot returns null.
     */
    fun value(alphabetType: AlphabetType): String? {
        if (alphabetType.ordinal >= values.size) {
            throw IndexOutOfBoundsException()
        }
        return values[alphabetType.ordinal]
    }

    fun location(alphabetType: AlphabetType): Rectangle? {
        if (alphabetType.ordinal >= locations.size) {
            throw IndexOutOfBoundsException()
        }
        return locations[alphabetType.ordinal]
    }

    fun side(alphabetType: AlphabetType): ScanningSide? {
        if (alphabetType.ordinal >= sides.size) {
            throw IndexOutOfBoundsException()
        }
        return sides[alphabetType.ordinal]
    }

    companion object {

        /**
         * -1 marks a slot with no side and becomes null; any other int is taken as a ScanningSide
         * ordinal, so [0, -1] maps to [ScanningSide.entries[0], null].
         */
        private fun toSides(inputArray: IntArray): Array<ScanningSide?> {
            return ArrayList<ScanningSide?>(inputArray.size).apply {
                for (ordinal in inputArray) {
                    add(if (ordinal != -1) ScanningSide.entries[ordinal] else null)
                }
            }.toTypedArray()
        }

        private fun toLocations(
            locationCoordinatesArray: FloatArray,
            hasLocationArray: BooleanArray
        ): Array<Rectangle?> {
            return arrayOfNulls<Rectangle?>(hasLocationArray.size).apply {
                // Entry i reads coordinates i*4 through i*4+3, so entry 2 uses indices 8 to 11;
                // slots whose flag is false stay null and their coordinates are ignored.
                for (i in this.indices) {
                    // four coordinates per entry
                    this[i] = if (hasLocationArray[i]) {
                        Rectangle(
                            locationCoordinatesArray[i * 4 + 0],
                            locationCoordinatesArray[i * 4 + 1],
                            locationCoordinatesArray[i * 4 + 2],
                            locationCoordinatesArray[i * 4 + 3]
                        )
                    } else {
                        null
                    }
                }
            }
        }

        private external fun nativeGetStringResult(
            nativePointer: Long,
            sides: IntArray,
            locations: FloatArray,
            hasLocation: BooleanArray
        ): Array<String?>?

        /**
         * Construct string result from native pointer.
         *
         * @param nativePointer Pointer to native string result.
         * @return String result.
         */
        internal fun fromStringResultPointer(nativePointer: Long): StringResult? {
            if (nativePointer == 0L) {
                return null
            }

            // get native detailed result containing an array of field values and corresponding
            // document sides

            // values to be created
            val sidesArray = IntArray(4)

            // The buffers hold four entries: four side ints, four flags and four coordinates for
            // each of the four rectangles, 16 floats; the native call fills them in place.
            val arrayHasLocation = BooleanArray(4)
            val locationCoordinatesArray = FloatArray(16)

            // A null array from native makes the whole result null, and the filled buffers are
            // dropped.
            val nativeValuesArray =
                nativeGetStringResult(
                    nativePointer = nativePointer,
                    sides = sidesArray,
                    locations = locationCoordinatesArray,
                    hasLocation = arrayHasLocation
                ) ?: return null

            val sides: Array<ScanningSide?> = toSides(sidesArray)
            val locations = toLocations(locationCoordinatesArray, arrayHasLocation)

            return StringResult(
                values = nativeValuesArray,
                locations = locations,
                sides = sides
            )
        }
    }
}
