/*
 * Wraps JSON text with a default epoch-millisecond timestamp and a random UUID id.
 */
package com.microblink.core.ping.pinglets

import java.util.UUID

import kotlinx.serialization.Serializable

@Serializable
data class PingletEnvelope(
    val envelopeJson: String,
    val timestamp: Long = System.currentTimeMillis(),
    val id: String = UUID.randomUUID().toString()
)
