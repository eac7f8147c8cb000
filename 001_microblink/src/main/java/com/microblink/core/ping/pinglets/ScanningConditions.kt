/*
 * Serializable ping payload reporting a change in scanning conditions, tagged with a fixed schema
 * name and version.
 */
package com.microblink.core.ping.pinglets

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because of EncodeDefault NEVER, null orientation or flashlight values are left out of the
 * encoded output entirely.
 */
@Serializable
public data class ScanningConditions(
    val updateType: UpdateType,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val deviceOrientation: DeviceOrientation? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val flashlightOn: Boolean? = null
) : Pinglet {

    override val schemaName: String
        get() = "ping.sdk.scan.conditions"

    override val schemaVersion: String
        get() = "1.0.0"

    /**
     * SerialName sets the wire form, so DEVICEORIENTATION encodes as DeviceOrientation, and
     * renaming a constant leaves the output unchanged.
     */
    @Serializable
    public enum class UpdateType {
        @SerialName("DeviceOrientation")
        DEVICEORIENTATION,

        @SerialName("FlashlightState")
        FLASHLIGHTSTATE,
    }

    @Serializable
    public enum class DeviceOrientation {
        @SerialName("Portrait")
        PORTRAIT,

        @SerialName("LandscapeRight")
        LANDSCAPERIGHT,

        @SerialName("LandscapeLeft")
        LANDSCAPELEFT,

        @SerialName("PortraitUpside")
        PORTRAITUPSIDE,
    }
}
