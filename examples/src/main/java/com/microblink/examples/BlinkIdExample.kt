/*
 * Builds settings that send resource downloads and usage pings to the given addresses, then starts
 * the SDK with them. On success it prints the licence state and closes the SDK; a refused key and
 * any other start failure each get their own message.
 */
package com.microblink.examples

import android.content.Context
import com.microblink.blinkid.core.BlinkIdSdk
import com.microblink.blinkid.core.BlinkIdSdkSettings
import com.microblink.core.InvalidLicenseKeyException
import com.microblink.core.SdkInitializationException
import kotlinx.coroutines.runBlocking

/**
 * Starts the document-scanning SDK and prints how the start ends.
 */
object BlinkIdExample {

    fun run(context: Context, resourceDownloadUrl: String, pingServerUrl: String) {
        val settings = BlinkIdSdkSettings(
            licenseKey = "your licence key",
            // The models are not downloaded here: the resource server has none of them.
            downloadResources = false,
            resourceDownloadUrl = resourceDownloadUrl,
            microblinkProxyUrl = pingServerUrl,
        )
        try {
            // initializeSdk is a suspend call, and runBlocking holds this thread until it returns
            // or throws, so the catches below see its exceptions.
            val sdk = runBlocking { BlinkIdSdk.initializeSdk(context, settings) }
            println("BlinkID: started, licence ${sdk.licenseManager.licenseToken.status.licenseState}")
            sdk.close()
        } catch (e: InvalidLicenseKeyException) {
            println("BlinkID: the licence check refused the key: ${e.message}")
        } catch (e: SdkInitializationException) {
            println("BlinkID: could not start: ${e.message}")
        }
    }
}
