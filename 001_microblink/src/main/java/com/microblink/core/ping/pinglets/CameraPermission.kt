/*
 * Describes one camera permission event as a serializable ping payload, stamped with a fixed
 * schema name and version through Pinglet; the event stage is required and the granted flag is
 * optional.
 */
package com.microblink.core.ping.pinglets

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because of EncodeDefault NEVER, a null cameraPermissionGranted is dropped from the encoded
 * payload instead of written as null.
 */
@Serializable
data class CameraPermission(
    @SerialName("eventType")
    val eventType: CameraPermission.EventType,
    @SerialName("cameraPermissionGranted")
    @EncodeDefault(mode = EncodeDefault.Mode.NEVER)
    val cameraPermissionGranted: Boolean? = null
) : Pinglet {
    override val schemaName: String
        get() = "ping.sdk.camera.permission"
    override val schemaVersion: String
        get() = "1.0.0"

    /**
     * Constants encode under their SerialName spellings, not their upper-case names.
     */
    @Serializable
    enum class EventType {
        @SerialName("CameraPermissionCheck")
        CAMERAPERMISSIONCHECK,

        @SerialName("CameraPermissionRequest")
        CAMERAPERMISSIONREQUEST,

        @SerialName("CameraPermissionUserResponse")
        CAMERAPERMISSIONUSERRESPONSE
    }
}
