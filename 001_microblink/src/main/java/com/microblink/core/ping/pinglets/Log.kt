/*
 * Log pinglet that serializes a level and message and reports schema "ping.log" version 1.0.0.
 */
package com.microblink.core.ping.pinglets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Log(
    @SerialName("logLevel")
    val logLevel: LogLevel,
    @SerialName("logMessage")
    val logMessage: String
) : Pinglet {
    override val schemaName: String
        get() = "ping.log"
    override val schemaVersion: String
        get() = "1.0.0"

    @Serializable
    enum class LogLevel {
        /**
         * Levels serialize as "Info" and "Warning" rather than their constant names.
         */
        @SerialName("Info") INFO,
        @SerialName("Warning") WARNING
    }
}
