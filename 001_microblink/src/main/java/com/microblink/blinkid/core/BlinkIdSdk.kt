/*
 * Starts and shuts down the document-scanning SDK. initializeSdk checks each resource file against
 * the manifest's hash and downloads the bad ones. It then makes one single-thread dispatcher,
 * verifies the licence on it, builds the SDK, starts pings and publishes the SDK as sdkInstance.
 * Sessions made afterwards share that dispatcher and are tracked in a set guarded by synchronizing
 * on the set itself. close waits for each open session, then closes the dispatcher, then ends the
 * SDK's ping state, which lives in the global PingManager.
 */
package com.microblink.blinkid.core

import android.content.Context
import com.microblink.blinkid.core.session.BlinkIdScanningSession
import com.microblink.blinkid.core.session.BlinkIdSessionSettings
import com.microblink.blinkid.core.utils.ping.sendPingletsIfAllowed
import com.microblink.core.SdkInitializationException
import com.microblink.core.license.LicenseManager
import com.microblink.core.network.NetworkCallbackHandle
import com.microblink.core.network.NetworkConnectivityChecker
import com.microblink.core.ping.PingManager
import com.microblink.core.ping.config.PING_ACTIVE_RETRY_SEND_TRIGGER_POINTS
import com.microblink.core.ping.config.PingRetrySendTriggerPoint
import com.microblink.core.ping.config.PingSendTriggerPoint
import com.microblink.core.ping.pinglets.SdkInitStart.Product
import com.microblink.core.ping.util.PingletTracker
import com.microblink.core.ping.util.exceptions.PingGlobalExceptionHandler
import com.microblink.core.resources.ResourceCheckResult
import com.microblink.core.resources.ResourceChecker
import com.microblink.core.resources.ResourceDownloader
import com.microblink.core.resources.ResourceManifest
import com.microblink.core.utils.MbLog
import com.microblink.core.utils.UserIdProvider
import com.microblink.core.utils.localFilesPath
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "BlinkIdSdk"

/**
 * Sessions are waited for one after another, so with three sessions that never finish, close
 * blocks for up to three seconds.
 */
private const val SESSION_CLOSE_TIMEOUT_MS = 1000L

/**
 * The document-scanning SDK, started by [initializeSdk]. Its scanning sessions share its licence
 * and its processing queue, on which every native call runs.
 */
