/*
 * Drives the web-cookie code over Robolectric's CookieManager. Cookies are written through the
 * Task-returning Compat wrapper and registered per retailer with the suspending add. They are then
 * read back, expired by retailer or cleared. Tasks are finished by idling the main looper in the
 * await helper. The last tests cover the deprecated Cookies.clear, WebStorage deletion and the
 * Cookie header a web service sends.
 */
package com.microblink.core

import android.Manifest
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.google.android.gms.tasks.Task
import com.microblink.core.cookies.cookieVariantsForUri
import com.microblink.core.internal.CookieStorage
import com.microblink.core.internal.Cookies
import com.microblink.core.internal.Disk
import com.microblink.core.internal.WebCookiesManager
import com.microblink.core.internal.WebStorageManager
import com.microblink.core.internal.services.ServiceGenerator
import com.microblink.core.network.ReceiptApi
import com.microblink.stubs.ReceiptServicesServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The web cookie code as ServiceGenerator joins it, over Robolectric's CookieManager.
 */
@RunWith(RobolectricTestRunner::class)
class CookiesTest {

    /**
     * MockWebServer is itself a JUnit rule, so it starts before each test and shuts down after it.
     * Only the Cookie-header test dispatches to it.
     */
    @get:Rule
    val server = MockWebServer()

    private val app = RuntimeEnvironment.getApplication()
    private val cookies = WebCookiesManager.get(app)
    /**
     * Compat wraps the same manager the tests call directly, so a cookie set through one is read
     * through the other.
     */
    private val compat = WebCookiesManager.Compat(cookies)

    @After
    fun close() {
        compat.close()
        // Clearing the property keeps a later test from aiming services at a server this test's
        // rule has already shut down.
        System.clearProperty(ServiceGenerator.SERVER_PROPERTY)
    }

    @Test
    fun cookiesAreSetReadAndRemovedAll() {
        val uri = Uri.parse("https://all.example.com")
        assertTrue(compat.cookie("all", uri, "a=1").await())
        // The retailer is registered only after its cookie is set. removeAll must then also empty
        // the URI list stored for it, which the last assertion reads back from disk.
        runBlocking { cookies.add("all", uri) }
        compat.flush()

        assertEquals("a=1", compat.cookie(uri))
        assertTrue(compat.removeAll().await())
        assertNull(compat.cookie(uri))
        assertEquals(emptyList<Uri>(), runBlocking { CookieStorage.create(Disk, app).get("all") })
    }

    @Test
    fun removeExpiresTheRetailersCookiesOnly() {
        val shop = Uri.parse("https://shop.example.com")
        val other = Uri.parse("https://other.example.org")
        compat.cookie("shop", shop, "session=abc").await()
        compat.cookie("other", other, "id=7").await()
        runBlocking {
            cookies.add("shop", shop)
            cookies.add("other", other)
        }

        assertTrue(compat.remove("shop", additionalCookiesToRemove = emptyList()).await())
        // Removal expires a cookie by rewriting it with an empty value. The name therefore
        // survives as "session=", while the other retailer's "id=7" is untouched.
        assertEquals("session=", cookies.cookie(shop))
        assertEquals("id=7", cookies.cookie(other))
    }

    @Test
    fun removeExpiresTheAdditionalCookiesOfARetailerWithNothingStored() {
        val uri = Uri.parse("https://extra.example.com")
        compat.cookie("extra", uri, "x=1").await()

        // add() was never called for this retailer, so only the extra (URL, cookie string) pair is
        // expired. It still leaves "x=".
        assertTrue(compat.remove("extra", additionalCookiesToRemove = listOf(uri.toString() to "x=;")).await())
        assertEquals("x=", cookies.cookie(uri))
    }

    @Test
    fun variantsCoverEveryParentDomain() {
        val variants = "a=;".cookieVariantsForUri(Uri.parse("https://www.shop.example.com")).map { it.value }

        // Eight variants are expected for this four-label host, with forms both with and without
        // the secure flag.
        assertEquals(8, variants.size)
        assertTrue("a=; domain=example.com;" in variants)
        assertTrue("a=; domain=shop.example.com; secure;" in variants)
    }

    @Test
    fun webServiceSendsEveryCookieOfItsUrlInOneHeader() {
        server.dispatcher = ReceiptServicesServer()
        System.setProperty(ServiceGenerator.SERVER_PROPERTY, server.url("/").toString())
        // The server property is set and INTERNET is granted before initialize, so the service
        // built below targets this test's MockWebServer.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        BlinkReceiptCoreSdk.initialize(app)
        val url = server.url("/api/debugs/blink_receipt_id?blink_receipt_id=1")
        compat.cookie("server", Uri.parse(url.toString()), "a=1").await()
        compat.cookie("server", Uri.parse(url.toString()), "b=2").await()

        ServiceGenerator.getInstance().createWebService(ReceiptApi::class.java).information(url.toString()).execute()
        // Both cookies set on the request URL must arrive in one Cookie header, joined by "; ". If
        // no request arrives within five seconds, takeRequest gives null and the !! fails the
        // test.
        assertEquals("a=1; b=2", server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Cookie"))
    }

    @Test
    fun deprecatedClearRemovesEveryCookie() {
        val manager = CookieManager.getInstance()
        manager.setCookie("https://clear.example.com", "a=1")
        var cleared = false
        // The callback receives whether clearing succeeded. It is asserted straight after the
        // call, so it must already have run by then.
        Cookies.clear { cleared = it }

        assertTrue(cleared)
        assertNull(manager.getCookie("https://clear.example.com"))
    }

    @Test
    fun webStorageIsDeleted() {
        var deleted = false
        // An anonymous WebStorage subclass records the call. This checks that removeAll delegates
        // to deleteAllData without touching real storage.
        WebStorageManager(object : WebStorage() {
            override fun deleteAllData() {
                deleted = true
            }
        }).removeAll()

        assertTrue(deleted)
    }

    /** Runs the main looper, where the cookie code sets cookies, until the task is done. */
    private fun <T> Task<T>.await(): T {
        // 400 rounds with a 5 ms sleep give the task about two seconds before the test fails.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // result is read only once the task is complete. A failed task throws from result
            // instead of returning.
            if (isComplete) return result
            Thread.sleep(5)
        }
        throw AssertionError("task not complete")
    }
}
