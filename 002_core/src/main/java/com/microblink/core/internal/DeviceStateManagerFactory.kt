/*
 * Maps a lifecycle owner's state, by default the whole process's, to a foreground or background
 * device state, either as a one-off reading or as a flow. The flow wraps the lifecycle's
 * current-state flow, and each state it emits is translated by a per-collection collector before
 * it reaches the caller.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.microblink.core.DeviceState
import com.microblink.core.DeviceStateManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Keep
class DeviceStateManagerFactory(
    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
) : DeviceStateManager.Factory {

    override fun get(): DeviceState {
        return when {
            // Only RESUMED counts as foreground; STARTED, CREATED and the rest map to Background.
            lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) -> DeviceState.Foreground
            else -> DeviceState.Background
        }
    }

    override fun stream(): Flow<DeviceState> = StateFlowMapper(
        lifecycleOwner.lifecycle.currentStateFlow
    )

    internal class StateFlowMapper(private val flow: Flow<Lifecycle.State>) : Flow<DeviceState> {
        override suspend fun collect(collector: FlowCollector<DeviceState>) {
            flow.collect(StateCollector(collector))
        }

        internal class StateCollector(private val collector: FlowCollector<DeviceState>) :
            FlowCollector<Lifecycle.State> {
            override suspend fun emit(value: Lifecycle.State) {
                val deviceState = when {
                    value.isAtLeast(Lifecycle.State.RESUMED) -> DeviceState.Foreground
                    else -> DeviceState.Background
                }
                // No deduplication happens here: a move from STARTED to CREATED emits Background
                // twice.
                collector.emit(deviceState)
            }
        }

    }
}
