package com.microblink.blinkid.core.utils.ping

import com.microblink.blinkid.core.BlinkIdSdk
import com.microblink.core.ping.PingManager
import com.microblink.core.ping.config.PING_ACTIVE_SEND_TRIGGER_POINTS
import com.microblink.core.ping.config.PingSendTriggerPoint

/**
 * Sends the queued pinglets of [sdk] when [triggerPoint] is one of the active send trigger points.
 * Does not wait for the sending.
 */
@Suppress("UNUSED_PARAMETER")
fun sendPingletsIfAllowed(sdk: BlinkIdSdk.Companion, triggerPoint: PingSendTriggerPoint) {
    if (triggerPoint in PING_ACTIVE_SEND_TRIGGER_POINTS) {
        PingManager.getInstanceOrNull()?.sendPinglets()
    }
}
