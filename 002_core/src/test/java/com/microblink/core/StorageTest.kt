/*
 * Checks the SharedPreferences that Storage hands out, plain and encrypted, and WorkerStoreImpl
 * built on them. Storage is made from the initialised SDK, so each test initialises it first.
 * Encrypted preferences are compared with the raw file of the same name to show that keys and
 * values are not stored as given. The worker store is checked for fresh keys, JSON contents and
 * deletion.
 */
package com.microblink.core

import android.app.Application
import android.content.Context
import com.microblink.core.internal.Storage
import com.microblink.core.internal.WorkerStoreImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Encrypted and plain preferences as internal.Storage hands them out, and the worker store on them.
 */
@RunWith(RobolectricTestRunner::class)
class StorageTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var storage: Storage

    @Before
    fun start() {
        BlinkReceiptCoreSdk.initialize(app)
        storage = Storage(BlinkReceiptCoreSdk.sdk())
    }

    @Test
    fun encryptedPreferencesKeepEachTypeUnderEncryptedNamesAndValues() {
        val preferences = storage.storage(app, "secure", encrypted = true)
        // commit writes synchronously, so the raw file read below already holds all five entries.
        preferences.edit().putString("name", "Ana").putInt("int", 42).putLong("long", 7L)
            .putFloat("float", 1.5f).putBoolean("bool", true).commit()

        // Reading back through the encrypted view restores each value with its original type.
        assertEquals(mapOf("name" to "Ana", "int" to 42, "long" to 7L, "float" to 1.5f, "bool" to true), preferences.all)
        assertEquals(42, preferences.getInt("int", 0))
        assertEquals(7L, preferences.getLong("long", 0L))
        assertEquals(1.5f, preferences.getFloat("float", 0f))
        assertTrue(preferences.getBoolean("bool", false))
        val stored = app.getSharedPreferences("secure", Context.MODE_PRIVATE).all
        assertEquals(5, stored.size)
        // No raw key equals a plain key, and the plain text "Ana" is absent, so names and values
        // are both transformed on disk.
        assertTrue(stored.keys.none { it in preferences.all.keys } && "Ana" !in stored.values)
    }

    @Test
    fun aWrongTypeReadGivesTheDefaultAndAStringReadTheStoredText() {
        val preferences = storage.storage(app, "typed", encrypted = true)
        preferences.edit().putString("text", "abc").putInt("number", 42).commit()

        // Reading a string as an int gives the default 7 rather than an exception. Reading an int
        // as a string gives its text "42".
        assertEquals(7, preferences.getInt("text", 7))
        assertEquals("42", preferences.getString("number", null))
    }

    @Test
    fun plainAndEncryptedStoresDoNotReadEachOther() {
        storage.storage(app, "mixed", encrypted = false).edit().putString("key", "plain").commit()

        assertEquals("plain", app.getSharedPreferences("mixed", Context.MODE_PRIVATE).getString("key", null))
        // The encrypted view does not read the plainly written entry and returns the default,
        // null.
        assertNull(storage.storage(app, "mixed", encrypted = true).getString("key", null))
    }

    @Test
    fun workerStoreKeepsAnyObjectAsJsonUnderAFreshId() = runBlocking {
        val store = WorkerStoreImpl(app, storage, "worker")
        val key = store.store(mapOf("receipt" to 1))!!

        // Storing equal data twice gives two different keys, so each store call makes a new id.
        assertNotEquals(key, store.store(mapOf("receipt" to 1)))
        assertEquals("{\"receipt\":1}", store.data(key))
        store.delete(key)
        // After delete, data for that key is null.
        assertNull(store.data(key))
    }
}
