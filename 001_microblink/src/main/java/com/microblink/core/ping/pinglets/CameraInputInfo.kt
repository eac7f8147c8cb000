/*
 * Holds camera input details (device, facing, frame and region sizes, viewport aspect ratio) as a
 * Pinglet payload that kotlinx.serialization encodes under the given key names.
 */
package com.microblink.core.ping.pinglets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class CameraInputInfo(
    @SerialName("deviceId")
    public val deviceId: String,
    @SerialName("cameraFacing")
    public val cameraFacing: CameraFacing,
    @SerialName("cameraFrameWidth")
    public val cameraFrameWidth: Long,
    @SerialName("cameraFrameHeight")
    public val cameraFrameHeight: Long,
    @SerialName("roiWidth")
    public val roiWidth: Long,
    @SerialName("roiHeight")
    public val roiHeight: Long,
    @SerialName("viewPortAspectRatio")
    public val viewPortAspectRatio: Double,
) : Pinglet {
    /**
     * Facings encode as "Front", "Back" or "Unknown", not as the constant names.
     */
    @Serializable
    public enum class CameraFacing {
        @SerialName("Front")
        FRONT,

        @SerialName("Back")
        BACK,

        @SerialName("Unknown")
        UNKNOWN,
    }

    /**
     * The schema name and version are fixed strings shared by every instance.
     */
    public override val schemaName: String
        get() = "ping.sdk.camera.input.info"

    public override val schemaVersion: String
        get() = "1.0.2"
}
