package com.microblink.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.microblink.core.ping.util.PingletTracker

object NetworkConnectivityChecker {

    /**
     * Register a callback for when network becomes available.
     * The provided callback gets called only when the network
     * goes from inactive to active.
     *
     * As this method registers internal [ConnectivityManager.NetworkCallback] to [ConnectivityManager],
     * API consumers must take care of removal of that callback when it is no longer necessary.
     * Callback removal must be done by calling [NetworkCallbackHandle.unregister] of returned handle
     * when network available callback is no longer necessary.
     *
     * @param context used to access connectivity manager
     * @param onNetworkAvailable callback invoked when network becomes available
     */
    fun registerNetworkAvailableCallback(
        context: Context,
        onNetworkAvailable: () -> Unit
    ): NetworkCallbackHandle {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val wrappedCallback = object : ConnectivityManager.NetworkCallback() {
            // Seeded with the state at registration, so a network that is already up does not fire
            // onNetworkAvailable on the first onAvailable.
            var lastKnownNetworkState = isNetworkAvailable(connectivityManager)

            override fun onAvailable(network: Network) {
                // Only a false-to-true change notifies. Further onAvailable calls for other
                // networks while already available are ignored.
                if (!lastKnownNetworkState) {
                    onNetworkAvailable()
                }
                lastKnownNetworkState = true
            }

            override fun onLost(network: Network) {
                // Any lost network resets the flag, even if another matching network is still up,
                // so the next onAvailable fires the callback again.
                lastKnownNetworkState = false
            }
        }

        // only networks with internet access that the system has validated are of interest
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()

        // A failed registration is only reported as non-fatal. A handle is still returned, but its
        // callback then never fires.
        try {
            connectivityManager.registerNetworkCallback(networkRequest, wrappedCallback)
        } catch (e: Exception) {
            PingletTracker.Error.trackNonFatalIfManagerExists(
                error = e,
                0
            )
        }

        return NetworkCallbackHandle(connectivityManager, wrappedCallback)
    }

    /**
     * Check if connection to network exists and is available.
     *
     * Note: It checks only capabilities that the network declares it has. Internet validation
     * is done by the system and takes time, so a working network can still be reported as unavailable.
     *
     * @throws SecurityException if caller doesn't have the required permission [android.Manifest.permission.ACCESS_NETWORK_STATE]
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return isNetworkAvailable(connectivityManager)
    }

    private fun isNetworkAvailable(connectivityManager: ConnectivityManager): Boolean {
        // No active network, or no capabilities for it, counts as unavailable.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Both must hold. A network that declares internet but is not yet validated is reported as
        // unavailable.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
