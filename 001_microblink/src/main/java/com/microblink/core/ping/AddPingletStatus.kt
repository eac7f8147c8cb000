/*
 * Result of adding a pinglet, returned from native code as an ordinal, so entry order matters.
 */
package com.microblink.core.ping

internal enum class AddPingletStatus {
    Success,
    StringNotJson,
    StringTooLarge,
    PingDisabledByLicense
}
