/*
 * Tests that UserIdProvider makes a UUID user id on the first request and returns that same id on
 * the next call for the same context.
 */
package com.microblink.core.utils

import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserIdProviderTest {

    @Test
    fun oneIdIsMadeThenKept() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val userId = UserIdProvider.getUserId(context)

        assertEquals(userId, UUID.fromString(userId).toString())
        assertEquals(userId, UserIdProvider.getUserId(context))
    }
}
