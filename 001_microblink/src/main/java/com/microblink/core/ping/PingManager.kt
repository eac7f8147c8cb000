package com.microblink.core.ping

import android.content.Context
import com.microblink.core.internal.NativeLibraryLoader
import com.microblink.core.ping.pinglets.Pinglet
import com.microblink.core.ping.pinglets.PingletEnvelope
import com.microblink.core.utils.MbLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json

class PingManager private constructor(context: Context) {
    companion object {
        /**
         * Number of registered SDKs, increased on init and decreased on terminate.
         * When count drops to 0, shutdown PingManager.
         */
        private var registeredSdksCount: Int = 0

        @Volatile
        private var instance: PingManager? = null

        fun getInstance(context: Context): PingManager {
            // The volatile read skips the lock once created. The second check inside the lock
            // stops two threads from both constructing an instance.
            return instance ?: synchronized(this) {
                // The context is used only when the instance is first created. Later calls ignore
                // it.
                instance ?: PingManager(context).also { instance = it }
            }
        }

        fun getInstanceOrNull(): PingManager? = instance

        internal fun registerSdkInitAndInitialize(context: Context) {
            synchronized(this) {
                registeredSdksCount++
                getInstance(context)
            }
        }

        /**
         * This is called when SDK is closed.
         */
        internal fun registerSdkTerminate() {
            // The count starts at 0, so shutdown runs once every init has its terminate, e.g. two
            // inits followed by two terminates.
            synchronized(this) {
                registeredSdksCount--
                if (registeredSdksCount <= 0) {
                    // if no SDK is registered, we shutdown PingManager,
                    // so it can be reinitialized
                    shutdown()
                }
            }
        }

        /**
         * Shuts down the PingManager. Also clears the PingManager
         * singleton instance to allow for re-initialization.
         */
        private fun shutdown() {
            synchronized(this) {
                // The repository is closed before the instance is cleared, so a later getInstance
                // builds a fresh manager.
                instance?.pingRepository?.close()
                instance = null
                registeredSdksCount = 0
            }
        }

        private const val TAG = "PingManager"
    }

    @OptIn(ExperimentalSerializationApi::class)
    private val jsonConfigured = Json {
        // No class discriminator is written, so the JSON holds only the pinglet's own fields.
        // Schema name and version go to native code as separate arguments.
        classDiscriminatorMode = ClassDiscriminatorMode.NONE
    }
    private val pingRepository: PingRepository
    /**
     * SupervisorJob keeps one failed send from cancelling the other launched sends.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // Storage gets the application context, so the singleton does not keep an activity alive.
        val appContext = context.applicationContext
        pingRepository = PingRepository(
            pingStorage = SQLitePingStorage(appContext),
            pingService = OkHttpPingService(),
        )
        // The external functions below need the native library loaded before any call.
        NativeLibraryLoader.ensureNativeLibraryLoaded()
    }

    private external fun nativeGetTraceId(): String

    private external fun nativeAddPingletToCppQueue(
        pingletJson: String,
        schemaName: String,
        schemaVersion: String,
        sessionNumber: Int,
    ): Int

    private external fun nativeFlushCppQueue(compress: Boolean, encrypt: Boolean): String?

    fun getTraceId(): String = nativeGetTraceId()

    /**
     * Adds a [Pinglet] instance to a batch that will be sent later by [PingManager.sendPinglets].
     *
     * @property pinglet Pinglet object tracked on server side
     * @property sessionNumber session number passed along with the pinglet
     */
    fun <P : Pinglet> add(
        pinglet: P,
        sessionNumber: Int,
    ) {
        val serialized = jsonConfigured.encodeToString(Pinglet.serializer(), pinglet)

        // native side returns the ordinal of the resulting status
        when (
            val status = AddPingletStatus.entries[
                nativeAddPingletToCppQueue(
                    serialized,
                    pinglet.schemaName,
                    pinglet.schemaVersion,
                    sessionNumber,
                )
            ]
        ) {
            AddPingletStatus.StringNotJson,
            AddPingletStatus.StringTooLarge -> {
                MbLog.w(
                    TAG,
                    "Failed to add Pinglet ${pinglet.javaClass.simpleName} " +
                            "for tracking, reason: ${status.name}"
                )
            }

            // Disabled by license is silent, the same as success.
            AddPingletStatus.PingDisabledByLicense,
            AddPingletStatus.Success -> Unit
        }
    }

    /**
     * Sends the pinglets serialized up to that point to the ping server for analytic purposes.
     * Call this method only at the end of a scanning flow, not every time a page
     * is scanned.
     */
    fun sendPinglets() {
        scope.launch {
            // Both flags request a compressed and encrypted batch.
            val eventBatch = nativeFlushCppQueue(true, true)
            // Null or empty means there is nothing to send, so no request is made.
            if (eventBatch.isNullOrEmpty()) return@launch

            pingRepository.sendEnvelopeRetryable(PingletEnvelope(eventBatch))
        }
    }

    /** See [sendPinglets], but it waits for the batch to complete and returns a result */
    fun sendPingletsAsync(): Deferred<PingStatus> = scope.async {
        val eventBatch = nativeFlushCppQueue(true, true)
        // Nothing queued counts as success, not failure.
        if (eventBatch.isNullOrEmpty()) return@async PingStatus.Success

        pingRepository.sendEnvelopeRetryable(PingletEnvelope(eventBatch))
    }

    /**
     * Tries to send the unsent pinglets to the ping server.
     * Failures are ignored.
     *
     * @param actionOnFinish callback method that's called when sending is finished.
     */
    fun retrySendPinglets(actionOnFinish: (() -> Unit)? = null) {
        scope.launch {
            // Errors are swallowed so that actionOnFinish still runs after the attempt.
            runCatching {
                pingRepository.retrySendEnvelopes()
            }
            actionOnFinish?.invoke()
        }
    }

    /**
     * Sets the "ping proxy URL" so that recognizers that use the ping proxy ping to the new server.
     */
    internal fun setPingProxyUrl(url: String) {
        pingRepository.setPingProxyUrl(url)
    }
}
