package com.microblink.core.ping

import com.microblink.core.ping.pinglets.PingletEnvelope

/**
 * Represents an abstracted service for sending pings to a server.
 */
internal interface PingService {
    /**
     * Sets the URL of a server to which pings are sent.
     *
     * @param url URL of the ping-processing server.
     */
    fun setPingServerUrl(url: String)

    /**
     * Sends a batch of pings to the preset URL.
     *
     * @param envelopes List of [PingletEnvelope] objects that will be sent.
     * @return [PingStatus]
     */
    suspend fun sendEnvelopes(envelopes: List<PingletEnvelope>): PingStatus

    /**
     * Sends a single envelope to the preset URL.
     *
     * @param envelope Wrapper that contains a collection of pings with a shared context.
     * @return [PingStatus]
     */
    suspend fun sendEnvelope(envelope: PingletEnvelope): PingStatus
}
