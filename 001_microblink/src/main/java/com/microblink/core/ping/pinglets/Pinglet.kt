/*
 * Sealed serializable base in which each pinglet reports its schema name and version.
 */
package com.microblink.core.ping.pinglets

import kotlinx.serialization.Serializable

@Serializable
sealed interface Pinglet {
    val schemaName: String
    val schemaVersion: String
}
