/*
 * Serializable ping payload reporting a crash or non-fatal error with its message, sent under a
 * fixed schema name and version through Pinglet.
 */
package com.microblink.core.ping.pinglets

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null stackTrace is left out of the encoded output, as EncodeDefault NEVER skips the default.
 */
@Serializable
data class Error(
    @SerialName("errorType")
    val errorType: Error.ErrorType,
    @SerialName("errorMessage")
    val errorMessage: String,
    @SerialName("stackTrace")
    @EncodeDefault(mode = EncodeDefault.Mode.NEVER)
    val stackTrace: String? = null
) : Pinglet {
    override val schemaName: String
        get() = "ping.error"
    override val schemaVersion: String
        get() = "1.0.0"

    /**
     * Values encode as NonFatal and Crash, not as the constant names.
     */
    @Serializable
    enum class ErrorType {
        @SerialName("NonFatal")
        NONFATAL,

        @SerialName("Crash")
        CRASH
    }
}
