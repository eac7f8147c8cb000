/*
 * Describes the payload sent when SDK initialization starts, encoded with kotlinx.serialization.
 * Only the constructor values are encoded; schemaName and schemaVersion are getters without
 * backing fields, so they stay out of the body and are exposed through Pinglet. Each nested enum
 * maps its constants to exact wire strings through SerialName, so renaming a constant keeps the
 * output unchanged.
 */
package com.microblink.core.ping.pinglets

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SdkInitStart(
    val product: Product,
    val platform: Platform,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val platformDetails: PlatformDetails? = null,
    val packageName: String,
    val userId: String
) : Pinglet {
    override val schemaName: String
        get() = "ping.sdk.init.start"
    /**
     * Pairs with schemaName to identify the field layout this class encodes.
     */
    override val schemaVersion: String
        get() = "1.1.0"

    companion object {
        const val SESSION_NUMBER = 0
    }

    @Serializable
    enum class Platform {
        @SerialName("iOS")
        IOS,

        @SerialName("Android")
        ANDROID,

        @SerialName("Emscripten")
        EMSCRIPTEN,

        @SerialName("MacOS")
        MACOS,

        @SerialName("Linux")
        LINUX,

        @SerialName("Windows")
        WINDOWS,
    }

    @Serializable
    enum class PlatformDetails {
        @SerialName("basic")
        BASIC,

        @SerialName("advanced")
        ADVANCED,

        /**
         * Hyphenated wire names like this one are not valid Kotlin identifiers, so SerialName
         * supplies them.
         */
        @SerialName("advanced-threads")
        ADVANCED_THREADS,

        @SerialName("full-basic")
        FULL_BASIC,

        @SerialName("full-advanced")
        FULL_ADVANCED,

        @SerialName("full-advanced-threads")
        FULL_ADVANCED_THREADS,

        @SerialName("lightweight-basic")
        LIGHTWEIGHT_BASIC,

        @SerialName("lightweight-advanced")
        LIGHTWEIGHT_ADVANCED,

        @SerialName("lightweight-advanced-threads")
        LIGHTWEIGHT_ADVANCED_THREADS,
    }

    @Serializable
    enum class Product {
        @SerialName("BlinkCard")
        BLINKCARD,

        @SerialName("BlinkID")
        BLINKID,

        @SerialName("BlinkInput")
        BLINKINPUT,

        @SerialName("Capture")
        CAPTURE,

        @SerialName("DocumentVerification")
        DOCUMENTVERIFICATION,

        @SerialName("Pdf417Mobi")
        PDF417MOBI,

        @SerialName("PhotoPay")
        PHOTOPAY,
    }
}
