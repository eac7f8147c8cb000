package com.microblink.blinkid.core.result

/**
 * Contains consistency check result between Visual Inspection Zone(VIZ) and Machine readable Zone (MRZ) as well as VIZ and Barcode
 * of a document.
 *
 * @property overallState Overall state. Contains [DataMatchState.Success] if all matches are successful.
 *                        Contains [DataMatchState.Failed] if at least one is unsuccessful.
 *                        Contains [DataMatchState.NotPerformed] if all matches where not evaluated.
 * @property statePerField States per field.
 */
class DataMatchResult internal constructor (
    val overallState: DataMatchState,
    val statePerField: Array<DataMatchFieldState>
){
    /**
     * State of a field represented by a [fieldType].
     */
    fun state(fieldType: DataMatchFieldType): DataMatchState? {
        // The lookup is by position, so statePerField must be ordered by ordinal. An ordinal past
        // the end gives null instead of throwing.
        return statePerField.getOrNull(fieldType.ordinal)?.state
    }

    internal companion object {

        private external fun nativeGetDataMatchResult(nativePointer: Long, encodedValues: IntArray)

        internal fun fromDataMatchResultPointer(nativePointer: Long): DataMatchResult? {
            // A zero pointer means there is no data-match result, and callers receive null.
            if (nativePointer == 0L) {
                return null
            }

            // The layout is [overall, type0, state0, type1, state1, ...]. With six field types
            // that is 6 * 2 + 1 = 13 ints.
            val length = (DataMatchFieldType.entries.size * 2) + 1
            val encodedValues = IntArray(length) // DataMatchFieldState are encoded as two integers, +1 is for overall state
            nativeGetDataMatchResult(nativePointer, encodedValues)

            // An index outside the enum's range throws IndexOutOfBoundsException.
            val overallState = DataMatchState.entries[encodedValues[0]]

            // Integer division drops the overall slot: 13 / 2 = 6 field pairs.
            val statePerField = Array(length / 2) { fieldStateIndex ->
                // First value is overall match's state
                val fieldTypeIndex = 1 + (fieldStateIndex * 2)
                val stateIndex = fieldTypeIndex + 1

                DataMatchFieldState(
                    fieldType = DataMatchFieldType.entries[encodedValues[fieldTypeIndex]],
                    state = DataMatchState.entries[encodedValues[stateIndex]],
                )
            }

            return DataMatchResult(
                overallState = overallState,
                statePerField = statePerField
            )
        }
    }
}
