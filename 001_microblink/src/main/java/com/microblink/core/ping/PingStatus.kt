/*
 * Outcome of sending pinglets, and an empty flushed batch also reports Success.
 */
package com.microblink.core.ping

enum class PingStatus {
    Success,
    Failure,
    NetworkError
}
