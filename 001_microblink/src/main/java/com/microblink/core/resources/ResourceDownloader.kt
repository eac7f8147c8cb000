/*
 * Downloads resource files over HTTP and checks each one after it is written to disk.
 * downloadResources starts one async task for each missing resource. Each task builds a URL from
 * the base address and the expected hash, streams the response body into the local resources
 * folder, and then reads the written file back through ResourceChecker to get its hash. Any
 * failure becomes a result whose actualHash holds a message instead of a hash. The results are
 * filtered on ok only after every task has finished.
 */
package com.microblink.core.resources

import android.content.Context
import com.microblink.core.network.RequestTimeout
import com.microblink.core.utils.localFilesPath
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class ResourceDownloader(val requestTimeout: RequestTimeout = RequestTimeout.DEFAULT) {

    /**
     * One client is built per downloader and shared by all the concurrent tasks, and all three
     * timeouts are taken from requestTimeout in milliseconds.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(timeout = requestTimeout.connectionTimeoutMillis.toLong(), unit = TimeUnit.MILLISECONDS)
        .readTimeout(timeout = requestTimeout.readTimeoutMillis.toLong(), unit = TimeUnit.MILLISECONDS)
        .writeTimeout(timeout = requestTimeout.writeTimeoutMillis.toLong(), unit = TimeUnit.MILLISECONDS)
        .build()

    /**
     * Downloads all resources described via given instances of [ResourceCheckResult] via concurrent coroutines in a
     * coroutine context on [Dispatchers.IO]. Resources are fetched from [downloadUrl] and written to the local files
     * directory for [resFolder]. Downloaded resources are integrity-checked and the check results of those that did
     * not pass are returned.
     */
    suspend fun downloadResources(
        missingResources: List<ResourceCheckResult>,
        context: Context,
        resFolder: String,
        downloadUrl: String
    ): List<ResourceCheckResult> {
        val resourcesDirFullPath = context.localFilesPath(resFolder)

        val downloaderTasks: MutableList<Deferred<ResourceCheckResult>> = mutableListOf()

        missingResources.forEach { resourceCheckResult ->
            downloaderTasks.add(
                // Each resource is fetched and stored as a separate task on Dispatchers.IO.
                CoroutineScope(Dispatchers.IO).async {
                    // The URL is the base, a slash and the expected hash, so base B and hash h1
                    // give B/h1. The file name plays no part in the request.
                    val downloadRequest = Request.Builder()
                        .url("${downloadUrl}/${resourceCheckResult.expectedHash}")
                        .build()

                    // execute blocks the current thread until the response arrives, which is why
                    // each task runs on the IO dispatcher rather than on the caller's thread.
                    val response: Response = okHttpClient.newCall(downloadRequest).execute()
                    if (!response.isSuccessful || response.body == null) {
                        // The response is closed explicitly here because the success branch closes
                        // it only through the body stream's use block.
                        response.close()
                        // The failure reason goes into the actualHash slot, so the caller can tell
                        // this result from a matching hash by reading that field.
                        buildResourceCheckResult(resourceCheckResult, "Download request failed: ${response.message}")
                    } else {
                        response.body?.let { responseBody ->
                            responseBody.byteStream().use { inStream ->
                                val localResourceFullPath = "$resourcesDirFullPath/${resourceCheckResult.fileName}"

                                try {
                                    // This creates or overwrites the file at the resources folder
                                    // plus the file name. An IOException from writing, reading
                                    // back or hashing lands in the catch below with the same
                                    // message.
                                    FileOutputStream(localResourceFullPath).use { outStream ->
                                        inStream.copyTo(outStream)
                                        outStream.flush()
                                    }
                                    // The hash is taken from the file as read back from disk, not
                                    // from the received bytes, so it reflects what was actually
                                    // stored.
                                    FileInputStream(localResourceFullPath).use { inputStream ->
                                        val actualHash: String = ResourceChecker.checkFile(inputStream)
                                        buildResourceCheckResult(resourceCheckResult, actualHash)
                                    }
                                } catch (ex: IOException) {
                                    buildResourceCheckResult(
                                        resourceCheckResult,
                                        "Failed to open $localResourceFullPath for writing!"
                                    )
                                }
                            }
                        } ?: buildResourceCheckResult(resourceCheckResult, "Empty response body")
                    }
                }
            )
        }

        // awaitAll waits for every task and keeps the order of missingResources. If any task
        // throws, awaitAll rethrows instead of returning partial results.
        val downloaderResults: List<ResourceCheckResult> = downloaderTasks.awaitAll()
        return downloaderResults.filter { !it.ok }
    }

    /**
     * actualHash is the file's hash, or the reason text when there is none, while the file name and
     * expected hash are carried over unchanged.
     */
    private fun buildResourceCheckResult(
        origCheckResult: ResourceCheckResult,
        actualHash: String
    ): ResourceCheckResult {
            return ResourceCheckResult(
                fileName = origCheckResult.fileName,
                expectedHash = origCheckResult.expectedHash,
                actualHash = actualHash
            )
    }
}
