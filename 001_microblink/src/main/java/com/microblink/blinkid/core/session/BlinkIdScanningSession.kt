package com.microblink.blinkid.core.session

import com.microblink.blinkid.core.BlinkIdSdk
import com.microblink.blinkid.core.result.FieldType
import com.microblink.blinkid.core.result.ScanningStatus
import com.microblink.blinkid.core.settings.DetailedFieldType
import com.microblink.blinkid.core.settings.DocumentFilter
import com.microblink.blinkid.core.settings.DocumentNumberAnonymizationSettings
import com.microblink.blinkid.core.settings.ScanningSettings
import com.microblink.blinkid.core.utils.ping.sendPingletsIfAllowed
import com.microblink.core.InitErrorBuilder
import com.microblink.core.SdkInitializationException
import com.microblink.core.image.InputImage
import com.microblink.core.internal.NativeLibraryLoader
import com.microblink.core.ping.config.PingSendTriggerPoint
import com.microblink.core.session.ResultRetrievedException
import com.microblink.core.session.ScanAlreadyCompletedException
import com.microblink.core.utils.MbLog
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Scanning session for BlinkID processing, backed by a native scanner session.
 *
 * Thread Safety: This class is NOT thread-safe. Ensure only one thread
 * calls [process] or [getResult] at a time.
 *
 * Thread Affinity: All coroutine dispatches use [processingQueue], so the native
 * calls made from them execute on that queue.
 *
 * @param sessionSettings The settings for the session
 * @param processingQueue The coroutine dispatcher used for native calls
 */
