package com.microblink.core.ping.pinglets

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 * JSON schema for [CameraHardwareInfo].
 *
 * <pre>
 *     {
 * $id: ping.hardware.camera.info
 * properties:
 * availableCameras:
 * items:
 * properties:
 * cameraFacing:
 * enum:
 * - Front
 * - Back
 * - Unknown
 * type: string
 * deviceId:
 * type: string
 * availableResolutions:
 * items:
 * properties:
 * height:
 * type: integer
 * width:
 * type: integer
 * required:
 * - height
 * - width
 * type: object
 * type: array
 * focus:
 * enum:
 * - Auto
 * - Fixed
 * type: string
 * required:
 * - deviceId
 * - cameraFacing
 * type: object
 * type: array
 * required:
 * - availableCameras
 * title: CameraHardwareInfo
 * type: object
 *     }
 * </pre>
 */
@Serializable
data class CameraHardwareInfo(
    @SerialName("availableCameras")
    val availableCameras: List<AvailableCamerasItem>,
) :
    Pinglet {
    /**
     * Matches the $id of the schema above.
     */
    override val schemaName: String
        get() = "ping.hardware.camera.info"

    override val schemaVersion: String
        get() = "1.0.3"

    /**
     * focus and availableResolutions are left out of the JSON while null, since the schema
     * requires only deviceId and cameraFacing. An empty resolutions list is still written.
     */
    @Serializable
    data class AvailableCamerasItem(
        @SerialName("deviceId")
        val deviceId: String,
        @SerialName("cameraFacing")
        val cameraFacing: CameraFacing,
        @SerialName("focus")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val focus: Focus? = null,
        @SerialName("availableResolutions")
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val availableResolutions: List<AvailableResolutionsItem>? = null,
    )

    /**
     * The schema requires both sizes, so neither has a default.
     */
    @Serializable
    data class AvailableResolutionsItem(
        @SerialName("width")
        val width: Long,
        @SerialName("height")
        val height: Long,
    )

    @Serializable
    enum class CameraFacing {
        /**
         * The serial names, not the constant names, are written, so they must match the schema's
         * enum strings exactly.
         */
        @SerialName("Front")
        FRONT,

        @SerialName("Back")
        BACK,

        @SerialName("Unknown")
        UNKNOWN,
    }

    @Serializable
    enum class Focus {
        @SerialName("Auto")
        AUTO,

        @SerialName("Fixed")
        FIXED,
    }
}
