package com.microblink.core.internal.services

import androidx.annotation.Keep
import com.microblink.core.BlinkReceiptCoreSdk
import com.microblink.core.internal.Contexts
import com.microblink.core.internal.HttpResponses
import com.microblink.core.internal.HttpUrls
import com.microblink.core.internal.Licenses
import com.microblink.core.internal.LicensingPaths
import com.microblink.logcat.LogcatManager
import com.microblink.security.LicenseStateManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Refuses requests the current license forbids, answering locally without reaching the network.
 */
@Keep
class LicensingInterceptor : Interceptor {
    /**
     * Intercept http request and check if license allows to proceed
     *
     * Returns Response with result.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Checks run in order and the first match returns; only an explicit true flag blocks, so a
        // null or false flag lets the request through.
        try {
            // Get license info.
            val licenseInfo = LicenseStateManager.license().info()

            // Http url.
            val httpUrl = chain.request().url()

            // If all networking is disabled, return error.
            if (
                licenseInfo.disableAllNetworking() == true || // Our API is disabled.
                Contexts.hasInternetPermission(BlinkReceiptCoreSdk.applicationContext()).not() // Internet permissions are not specified.
            ) {
                // Checked first so it overrides the per-path rules; the unauthorized reply names
                // the full request URI.
                return httpUrl
                    .let { httpUrl1 -> Licenses.toLicenseInfo("All networking disabled(${httpUrl1.uri()})") }
                    .let(Licenses::json)
                    .let { json -> HttpResponses.toUnauthorized(json, chain.request()) }
            }

            // If path contains PII path, and pii is disabled, return error.
            if (
                licenseInfo.disablePII() == true &&
                HttpUrls.path(LicensingPaths.pii(), httpUrl)
            ) {
                // Each path-based refusal below is built the same way and differs only in its
                // message.
                return httpUrl
                    .let { httpUrl1 -> Licenses.toLicenseInfo("PII disabled for ${httpUrl1.uri()}") }
                    .let(Licenses::json)
                    .let { json -> HttpResponses.toUnauthorized(json, chain.request()) }
            }

            // If path contains inscan path, and inscan is disabled, return error.
            if (
                licenseInfo.disableInScan() == true &&
                HttpUrls.path(LicensingPaths.inScan(), httpUrl)
            ) {
                return httpUrl
                    .let { httpUrl1 -> Licenses.toLicenseInfo("In scan disabled for ${httpUrl1.uri()}") }
                    .let(Licenses::json)
                    .let { json -> HttpResponses.toUnauthorized(json, chain.request()) }
            }

            // If path contains save data path, and save data is disabled, return error.
            if (
                licenseInfo.disableSaveData() == true &&
                HttpUrls.path(LicensingPaths.saveData(), httpUrl)
            ) {
                return httpUrl
                    .let { httpUrl1 -> Licenses.toLicenseInfo("Saved data disabled for ${httpUrl1.uri()}") }
                    .let(Licenses::json)
                    .let { json -> HttpResponses.toUnauthorized(json, chain.request()) }
            }
        } catch (th: Throwable) {
            // Any failure while checking is logged and the request proceeds unblocked.
            LogcatManager.event().exception { th }
        }
        // Outside the try, so errors from the network call reach the caller instead of being
        // logged here.
        return chain.proceed(chain.request())
    }
}
