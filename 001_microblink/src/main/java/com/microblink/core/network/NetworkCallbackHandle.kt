package com.microblink.core.network

import android.net.ConnectivityManager

/**
 * See [NetworkConnectivityChecker.registerNetworkAvailableCallback]
 */
class NetworkCallbackHandle(
    private val connectivityManager: ConnectivityManager,
    private val wrappedCallback: ConnectivityManager.NetworkCallback,
) {

    /**
     * Unregister previously registered on network available callback.
     * This should be done when network available callback is no longer necessary.
     */
    fun unregister() {
        // The platform throws if this callback is not registered, so calling this twice, or after
        // a failed registration, throws.
        connectivityManager.unregisterNetworkCallback(wrappedCallback)
    }
}
