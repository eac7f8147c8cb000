/*
 * Tests NetworkConnectivityChecker against Robolectric's shadow ConnectivityManager, changing the
 * active network's capabilities between assertions. setInternet replaces the whole capability set
 * on each call, so every assertion sees internet alone or internet plus validated. The second test
 * drives the registered network callback by hand, calling onAvailable and onLost directly. It then
 * checks that unregistering through the returned handle leaves no callback behind.
 */
package com.microblink.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkConnectivityCheckerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    /**
     * The !! fails the test at construction if there is no active network; every capability change
     * below applies to this one network.
     */
    private val network = connectivity.activeNetwork!!

    /** Gives the active network internet access, validated by the system or not. */
    private fun setInternet(validated: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NET_CAPABILITY_INTERNET)
        if (validated) shadowOf(capabilities).addCapability(NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    @Test
    fun onlyAValidatedInternetNetworkIsAvailable() {
        setInternet(validated = true)
        assertTrue(NetworkConnectivityChecker.isNetworkAvailable(context))

        setInternet(validated = false)
        assertFalse(NetworkConnectivityChecker.isNetworkAvailable(context))

        setInternet(validated = true)
        // Validated internet is not enough on its own: with the default network marked inactive,
        // the check must also report false.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        assertFalse(NetworkConnectivityChecker.isNetworkAvailable(context))
    }

    @Test
    fun callbackRunsEachTimeTheNetworkComesBackUntilUnregistered() {
        setInternet(validated = false)
        var calls = 0
        val handle = NetworkConnectivityChecker.registerNetworkAvailableCallback(context) { calls++ }
        val registered = shadowOf(connectivity).networkCallbacks.single()

        registered.onAvailable(network)
        // A second onAvailable without an onLost in between does not call back again, so the count
        // stays at 1, not 2.
        registered.onAvailable(network)
        assertEquals(1, calls)
        registered.onLost(network)
        // After onLost, the next onAvailable counts again, giving 2.
        registered.onAvailable(network)
        assertEquals(2, calls)

        handle.unregister()
        // Compared with an empty set, so unregistering removes the single callback that was
        // registered.
        assertEquals(emptySet<Any>(), shadowOf(connectivity).networkCallbacks)
    }
}
