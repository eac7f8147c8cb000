/*
 * Guesses whether the app runs in an emulator by matching Build fields against known emulator
 * manufacturers, models, hardware, products and fingerprints; any single match returns true.
 */
@file:JvmName("Emulators")

package com.microblink.core.internal

import android.os.Build
import java.util.Locale

fun emulator(): Boolean {
    val genyBuildProperty = "generic"
    // && binds tighter than ||, so the last pair matches only together: BRAND "generic" with
    // DEVICE "phone" does not match. The "nox" checks lowercase with Locale.ROOT, so "NOX" matches
    // too.
    return Build.MANUFACTURER.contains("Genymotion") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.lowercase(Locale.ROOT).contains("droid4x") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for x86") ||
            Build.HARDWARE == "goldfish" ||
            Build.HARDWARE == "vbox86" ||
            Build.HARDWARE.lowercase(Locale.ROOT).contains("nox") ||
            Build.FINGERPRINT.startsWith(genyBuildProperty) ||
            Build.PRODUCT == "sdk" ||
            Build.PRODUCT == "google_sdk" ||
            Build.PRODUCT == "sdk_x86" ||
            Build.PRODUCT == "vbox86p" ||
            Build.PRODUCT.lowercase(Locale.ROOT).contains("nox") ||
            Build.BOARD.lowercase(Locale.ROOT).contains("nox") ||
            Build.BRAND.startsWith(genyBuildProperty) &&
            Build.DEVICE.startsWith(genyBuildProperty)
}