class BlinkIdScanningSession private constructor(
    private val sessionSettings: BlinkIdSessionSettings,
    private val processingQueue: ExecutorCoroutineDispatcher,
    resourcesPath: String,
    userId: String
) : AutoCloseable {

    companion object {
        /**
         * Creates and initializes a new scanning session.
         *
         * @param sessionSettings The session settings for recognition
         * @param processingQueue The coroutine dispatcher for native calls
         * @param resourcesPath Path to the native resources
         * @param userId User identification for ping events
         * @return Fully initialized [BlinkIdScanningSession]
         * @throws SdkInitializationException if native initialization fails
         */
        internal suspend fun create(
            sessionSettings: BlinkIdSessionSettings,
            processingQueue: ExecutorCoroutineDispatcher,
            resourcesPath: String,
            userId: String,
        ): BlinkIdScanningSession {
            // The init block creates, configures and initializes the native session before the
            // license check, so an init failure throws out of create before any license or ping
            // call.
            val session = BlinkIdScanningSession(
                sessionSettings,
                processingQueue,
                resourcesPath,
                userId
            )
            try {
                // Skipped when there is no SDK instance or no license manager; otherwise any
                // exception here aborts create and the session is not returned.
                BlinkIdSdk.sdkInstance?.licenseManager?.onScanningStarted()
            } catch (ce: kotlinx.coroutines.CancellationException) {
                // Rethrown before the generic handler so cancellation is not logged as a license
                // failure.
                throw ce // Propagate cancellation to the caller
            } catch (e: Exception) {
                MbLog.e(TAG, "License check failed", e)
                throw e
            }
            // Sent only after the license check passed, so a failed check never produces a
            // SessionInitFinish ping.
            sendPingletsIfAllowed(BlinkIdSdk, PingSendTriggerPoint.SessionInitFinish)
            return session
        }

        private const val TAG = "BlinkIdScanningSession"
    }

    /**
     * AtomicBoolean to track if session is closing/closed.
     * This provides thread-safe checking logic to prevent best-effort attempts to run
     * operations against a session that is either being closed or already closed.
     */
    private val isClosing = AtomicBoolean(false)

    /**
     * Native context pointer
     */
    private var nativeContext: Long = 0L

    /**
     * Flag to track if the first frame has been processed.
     * Used to send the ScanStarted ping on first frame processing.
     */
    private var firstFrameProcessed: Boolean = false

    /**
     * Flag to track if the first side scanned result completeness has been seen.
     * Used to send the FirstSideScanned ping on the first result completeness processing.
     */
    private var firstSideScanned: Boolean = false

    /**
     * Flag to track if the first scanning success has occurred.
     * Used to send the ScanSuccessful ping on the first document scanning success.
     */
    private var successfulScanOccured: Boolean = false

    /**
     * Flag to track if the session is either canceled or should be canceled
     */
    var isCanceled: Boolean = false

    /**
     * Assigned in init only after nativeSessionInitialize returned 0, so every constructed session
     * has an ID.
     */
    private val sessionId: String

    // number of current session, needed for ping
    val sessionNumber: Int

    /**
     * The library must be loaded before any external call. Settings and the resources path are
     * applied between create and initialize because initialize expects all configuration to be in
     * place.
     */
    init {
        NativeLibraryLoader.ensureNativeLibraryLoaded()

        nativeContext = nativeSessionCreate()
        // A zero context means native creation failed; check throws IllegalStateException and
        // stops construction.
        check(nativeContext != 0L) { "Failed to create native session" }

        nativeSetResourcesPath(nativeContext, resourcesPath)

        // Positional array: index 0 is the input image source, index 1 the scanning mode. The
        // native side reads by index and ordinal, so reordering these entries or the enum
        // constants changes what it receives.
        val enumSettings = intArrayOf(
            sessionSettings.inputImageSource.ordinal,
            sessionSettings.scanningMode.ordinal
        )
        nativeSetSessionSettingsEnums(nativeContext, enumSettings)

        // Kick off configuration that was set in settings
        setScanningSettings(sessionSettings.scanningSettings)

        // 0L means success; any other value is a native load-error code turned into
        // SdkInitializationException.
        val loadError = nativeSessionInitialize(nativeContext, userId)
        if (loadError != 0L) {
            throw SdkInitializationException(InitErrorBuilder.fromNativeLoadError(loadError))
        }

        sessionId = nativeGetSessionId(nativeContext)

        // Narrowed from Long to Int, so only the low 32 bits are kept.
        sessionNumber = nativeGetSessionNumber(nativeContext).toInt()
    }

    /*
     * Internal close implementation that must run on the processing queue.
     * This is called by close() and closeSuspending().
     */
    private fun closeInternalOnProcessingQueue() {
        // Use compareAndSet to ensure only close() calls while there is an open session will do the heavy-weight closing.
        // Using compareAndSet to guarantee that only one thread sees false->true transition.
        // This prevents:
        // - Multiple threads trying to close simultaneously
        // - Thread gets past isSessionActive() check but close() is called before method executes
        if (isClosing.compareAndSet(false, true) && isSessionOpen()) {
            // The outer compareAndSet lets only the first close reach this block; later calls find
            // isClosing already true and do nothing.
            try {
                // Cancel any in-flight native operation before terminating
                // by signaling the native layer to abort its current work
                nativeCancel(nativeContext)

                // Runs after nativeCancel so in-flight work is asked to stop before the native
                // resources go away.
                nativeSessionTerminate(nativeContext)
            } catch (e: CancellationException) {
                // Processing queue was closed during session termination.
                // Log and continue with cleanup.
                MbLog.w(TAG, "Processing queue closed during session termination - cleaning up directly")
            } finally {
                // Zeroed in finally so isSessionOpen and isSessionActive report closed even when
                // termination throws.
                nativeContext = 0L

                // send termination pinglets if allowed
                sendPingletsIfAllowed(BlinkIdSdk, PingSendTriggerPoint.SessionTermination)
                // Runs on every close that reaches this block, including one interrupted by
                // cancellation during termination.
                BlinkIdSdk.sdkInstance?.unregisterSession(this)
            }
        }
    }

    /**
     * Every setter here sends positional arrays, so each array's order must match what the native
     * side expects. Called only from init, before nativeSessionInitialize.
     */
    private fun setScanningSettings(scanningSettings: ScanningSettings) {
        val enumSettings = intArrayOf(
            scanningSettings.blurDetectionLevel.ordinal,
            scanningSettings.glareDetectionLevel.ordinal,
            scanningSettings.tiltDetectionLevel.ordinal,
            sessionSettings.scanningSettings.anonymizationMode.ordinal
        )
        // Order: blur, glare, tilt, anonymization mode, each as an enum ordinal.
        nativeSetScanningSettingsEnums(nativeContext, enumSettings)

        val booleanSettings = booleanArrayOf(
            scanningSettings.skipImagesWithBlur,
            scanningSettings.skipImagesWithGlare,
            scanningSettings.skipImagesWithInadequateLightingConditions,
            scanningSettings.skipImagesOccludedByHand,
            scanningSettings.combineResultsFromMultipleInputImages,
            scanningSettings.enableBarcodeScanOnly,
            scanningSettings.returnInputImages,
            scanningSettings.scanCroppedDocumentImage,
            scanningSettings.enableCharacterValidation,
            scanningSettings.scanUnsupportedBack,
            scanningSettings.allowUncertainFrontSideScan,
            scanningSettings.scanPassportDataPageOnly,
        )
        // Twelve flags in fixed order; inserting or reordering one shifts every later flag.
        nativeSetScanningSettingsBooleans(nativeContext, booleanSettings)

        nativeSetInputImageMargin(nativeContext, scanningSettings.inputImageMargin)
        nativeSetMaxAllowedMismatchesPerField(nativeContext, scanningSettings.maxAllowedMismatchesPerField.toInt())

        // Six recognition-mode flags in fixed order, from MRZ ID through full document
        // recognition.
        val recognitionModeBooleanSettings = booleanArrayOf(
            scanningSettings.recognitionModeFilter.enableMrzId,
            scanningSettings.recognitionModeFilter.enableMrzVisa,
            scanningSettings.recognitionModeFilter.enableMrzPassport,
            scanningSettings.recognitionModeFilter.enablePhotoId,
            scanningSettings.recognitionModeFilter.enableBarcodeId,
            scanningSettings.recognitionModeFilter.enableFullDocumentRecognition,
        )
        nativeSetScanningSettingsRecognitionModes(nativeContext, recognitionModeBooleanSettings)

        // Order: document image, face image, signature image.
        val croppedImageOptionsBooleans = booleanArrayOf(
            scanningSettings.croppedImageSettings.returnDocumentImage,
            scanningSettings.croppedImageSettings.returnFaceImage,
            scanningSettings.croppedImageSettings.returnSignatureImage,
        )
        nativeSetCroppedImageSettingsBooleans(nativeContext, croppedImageOptionsBooleans)

        // The mask keeps only the low 16 bits, giving 0..65535; for example 300 stays 300, while
        // 70000 would become 4464.
        nativeSetCroppedImageSettingsDotsPerInch(nativeContext, scanningSettings.croppedImageSettings.dotsPerInch.toInt() and 0xFFFF)

        nativeSetCroppedImageSettingsExtensionFactor(nativeContext, scanningSettings.croppedImageSettings.extensionFactor)

        // Process custom document rules
        scanningSettings.customDocumentRules.forEach { documentRule ->
            val encodedDocumentFilter = toEncodedDocumentFilter(documentRule.documentFilter)
            // Flattened into field-type and alphabet-type ordinal pairs.
            val encodedFields = toEncodedFields(documentRule.fields)
            // One native call per rule, in list order; an empty list adds no rules.
            nativeAddDocumentRule(nativeContext, encodedDocumentFilter, encodedFields)
        }

        // Process custom document anonymization settings
        scanningSettings.customDocumentAnonymizationSettings.forEach { anonymizationSettings ->
            val encodedDocumentFilter = toEncodedDocumentFilter(anonymizationSettings.documentFilter)
            // Plain field ordinals, one per field and without alphabet types, unlike document
            // rules.
            val encodedFields = toEncodedAnonymizationFields(anonymizationSettings.fields)
            // Null settings are encoded as the pair -1, -1.
            val encodedDocNumberSettings = toEncodedDocumentNumberAnonymizationSettings(
                anonymizationSettings.documentNumberAnonymizationSettings
            )
            nativeAddDocumentAnonymizationSetting(
                nativeContext,
                encodedDocumentFilter,
                encodedFields,
                encodedDocNumberSettings
            )
        }
    }

    /**
     * Helper function to convert document number anonymization settings to encoded ShortArray
     * @param settings The settings to encode, or null
     * @return Encoded ShortArray
     */
    private fun toEncodedDocumentNumberAnonymizationSettings(
        settings: DocumentNumberAnonymizationSettings?
    ): ShortArray {
        return if (settings != null) {
            // Two entries: prefix digits visible, then suffix digits visible, each narrowed to
            // Short.
            shortArrayOf(
                settings.prefixDigitsVisible.toInt().toShort(),
                settings.suffixDigitsVisible.toInt().toShort()
            )
        } else {
            // -1 cannot be a digit count, so it marks the absence of settings.
            shortArrayOf(-1, -1) // Default values indicating no anonymization
        }
    }

    /**
     * Helper function to convert anonymization fields list to ordinal array
     * @param fields List of fields to encode
     * @return Array of ordinals representing the fields
     */
    private fun toEncodedAnonymizationFields(fields: List<FieldType>): IntArray {
        // An empty list gives an empty array; duplicates are passed through unchanged.
        return fields.map { it.ordinal }.toIntArray()
    }

    /**
     * Helper function to convert fields to encoded IntArray of
     * field type and alphabet type ordinal pairs.
     */
    private fun toEncodedFields(fields: List<DetailedFieldType>): IntArray {
        // The result has length 2n. Two fields encode as fieldType0, alphabetType0, fieldType1,
        // alphabetType1.
        return fields.flatMap { listOf(it.fieldType.ordinal, it.alphabetType.ordinal) }.toIntArray()
    }

    /**
     * Encodes a nullable enum ordinal. Returns -1 if null.
     */
    private fun <T : Enum<T>> encodeEnum(value: T?): Int {
        // -1 separates null from ordinal 0, which is the first enum constant.
        if (value == null) return -1
        return value.ordinal
    }

    /**
     * Helper function to convert document filter to encoded IntArray
     * @param documentFilter The filter to encode
     * @return Encoded IntArray
     */
    private fun toEncodedDocumentFilter(documentFilter: DocumentFilter): IntArray {
        // Order is country, region, type. A filter with only a country set encodes as that ordinal
        // followed by -1, -1.
        return intArrayOf(
            encodeEnum(documentFilter.country),
            encodeEnum(documentFilter.region),
            encodeEnum(documentFilter.type)
        )
    }

    /**
     * Checks if the native session context is open and ready for use.
     *
     * @return `true` if the native context is valid (non-zero), `false` otherwise.
     */
    private fun isSessionOpen(): Boolean {
        return nativeContext != 0L
    }

    /**
     * Checks if the session is both open and not in the process of closing.
     *
     * This is the primary method for validating session state before attempting operations.
     * Uses the [isClosing] atomic flag for thread-safe state checking.
     *
     * @return `true` if the session is open and not closing, `false` otherwise.
     */
    private fun isSessionActive(): Boolean {
        // A session counts as active only when it has a live context and close has not begun.
        return isSessionOpen() && !isClosing.get()
    }

    /**
     * Creates a new session instance.
     *
     * Must be called before [nativeSessionInitialize].
     * Called once during the Kotlin init block.
     *
     * @return Native context pointer, or 0L on failure.
     */
    private external fun nativeSessionCreate(): Long

    /**
     * Initializes the native session.
     *
     * Must be called after [nativeSessionCreate] and all settings have been configured.
     * Called once during the Kotlin init block.
     *
     * @param nativeContext The session's native context pointer.
     * @param userId User ID for the ping system.
     * @return 0L on success, or a native load-error code on failure.
     */
    private external fun nativeSessionInitialize(nativeContext: Long, userId: String?): Long

    /**
     * Terminates the session and releases all native resources.
     *
     * WARNING: Do not call any other JNI methods after calling this method.
     * Thread: Processing queue (called from [closeInternalOnProcessingQueue]).
     *
     * @param nativeContext The session's native context pointer.
     */
    private external fun nativeSessionTerminate(nativeContext: Long)

    /**
     * Has no effect after close; setAllowBarcodeStep returns before calling it when the session is
     * not active.
     */
    private external fun nativeSetAllowBarcodeStep(nativeContext: Long)

    /**
     * Processes a single image frame.
     *
     * Thread: Processing queue only (called from [process]).
     *
     * @param nativeContext The session's native context pointer.
     * @param nativeImageContext The input image's native context pointer.
     * @param processResult LongArray where [0] will contain the ProcessResult pointer
     *                      (or 0 on failure) and [1] will contain the error code:
     *                      scan already completed (0) or result retrieved (1).
     */
    private external fun nativeProcess(nativeContext: Long, nativeImageContext: Long, processResult: LongArray)

    /**
     * Gets the session ID.
     *
     * @param nativeContext The session's native context pointer.
     * @return Session ID as string.
     */
    private external fun nativeGetSessionId(nativeContext: Long): String

    /**
     * Returned as Long and narrowed to Int by the caller.
     */
    private external fun nativeGetSessionNumber(nativeContext: Long): Long

    /**
     * Gets the current scanning result.
     *
     * Can be called at any time during or after processing.
     * Thread: Processing queue only (called from [getResult]).
     *
     * @param nativeContext The session's native context pointer.
     * @return ScanningResult pointer.
     */
    private external fun nativeGetResult(nativeContext: Long): Long

    /**
     * Restarts the scanning session, clearing all scanned data.
     *
     * Can be called between images to clear scanned data and reset the session state,
     * allowing for a new scanning session without creating a new session object.
     * Thread: Processing queue only (called from [restartSession]).
     *
     * @param nativeContext The session's native context pointer.
     * @param resetResult   IntArray which reports success or failure and the error code on
     *                      an unsuccessful call. Must be of size 2.
     */
    private external fun nativeReset(nativeContext: Long, resetResult: IntArray)

    /**
     * Cancels any in-flight native operation.
     *
     * Signals the native layer to abort the current operation (like [nativeProcess]).
     * May be called from any thread.
     *
     * @param nativeContext The session's native context pointer.
     */
    private external fun nativeCancel(nativeContext: Long)

    // Configuration methods
    private external fun nativeSetResourcesPath(nativeContext: Long, resourcesPath: String)
    /**
     * The configuration setters below are called only from init, before nativeSessionInitialize.
     */
    private external fun nativeSetSessionSettingsEnums(nativeContext: Long, sessionSettingsEnums: IntArray)
    private external fun nativeSetScanningSettingsEnums(nativeContext: Long, scanningSessionSettingsEnums: IntArray)
    private external fun nativeSetScanningSettingsBooleans(nativeContext: Long, scanningSettingsBooleans: BooleanArray)
    private external fun nativeSetScanningSettingsRecognitionModes(nativeContext: Long, scanningSettingsRecognitionModes: BooleanArray)
    private external fun nativeSetCroppedImageSettingsBooleans(nativeContext: Long, croppedImageOptionsBooleans: BooleanArray)
    private external fun nativeSetCroppedImageSettingsExtensionFactor(nativeContext: Long, extensionFactor: Float)
    private external fun nativeSetCroppedImageSettingsDotsPerInch(nativeContext: Long, dotsPerInch: Int)
    private external fun nativeAddDocumentRule(nativeContext: Long, encodedDocumentFilter: IntArray, encodedFields: IntArray)
    private external fun nativeAddDocumentAnonymizationSetting(
        nativeContext: Long,
        encodedDocumentFilter: IntArray,
        encodedFields: IntArray,
        encodedDocumentNumberAnonymizationSettings: ShortArray
    )
    private external fun nativeSetInputImageMargin(nativeContext: Long, inputImageMargin: Float)
    private external fun nativeSetMaxAllowedMismatchesPerField(nativeContext: Long, maxAllowedMismatchesPerField: Int)

    /**
     * Processes an image and returns the scanning result.
     *
     * @param image The image to process
     * @return [Result] containing [BlinkIdProcessResult] on success, or exception on failure
     */
    suspend fun process(image: InputImage): Result<BlinkIdProcessResult> {
        // Early exit for concurrent/stale calls - returns failure instead of crashing the app.
        if (!isSessionActive()) {
            // A closed session yields a failed Result rather than an exception.
            return Result.failure(IllegalStateException("Session has already been closed"))
        }
        return try {
            withContext(processingQueue) {
                // The license check runs on every frame. Its exceptions other than
                // CancellationException leave process as thrown exceptions, not as a failed
                // Result.
                BlinkIdSdk.sdkInstance?.licenseManager?.onScanningStarted()

                // Slot 0 receives the result pointer (0 on failure); slot 1 receives the error
                // code.
                val processResult = LongArray(2) {0}

                nativeProcess(nativeContext, image.nativeInputImage, processResult)

                // Set after the first native call whatever its outcome, so ScanStarted is sent
                // once per session even if that frame fails.
                if (firstFrameProcessed == false) {
                    sendPingletsIfAllowed(BlinkIdSdk, PingSendTriggerPoint.ScanStarted)

                    firstFrameProcessed = true
                }

                // A non-zero pointer is the only success signal; slot 1 is read only when it is
                // zero.
                return@withContext if (processResult[0] != 0L) {
                    val blinkIdProcessResult = BlinkIdProcessResult.fromProcessResultPointer(processResult[0])
                    // Each ping flag is set once and never cleared in this class, even by
                    // restartSession, so each ping fires at most once per session.
                    if (firstSideScanned == false && blinkIdProcessResult.resultCompleteness.scanningStatus == ScanningStatus.SideScanned) {
                        sendPingletsIfAllowed(BlinkIdSdk, PingSendTriggerPoint.FirstSideScanned)

                        firstSideScanned = true
                    }
                    if (successfulScanOccured == false && blinkIdProcessResult.resultCompleteness.scanningStatus == ScanningStatus.DocumentScanned) {
                        sendPingletsIfAllowed(BlinkIdSdk, PingSendTriggerPoint.ScanSuccessful)

                        successfulScanOccured = true
                    }

                    Result.success(blinkIdProcessResult)
                } else {
                    // second element can be 0L (scan already completed)
                    // or 1L (result was retrieved)
                    Result.failure(
                        when (processResult[1]) {
                            // Native error code 0.
                            0L -> ScanAlreadyCompletedException()
                            // Native error code 1.
                            1L -> ResultRetrievedException()
                            else -> IllegalStateException("Unhandled exception in process()!")
                        }
                    )
                }
            }
        } catch (e: CancellationException) {
            // Processing queue was closed during operation.
            // Return failure instead of crashing to allow the application to handle gracefully.
            MbLog.w(TAG, "Processing queue closed during image processing - session is being terminated")
            // This also catches cancellation of the calling coroutine, which then gets this
            // failure instead of a rethrown cancellation.
            Result.failure(IllegalStateException("Session has been closed during processing"))
        }
    }

    /**
     * Cancels any in-flight native operation (e.g., [process]).
     *
     * This method does not dispatch to the processing queue, so it can be called
     * while the processing queue is busy with another operation.
     *
     * The native cancel call signals the native layer to abort its current operation.
     */
    fun cancelActiveProcess() {
        // If session is closing or already closed, canceling call does not make sense.
        if (!isSessionActive()) {
            // Returns quietly because the native context may already be zero or being terminated.
            MbLog.w(TAG, "Cannot cancel process - session is already closed or closing")
            return
        }

        // Runs on the calling thread, not on processingQueue, so it can interrupt a nativeProcess
        // that is currently running there.
        nativeCancel(nativeContext)
        // Nothing in this class sets this back to false.
        isCanceled = true
    }

    /**
     * Restarts the scanning session, clearing all scanned data.
     *
     * This method can be called between images to clear scanned data and reset
     * the session state, allowing for a new scanning session without creating
     * a new session object.
     *
     * @return `true` if the session was successfully restarted, `false` otherwise
     */
    suspend fun restartSession(): Boolean {
        // If session is closing or already closed, no restarting allowed.
        if (!isSessionActive()) {
            MbLog.w(TAG, "Cannot restart session - session is already closed or closing")
            return false
        }

        // Slot 0 is 1 on success; slot 1 holds the error code when it is not.
        val resetResult = IntArray(2) { 0 }

        // The result array is filled on the queue and read after withContext returns.
        withContext(processingQueue) {
            nativeReset(nativeContext, resetResult)
        }

        return if (resetResult[0] == 1) {
            true
        } else {
            // Codes 0 and 1 lead to a logged false. Any other code throws out of restartSession
            // instead of returning false.
            val errorException = when(resetResult[1]) {
                0 -> ScanAlreadyCompletedException()
                1 -> ResultRetrievedException()
                else -> throw IllegalStateException("Unknown error in restartSession()!")
            }
            // The exception is only logged, never thrown.
            MbLog.e(TAG, "Session cannot be reset", errorException)

            false
        }
    }

    /**
     * Gets the current scanning result.
     *
     * This can be called at any time - before, during, or after [process].
     * The result contains whatever data has been scanned so far.
     *
     * @return The current [BlinkIdScanningResult]
     * @throws IllegalStateException if the session has already been closed
     */
    suspend fun getResult(): BlinkIdScanningResult {
        // Unlike process, this throws IllegalStateException instead of returning a failure.
        check(isSessionActive()) { "Cannot get result - session has already been closed!" }

        return withContext(processingQueue) {
            val scanningResultPtr = nativeGetResult(nativeContext)
            val result = BlinkIdScanningResult.fromScanningResultPointer(scanningResultPtr)
            // Sent on every call, not only the first.
            sendPingletsIfAllowed(BlinkIdSdk, PingSendTriggerPoint.SessionResultRetrieval)

            result
        }
    }

    /**
     * Does nothing when the session is closed or closing.
     */
    suspend fun setAllowBarcodeStep() {
        // If session is closing or already closed, allowing the barcode step does not make sense.
        if (!isSessionActive()) {
            MbLog.w(TAG, "Cannot set allow barcode step - session is already closed or closing")
            return
        }
        withContext(processingQueue) {
            nativeSetAllowBarcodeStep(nativeContext)
        }
    }

    /**
     * Closes the session and frees native resources.
     *
     * Blocks the caller while the cleanup runs on the [processingQueue].
     */
    override fun close() {
        // blocking, returns after closeInternalOnProcessingQueue() completes or throws
        try {
            // Blocks the calling thread until closeInternalOnProcessingQueue finishes on the
            // queue. Dispatch or close errors are logged, not thrown.
            runBlocking(processingQueue) {
                closeInternalOnProcessingQueue()
            }
        } catch (e: Exception) {
            // The coroutine dispatcher may reject the work if the session was already
            // terminated during SDK shutdown.
            MbLog.w(TAG,
                "session.close() could not dispatch to processing queue — session was likely " +
                        "already terminated during SDK shutdown",
                e)
        }
    }

    /**
     * Closes the session from within a suspending context.
     */
    internal suspend fun closeSuspending() {
        try {
            // Suspends instead of blocking. Errors are logged and swallowed, the same as in close.
            withContext(processingQueue) {
                closeInternalOnProcessingQueue()
            }
        } catch (e: Exception) {
            MbLog.w(TAG,
                "closeSuspending() could not dispatch to processing queue — session was likely " +
                        "already terminated during SDK shutdown",
                e)
        }
    }


    /**
     * The finalizer of this class - called by garbage collector; closes the session.
     */
    fun finalize() {
        // Safe to call again after an explicit close: the compareAndSet in
        // closeInternalOnProcessingQueue turns repeat calls into no-ops.
        close()
    }
}
