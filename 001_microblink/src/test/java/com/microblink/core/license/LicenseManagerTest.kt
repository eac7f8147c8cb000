/*
 * Checks LicenseManager's key verification and the licence status call of BaltazarService under
 * Robolectric. Each test builds a LicenseManager on the application context, with a single-thread
 * executor as its coroutine dispatcher, and the executor is closed after each test so its thread
 * does not outlive the test. Key checks run setAndVerifyLicense inside runBlocking and assert on
 * the exception it throws. The status call is pointed at a test licence server through a system
 * property, which is cleared again afterwards.
 */
package com.microblink.core.license

import com.microblink.core.InvalidLicenseKeyException
import com.microblink.core.license.baltazar.BaltazarService
import com.microblink.stubs.LicenceServerStandIn
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LicenseManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A single thread, so the coroutines the manager dispatches here run one after another;
     * closeQueue releases the thread after every test.
     */
    private val queue = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val licenseManager = LicenseManager(context, queue)

    @After
    fun closeQueue() = queue.close()

    @Test
    fun anyKeyIsRefusedWithTheTokensError() {
        // A null licensee and a given licensee must both end in the same refusal and message.
        for (licensee in listOf(null, "licensee")) {
            val e = assertThrows(InvalidLicenseKeyException::class.java) {
                runBlocking { licenseManager.setAndVerifyLicense(context, "any key", licensee, null) }
            }
            assertEquals("License key is not valid: the native engine stand-in accepts no key", e.message)
        }
    }

    @Test
    fun noContextOrNeitherKeyNorProxyUrlFails() {
        val noContext = assertThrows(RuntimeException::class.java) {
            // A null context is refused before the key is looked at, and the message names the
            // cause.
            runBlocking { licenseManager.setAndVerifyLicense(null, "any key", null, null) }
        }
        assertEquals("Application Context is null", noContext.message)
        val nothing = assertThrows(RuntimeException::class.java) {
            runBlocking { licenseManager.setAndVerifyLicense(context, null, null, null) }
        }
        // Exact class comparison: a subclass of RuntimeException would not pass, so a call with
        // neither key nor proxy URL must raise plain RuntimeException.
        assertEquals(RuntimeException::class.java, nothing.javaClass)
    }

    @Test
    fun licenceServerRefuses() = LicenceServerStandIn().use { server ->
        System.setProperty(BaltazarService.BALTAZAR_URL_PROPERTY, server.url)
        // The property points the request at the test server, and the finally block clears it even
        // when the assertion fails, so later tests see no leftover URL.
        try {
            val request = BaltazarService.Companion.BaltazarRequest(
                "BLINKID", "1.0", "id", "licensee", listOf(context.packageName), context.packageName
            )
            // The server refuses, so the result must not be a success; only isSuccess is checked,
            // not the kind of failure.
            assertFalse(runBlocking { BaltazarService.baltazarCheckStatus(request) }.isSuccess)
        } finally {
            System.clearProperty(BaltazarService.BALTAZAR_URL_PROPERTY)
        }
    }
}
