/*
 * Context helpers: a proto-backed DataStore of Retailers data, a debuggable check, and application
 * info loaded with its meta-data. Both lookups catch any exception, log it through Timberland and
 * return false or null instead of throwing.
 */
package com.microblink.core.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.microblink.core.BlinkReceiptCoreSdk
import com.microblink.core.Timberland
import com.microblink.core.internal.proto.Retailers

internal val Context.cookieDataStore: DataStore<Retailers> by dataStore(
    fileName = "CookieDataStore.pb",
    serializer = RetailerSerializer
)

internal fun Context.debuggable() : Boolean {
    return runCatching {
        // Reads the flags of the SDK's stored application context, not the receiver, and gives
        // false when that context is null.
        BlinkReceiptCoreSdk.applicationContext()?.let {
            (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } ?: false
    }.onFailure {
        Timberland.e(it)
    }.getOrDefault(false)
}

internal fun Context.applicationInfoWithMetaData(): ApplicationInfo? {
    return runCatching {
        // API 33 added the ApplicationInfoFlags overload, and older releases only take the
        // deprecated int flags.
        if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        }
    }.onFailure {
        Timberland.e(it)
    }.getOrNull()
}
