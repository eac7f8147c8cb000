package com.microblink.blinkid.core.result

/**
 * Represents a state of a single field [DataMatchFieldType] by a [DataMatchState].
 */
data class DataMatchFieldState(
    val fieldType: DataMatchFieldType,
    val state: DataMatchState,
)
