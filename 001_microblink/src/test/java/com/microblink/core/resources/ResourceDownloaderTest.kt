/*
 * Tests ResourceDownloader.downloadResources, which fetches each listed resource from a server and
 * returns only the ones that failed. The first test serves files from a folder through a test
 * resource server. The second answers once with fixed bytes from a MockWebServer, so the hash
 * check fails. Files land under localFilesPath of the named folder, which the init block creates.
 */
package com.microblink.core.resources

import android.content.Context
import com.microblink.core.utils.localFilesPath
import com.microblink.stubs.ResourceServerStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceDownloaderTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** SHA-256 of "abc" (FIPS 180-2 example). */
    private val abcHash = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"

    init {
        // The downloader writes into the folder; making it is left to its caller.
        File(context.localFilesPath("res")).mkdirs()
    }

    @Test
    fun resourcesAreFetchedByHashIntoTheFolderAndOnlyFailuresReturned() = runBlocking {
        val served = context.cacheDir.resolve("served").apply { mkdirs() }
        served.resolve("any-name").writeText("abc")
        val unknown = ResourceCheckResult("other.bin", "0".repeat(64), "")

        val failed = ResourceServerStandIn(served).use { server ->
            ResourceDownloader().downloadResources(
                listOf(ResourceCheckResult("model.bin", abcHash, ""), unknown), context, "res", server.url
            )
        }

        // The file is saved under its listed name, not under the name of the served file.
        assertEquals("abc", File(context.localFilesPath("res/model.bin")).readText())
        // Only the entry the server had no file for is returned, with ok set to false; model.bin
        // was found by its hash even though the served file has another name.
        assertEquals(listOf(unknown.fileName), failed.map { it.fileName })
        assertEquals(false, failed.single().ok)
    }

    @Test
    fun resourceWhoseHashDiffersIsRefused() = runBlocking {
        val failed = MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("abd"))
            ResourceDownloader().downloadResources(
                listOf(ResourceCheckResult("model.bin", abcHash, "")), context, "res", server.url("/r").toString()
            )
        }

        // The refused result carries the hash of the bytes actually received, here the SHA-256 of
        // abd.
        assertEquals("a52d159f262b2c6ddb724a61840befc36eb30c88877a4030b65cbe86298449c9", failed.single().actualHash)
    }
}
