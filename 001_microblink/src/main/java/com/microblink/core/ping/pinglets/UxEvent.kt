/*
 * Describes one camera-screen UX event as a serializable Pinglet, with a required event type and
 * up to three optional detail enums. Each enum constant carries a SerialName, so its PascalCase
 * name is what is written out. The schema name and version identify this payload format.
 */
package com.microblink.core.ping.pinglets

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UxEvent(
    val eventType: EventType,

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val errorMessageType: ErrorMessageType? = null,

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val alertType: AlertType? = null,

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val helpCloseType: HelpCloseType? = null,
) : Pinglet {

    /**
     * These getters have no backing field, so kotlinx.serialization writes neither them nor
     * schemaVersion into the encoded event.
     */
    override val schemaName: String
        get() = "ping.sdk.ux.event"
    override val schemaVersion: String
        get() = "1.0.0"

    @Serializable
    enum class ErrorMessageType {
        @SerialName("MoveCloser") MOVECLOSER,
        @SerialName("MoveFarther") MOVEFARTHER,
        @SerialName("KeepVisible") KEEPVISIBLE,
        @SerialName("FlipSide") FLIPSIDE,
        @SerialName("AlignDocument") ALIGNDOCUMENT,
        @SerialName("MoveFromEdge") MOVEFROMEDGE,
        @SerialName("IncreaseLighting") INCREASELIGHTING,
        @SerialName("DecreaseLighting") DECREASELIGHTING,
        @SerialName("EliminateBlur") ELIMINATEBLUR,
        @SerialName("EliminateGlare") ELIMINATEGLARE,
    }

    @Serializable
    enum class AlertType {
        @SerialName("InvalidLicenseKey") INVALIDLICENSEKEY,
        @SerialName("NetworkError") NETWORKERROR,
        @SerialName("DocumentClassNotAllowed") DOCUMENTCLASSNOTALLOWED,
        @SerialName("StepTimeout") STEPTIMEOUT,
    }

    @Serializable
    enum class HelpCloseType {
        @SerialName("ContentSkipped") CONTENTSKIPPED,
        @SerialName("ContentFullyViewed") CONTENTFULLYVIEWED,
    }

    @Serializable
    enum class EventType {
        @SerialName("CameraStarted") CAMERASTARTED,
        @SerialName("CameraClosed") CAMERACLOSED,
        @SerialName("OnboardingInfoDisplayed") ONBOARDINGINFODISPLAYED,
        @SerialName("CloseButtonClicked") CLOSEBUTTONCLICKED,
        @SerialName("HelpTooltipDisplayed") HELPTOOLTIPDISPLAYED,
        @SerialName("HelpOpened") HELPOPENED,
        @SerialName("HelpClosed") HELPCLOSED,
        @SerialName("AlertDisplayed") ALERTDISPLAYED,
        @SerialName("ErrorMessage") ERRORMESSAGE,
        /**
         * "StepTimeout" is also a serial name in AlertType, which is a separate enum, so the field
         * it appears in tells the two apart.
         */
        @SerialName("StepTimeout") STEPTIMEOUT,
        @SerialName("AppMovedToBackground") APPMOVEDTOBACKGROUND,
    }
}
