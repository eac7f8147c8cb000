package com.microblink.core

import androidx.annotation.Keep

/**
 * Whether the application is in the foreground (resumed) or in the background.
 */
@Keep
enum class DeviceState {
    Foreground,
    Background
}