class BlinkIdSdk internal constructor(
    context: Context,
    private val settings: BlinkIdSdkSettings,
    private val processingQueue: ExecutorCoroutineDispatcher,
    val licenseManager: LicenseManager,
) : AutoCloseable {

    /**
     * The application context is kept instead of the one passed in, so an Activity given to the
     * constructor is not held by the SDK.
     */
    private val applicationContext = context.applicationContext

    /**
     * Holds the sessions still open; it is read and changed only inside synchronized blocks on the
     * set itself.
     */
    private val sessions = mutableSetOf<BlinkIdScanningSession>()

    /**
     * Set by startPings and unregistered in close, so network-available retries stop once the SDK
     * is closed.
     */
    private var networkCallbackHandle: NetworkCallbackHandle? = null

    /**
     * Creates a scanning session that reads the SDK's resources. It stays open until it is closed
     * or the SDK is.
     */
    suspend fun createScanningSession(
        sessionSettings: BlinkIdSessionSettings = BlinkIdSessionSettings()
    ): BlinkIdScanningSession {
        // The session gets the shared queue and the same local folder that prepareResources
        // checked and filled.
        val session = BlinkIdScanningSession.create(
            sessionSettings,
            processingQueue,
            applicationContext.localFilesPath(settings.resourceLocalFolder),
            UserIdProvider.getUserId(applicationContext)
        )
        // The session is added only after create returns, so a session whose creation throws is
        // never tracked.
        synchronized(sessions) { sessions.add(session) }
        return session
    }

    internal fun unregisterSession(session: BlinkIdScanningSession) {
        synchronized(sessions) { sessions.remove(session) }
    }

    /**
     * Closes the open sessions, waiting for each at most [SESSION_CLOSE_TIMEOUT_MS], then the
     * processing queue, and ends the SDK's pings.
     */
    override fun close() {
        // runBlocking blocks the calling thread until every session has closed or timed out.
        runBlocking {
            // Closing iterates over a copy taken under the lock, so the set may change during the
            // loop, e.g. through unregisterSession.
            for (session in synchronized(sessions) { sessions.toList() }) {
                // On timeout withTimeoutOrNull gives null, so the slow session is logged and the
                // loop moves on to the next.
                withTimeoutOrNull(SESSION_CLOSE_TIMEOUT_MS) { session.closeSuspending() }
                    ?: MbLog.w(TAG, "A scanning session did not close in time")
            }
        }
        // Sessions that timed out are dropped from tracking here as well.
        synchronized(sessions) { sessions.clear() }
        // The global is cleared only if it still points to this SDK, so closing an older SDK
        // leaves a newer one published.
        if (sdkInstance === this) sdkInstance = null
        // The queue is closed only after the sessions, so their closing can still run on it.
        processingQueue.close()

        // Termination pinglets are sent before the network callback and exception handler are
        // removed and PingManager is told the SDK ended.
        sendPingletsIfAllowed(BlinkIdSdk, PingSendTriggerPoint.SdkTermination)
        retrySendPinglets(PingRetrySendTriggerPoint.SdkTermination)
        networkCallbackHandle?.unregister()
        networkCallbackHandle = null
        PingGlobalExceptionHandler.unregister()
        PingManager.registerSdkTerminate()
    }

    private suspend fun startPings() {
        // This runs first because the later steps fetch the PingManager instance it sets up.
        PingManager.registerSdkInitAndInitialize(applicationContext)
        settings.microblinkProxyUrl?.let { PingManager.getInstance(applicationContext).setPingProxyUrl(it) }
        PingletTracker.SdkInit.trackSdkInitStart(
            applicationContext, Product.BLINKID, UserIdProvider.getUserId(applicationContext)
        )
        retrySendPinglets(PingRetrySendTriggerPoint.SdkInitialization)
        // The handle is stored so close can unregister the callback.
        networkCallbackHandle = NetworkConnectivityChecker.registerNetworkAvailableCallback(applicationContext) {
            retrySendPinglets(PingRetrySendTriggerPoint.NetworkBecomesAvailable)
        }
        PingGlobalExceptionHandler.register { PingManager.getInstanceOrNull()?.sendPingletsAsync() }
    }

    /**
     * This does nothing for trigger points outside the active set, or when PingManager has no
     * instance.
     */
    private fun retrySendPinglets(triggerPoint: PingRetrySendTriggerPoint) {
        if (triggerPoint in PING_ACTIVE_RETRY_SEND_TRIGGER_POINTS) {
            PingManager.getInstanceOrNull()?.retrySendPinglets()
        }
    }

    companion object {

        /** The SDK that started last and is not closed, or null. */
        @Volatile
        var sdkInstance: BlinkIdSdk? = null
            /**
             * Only initializeSdk and close write this.
             */
            private set

        /**
         * Starts the SDK: checks its resources in the local folder and downloads the missing ones,
         * unlocks the licence, then starts its pings.
         *
         * @throws SdkInitializationException when resources could not be downloaded.
         * @throws com.microblink.core.InvalidLicenseKeyException when the licence key is refused.
         */
        suspend fun initializeSdk(context: Context, settings: BlinkIdSdkSettings): BlinkIdSdk {
            val applicationContext = context.applicationContext
            // Resources are checked before the queue is created, so a download failure leaves no
            // executor to close.
            prepareResources(applicationContext, settings)

            // One thread means all work on this dispatcher, including licence verification, runs
            // in order.
            val processingQueue = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
            val licenseManager = LicenseManager(applicationContext, processingQueue)
            try {
                licenseManager.setAndVerifyLicense(
                    context, settings.licenseKey, settings.licensee, settings.microblinkProxyUrl
                )
            } catch (e: Throwable) {
                // The queue's thread is released when the licence is refused; the same exception
                // is then rethrown to the caller.
                processingQueue.close()
                throw e
            }

            val sdk = BlinkIdSdk(applicationContext, settings, processingQueue, licenseManager)
            sdk.startPings()
            // The SDK is published only after its pings have started.
            sdkInstance = sdk
            sendPingletsIfAllowed(BlinkIdSdk, PingSendTriggerPoint.SdkInitFinish)
            return sdk
        }

        /**
         * Checks each resource of [ResourceManifest] in the local folder, which it makes, and, when
         * [BlinkIdSdkSettings.downloadResources] is set, downloads those missing or changed.
         */
        private suspend fun prepareResources(context: Context, settings: BlinkIdSdkSettings) {
            val folder = File(context.localFilesPath(settings.resourceLocalFolder))
            // mkdirs makes the folder and any parents, and does nothing if it already exists.
            folder.mkdirs()
            val missingResources = ResourceManifest.resources.map { (fileName, expectedHash) ->
                val file = File(folder, fileName)
                // A path that is absent or not a regular file gets the actual hash "missing"
                // instead of being read.
                val actualHash = if (file.isFile) file.inputStream().use(ResourceChecker::checkFile) else "missing"
                ResourceCheckResult(fileName, expectedHash, actualHash)
            }.filter { !it.ok }
            // With downloads turned off, bad resources are not reported here; initialization goes
            // on without them.
            if (missingResources.isEmpty() || !settings.downloadResources) return

            // The downloader returns the results it could not fix; an empty list means every
            // missing resource was fetched.
            val failed = ResourceDownloader(settings.resourceRequestTimeout).downloadResources(
                missingResources, context, settings.resourceLocalFolder, settings.resourceDownloadUrl
            )
            if (failed.isNotEmpty()) {
                // Each failed file is listed with its actual hash, e.g. "model.bin (missing)".
                throw SdkInitializationException(
                    "Resources could not be downloaded: " + failed.joinToString { "${it.fileName} (${it.actualHash})" }
                )
            }
        }
    }
}
