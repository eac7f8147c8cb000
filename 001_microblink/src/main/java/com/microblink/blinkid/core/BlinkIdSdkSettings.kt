package com.microblink.blinkid.core

import android.os.Parcel
import android.os.Parcelable

import com.microblink.core.network.RequestTimeout

import kotlinx.parcelize.Parcelize

/**
 * Settings required for the instantiation of the `BlinkIdSdk` object.
 *
 * @property licenseKey License key for the SDK.
 * @property licensee Licensee for the SDK, or `null`.
 * @property downloadResources Whether some resources should be downloaded and cached to internal storage or not.
 * @property resourceDownloadUrl A URL which will be used for downloading resources, if resource download is needed.
 * @property resourceLocalFolder Subfolder of application internal storage folder where the downloaded resources will be persisted.
 * @property resourceRequestTimeout Optional timeout configuration for resource downloads. Defaults to [RequestTimeout.DEFAULT].
 */
@Parcelize
data class BlinkIdSdkSettings @JvmOverloads constructor(
    val licenseKey: String,
    val licensee: String? = null,
    val downloadResources: Boolean = true,
    val resourceDownloadUrl: String = "https://models.cdn.microblink.com/resources",
    val resourceLocalFolder: String = "microblink/blinkid",
    val resourceRequestTimeout: RequestTimeout = RequestTimeout.DEFAULT,
    val microblinkProxyUrl: String? = null,
) : Parcelable
