package com.microblink.blinkid.core.session

import android.os.Parcelable

import com.microblink.blinkid.core.settings.ScanningSettings
import com.microblink.core.session.InputImageSource
import kotlinx.parcelize.Parcelize

/**
 * Stores the scanning session settings specific to BlinkID sdk and can be serialized into a
 * [android.os.Parcel].
 *
 * @property inputImageSource Type of the image source. Default is [InputImageSource.Video].
 * @property scanningMode Scanning mode of the session. Default is [ScanningMode.Automatic].
 * @property scanningSettings Main scanning settings.
 */
@Parcelize
data class BlinkIdSessionSettings(
    val inputImageSource: InputImageSource = InputImageSource.Video,
    val scanningMode: ScanningMode = ScanningMode.Automatic,
    val scanningSettings: ScanningSettings = ScanningSettings(),
) : Parcelable
