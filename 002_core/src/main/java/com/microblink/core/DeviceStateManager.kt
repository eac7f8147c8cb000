package com.microblink.core

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow

/**
 * Tells the application's [DeviceState].
 */
@Keep
interface DeviceStateManager {

    @Keep
    interface Factory {
        /** The state now. */
        fun get(): DeviceState

        /** The state now, then each change. */
        fun stream(): Flow<DeviceState>
    }
}
