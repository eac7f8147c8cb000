/*
 * Keeps a native license token unlocked and its server lease fresh: the caller first runs
 * setAndVerifyLicense, which builds the token natively on processingQueue, and afterwards
 * onScanningStarted and refreshBaltazarToken. Tokens that need server permission are unlocked by
 * submitting a Baltazar server response to native code, either one cached in BaltazarStorage or a
 * fresh one fetched on Dispatchers.IO. BaltazarStorage records when a response was stored and when
 * one was last submitted, so a newer cached response can be reused before going to the network. A
 * single backgroundJobResult tracks the latest fire-and-forget refresh, and onScanningStarted may
 * await it.
 */
package com.microblink.core.license

import android.content.Context
import android.util.Log
import com.microblink.core.InvalidLicenseKeyException
import com.microblink.core.internal.NativeLibraryLoader
import com.microblink.core.RemoteLicenseCheckException
import com.microblink.core.license.baltazar.BaltazarService
import com.microblink.core.license.baltazar.BaltazarStorage
import com.microblink.core.utils.MbLog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Responsible for unlocking and keeping license token up to date.
 */
@Suppress("TooManyFunctions")
class LicenseManager internal constructor(
    private val applicationContext: Context,
    private val processingQueue: ExecutorCoroutineDispatcher,
) {

    /**
     * Accessors are synchronized on the manager because the token is replaced on processingQueue
     * and read from IO and background coroutines.
     */
    @get:Synchronized
    @set:Synchronized
    lateinit var licenseToken: LicenseToken

    // holds background job performing baltazar request
    private lateinit var backgroundJobResult: Deferred<Result<BaltazarService.Companion.BaltazarResponse?>>

    /**
     * Persists the last successful server response body plus epoch-second timestamps of when it
     * was stored and when a response was last submitted to native code.
     */
    private val baltazarStorage: BaltazarStorage = BaltazarStorage(applicationContext)

    suspend fun setAndVerifyLicense(
        context: Context?,
        licenseKey: String?,
        licensee: String?,
        microblinkProxyUrl: String?
    ) {
        // Native initialization runs on processingQueue, the same dispatcher unlockLicenseToken
        // uses, so native token calls are not made from the caller's thread.
        withContext(processingQueue) {
            if (context == null) {
                throw RuntimeException("Application Context is null")
            }

            if (licenseKey == null && microblinkProxyUrl == null) {
                throw RuntimeException("Provide license to get it initialized and have usage data sent to Microblink " +
                    "backend, or specify MicroblinkProxyUrl in case you want to disable sending usage data to Microblink.")
            }

            // With no license key only the proxy URL is stored and no token is built here, so
            // verification below depends on a token from an earlier call.
            if (licenseKey == null) {
                InitializationStorage(context.packageName).setMicroblinkProxyUrl(microblinkProxyUrl)
            } else {
                val tokenPointer = if (licensee != null) {
                    nativeInitializeWithLicenseeReturnTokenPointer(
                        context = context,
                        licenseKey = licenseKey,
                        licensee = licensee,
                    )
                } else {
                    nativeInitializeReturnTokenPointer(
                        context = context,
                        licenseKey = licenseKey,
                    )
                }
                // A freshly initialized token has no recoverable issue yet; issues only come from
                // nativeSubmitServerPermission.
                licenseToken = LicenseToken.fromNativeLicenseTokenPointer(
                    tokenPointer = tokenPointer,
                    maybeRecoverableIssue = null
                )
            }
        }

        // Verification runs after leaving processingQueue because it may switch to Dispatchers.IO
        // for network requests.
        verifyLicenseToken()
    }

    suspend fun verifyLicenseToken() {
        // handleLicenseError always throws, so a missing token ends verification with
        // InvalidLicenseKeyException.
        if (!this::licenseToken.isInitialized) {
            handleLicenseError("License unlock failed")
        }
        when (licenseToken.status.licenseState) {
            LicenseState.Invalid -> {
                // invalid license token
                handleLicenseError(licenseToken.status.error)
                return
            }

            LicenseState.Valid -> {
                // The refresh is started but not awaited, so initialization returns at once while
                // the lease is renewed.
                if (licenseToken.isOnline && isLicenseExpirySoon()) {
                    doBaltazarRequestInBackgroundAndStoreResponse()
                }
                return
            }

            LicenseState.RequiresServerPermission -> {
                val lastServerResponse = baltazarStorage.getLastServerResponse()

                // A cached response is submitted first so an offline start can still unlock the
                // token.
                if (lastServerResponse != null) {
                    unlockLicenseToken(lastServerResponse)
                }

                // The cached response is accepted only if the rebuilt token reports no issue;
                // otherwise a live request follows.
                if (lastServerResponse != null && licenseToken.permissionInfo.issue == null) { // if response available
                    if (isLicenseExpirySoon()) {
                        doBaltazarRequestInBackgroundAndStoreResponse()
                    }
                    return
                }

                // Network failures are swallowed so initialization still completes offline, but an
                // InvalidLicenseKeyException from a repeated recoverable issue still propagates.
                withContext(Dispatchers.IO) {
                    try {
                        doBaltazarRequestAndCheckResponse(true)
                    } catch (e: RemoteLicenseCheckException) {
                        // no network available, continue
                    }
                }
            }
        }
    }

    private fun handleLicenseError(errorMessage: String?) {
        val message = errorMessage ?: "Invalid license key exception"
        throw InvalidLicenseKeyException(message)
    }

    suspend fun onScanningStarted() {
        // State comes from native code here rather than from licenseToken.status, which may be
        // stale.
        when (getLicenseTokenState()) {
            LicenseState.Valid -> {
                if (licenseToken.isOnline && isLicenseExpirySoon()) {
                    val infoLevel = MbLog.LogLevel.Information
                    if (MbLog.logLevel.ordinal >= infoLevel.ordinal) {
                        val tag = MbLog.getTag(TAG)
                        Log.i(tag, "License expiry soon", null)
                        MbLog.printToWriter(infoLevel, tag, "License expiry soon", null)
                    }

                    // Avoids starting a second refresh while one is still running;
                    // backgroundJobResult holds only the latest job.
                    if (this::backgroundJobResult.isInitialized && backgroundJobResult.isActive) {
                        // background job is running, just return
                        return
                    }

                    val lastServerResponse = baltazarStorage.getLastServerResponse()

                    // A cached response is reused only if it was stored after the last submit,
                    // because a response that was already submitted cannot improve the token.
                    if (haveNewerResponseThanLastSubmit() && lastServerResponse != null) {
                        unlockLicenseToken(lastServerResponse)
                        if (licenseToken.status.licenseState == LicenseState.Valid) {
                            if (isLicenseExpirySoon()) {
                                // background request
                                doBaltazarRequestInBackgroundAndStoreResponse()
                            }
                        } else {
                            // If the cached response did not keep the token valid, a blocking
                            // request without retry decides the outcome.
                            withContext(Dispatchers.IO) {
                                doBaltazarRequestAndCheckResponse(false)
                            }
                        }
                        return
                    }

                    doBaltazarRequestInBackgroundAndStoreResponse()
                }
            }

            LicenseState.Invalid -> handleLicenseError(licenseToken.status.error)
            LicenseState.RequiresServerPermission -> {
                // Waiting for the running background job avoids sending a second request for the
                // same permission.
                if (this::backgroundJobResult.isInitialized && backgroundJobResult.isActive) {
                    // if background job is running
                    // wait for it and check response afterwards
                    val deferredResponse = backgroundJobResult.await()
                    if (deferredResponse.isSuccess) {
                        val baltazarResponse = deferredResponse.getOrThrow()
                        if (!baltazarResponse!!.isSuccess) {
                            throw RemoteLicenseCheckException("Unable to do remote licence check.")
                        }
                        // since we used async function in background thread, we don't have exceptions here anymore
                        unlockLicenseToken(baltazarResponse.jsonString!!)
                        val issue = licenseToken.permissionInfo.issue
                        if (issue != null) {
                            throw RemoteLicenseCheckException(issue.name)
                        }
                    } else {
                        throw RemoteLicenseCheckException(deferredResponse.exceptionOrNull()!!.message!!)
                    }
                } else {
                    val lastServerResponse = baltazarStorage.getLastServerResponse()
                    // Without any cached response this returns silently and leaves the native
                    // state unchanged.
                    if (lastServerResponse == null) return

                    // For example, a response stored at second 1000 with a submit at 1005 means
                    // nothing new has arrived since the last unlock.
                    if (!haveNewerResponseThanLastSubmit()) {
                        // there was no communication with server for some reason
                        throw RemoteLicenseCheckException("Unable to do remote licence check.")
                    }

                    unlockLicenseToken(lastServerResponse)
                    if (licenseToken.status.licenseState == LicenseState.Valid) {
                        if (isLicenseExpirySoon()) {
                            // background request
                            doBaltazarRequestInBackgroundAndStoreResponse()
                        }
                    } else {
                        withContext(Dispatchers.IO) {
                            doBaltazarRequestAndCheckResponse(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Forces a blocking server check with one retry, whatever the current lease time.
     */
    suspend fun refreshBaltazarToken() {
        withContext(Dispatchers.IO) {
            doBaltazarRequestAndCheckResponse(true)
        }
    }

    /**
     * Each call launches a new scope on Dispatchers.IO and replaces backgroundJobResult; failures
     * are captured in the Result and logged rather than thrown.
     */
    private fun doBaltazarRequestInBackgroundAndStoreResponse() {
        // background job to try to get license unlocked
        backgroundJobResult = CoroutineScope(Dispatchers.IO).async {
            try {
                Result.success(doBaltazarRequest(true))
            } catch (e: Throwable) {
                Result.failure(e)
            }.apply {
                onSuccess {
                    // storing successful response to persistent storage
                    it?.let {
                        storeBaltazarResponseToCache(it)
                    }
                }
                onFailure {
                    val errorLevel = MbLog.LogLevel.WarningsAndErrors
                    // Messages go to both Logcat and the MbLog writer only when the configured
                    // level's ordinal is at least that of WarningsAndErrors.
                    if (MbLog.logLevel.ordinal >= errorLevel.ordinal) {
                        val tag = MbLog.getTag(TAG)
                        Log.e(tag, "Baltazar background request fail", null)
                        MbLog.printToWriter(errorLevel, tag, "Baltazar background request fail", null)
                    }
                }
            }
        }
    }

    /**
     * With shouldRetry true, at most two attempts are made: a thrown request, an unsuccessful
     * response or a recoverable issue after unlocking each trigger one more call with false, and a
     * second failure throws.
     */
    private suspend fun doBaltazarRequestAndCheckResponse(shouldRetry: Boolean) {
        val baltazarResponse = try {
            val baltazarRequest = BaltazarService.Companion.BaltazarRequest(
                licenseToken.product.name,
                licenseToken.buildVersion,
                licenseToken.licenseId,
                licenseToken.licensee,
                licenseToken.applicationIds,
                applicationContext.packageName,
            )
            BaltazarService.baltazarCheckStatus(baltazarRequest)
        } catch (t: Throwable) {
            val errorLevel = MbLog.LogLevel.WarningsAndErrors
            if (MbLog.logLevel.ordinal >= errorLevel.ordinal) {
                val tag = MbLog.getTag(TAG)
                Log.e(tag, "Baltazar request failed", null)
                MbLog.printToWriter(errorLevel, tag, "Baltazar request failed", null)
            }
            // either network or server is down
            if (shouldRetry) {
                // The retry's result is returned directly, so the code after this try block does
                // not run twice.
                return doBaltazarRequestAndCheckResponse(false)
            } else {
                throw RemoteLicenseCheckException("Network error.")
            }
        }
        if (!baltazarResponse.isSuccess) {
            if (shouldRetry) {
                doBaltazarRequestAndCheckResponse(false)
                return
            }
            throw RemoteLicenseCheckException("Unable to do remote licence check.")
        }

        // storing successful response to persistent storage
        storeBaltazarResponseToCache(baltazarResponse)

        unlockLicenseToken(baltazarResponse.jsonString!!)
        // If the second attempt still has a recoverable issue, this throws
        // InvalidLicenseKeyException with the issue name.
        if (licenseToken.hasRecoverableIssue()) {
            if (shouldRetry) {
                doBaltazarRequestAndCheckResponse(false)
                return
            }
            // something is really wrong
            handleLicenseError(licenseToken.permissionInfo.issue!!.name)
        }
    }

    /**
     * Submitting the response, recording the submit time and reading back the token all happen on
     * processingQueue, so the token always reflects the latest submission.
     */
    private suspend fun unlockLicenseToken(serverResponse: String) = withContext(processingQueue) {
        val status = nativeSubmitServerPermission(serverResponse)
        // The submit time is written before the token is rebuilt; haveNewerResponseThanLastSubmit
        // compares it with the response store time.
        baltazarStorage.storeBaltazarServerSubmitTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))

        // A status of -1 means no recoverable issue; any other value is mapped through
        // Issue.fromStatus.
        val hasRecoverableIssue = status != -1
        val recoverableIssue = if (hasRecoverableIssue) LicenseToken.Issue.fromStatus(status) else null
        val tokenPointer = nativeGetLicenseTokenPointer()
        licenseToken = LicenseToken.fromNativeLicenseTokenPointer(tokenPointer, recoverableIssue)
    }

    /**
     * Unlike doBaltazarRequestAndCheckResponse, this only retries thrown errors once and leaves
     * checking isSuccess to the caller.
     */
    private suspend fun doBaltazarRequest(shouldRetry: Boolean): BaltazarService.Companion.BaltazarResponse? {
        return try {
            val baltazarRequest = BaltazarService.Companion.BaltazarRequest(
                licenseToken.product.name,
                licenseToken.buildVersion,
                licenseToken.licenseId,
                licenseToken.licensee,
                licenseToken.applicationIds,
                applicationContext.packageName,
            )
            BaltazarService.baltazarCheckStatus(baltazarRequest)
        } catch (t: Throwable) {
            if (shouldRetry)
                doBaltazarRequest(false)
            else
                throw t
        }
    }

    private fun isLicenseExpirySoon(): Boolean {
        // The threshold is 180 seconds; for example 100 seconds left counts as expiring soon.
        return leaseTimeLeftSeconds() < LEASE_EXPIRES_SOON_THRESHOLD_SEC
    }

    /**
     * Sometimes it could happen that last returned server response is older or the same
     * as last request to server sent for license unlock, so we want to do server request again
     */
    private suspend fun haveNewerResponseThanLastSubmit(): Boolean {
        val lastServerResponseTime = baltazarStorage.getLastServerResponseTime()
        val lastServerSubmitTime = baltazarStorage.getLastServerSubmitTime()

        return lastServerResponseTime > lastServerSubmitTime
    }

    private fun leaseTimeLeftSeconds(): Long {
        val nowUtcMillis = System.currentTimeMillis()
        // leaseTimeLeft is treated as an absolute expiry time in epoch seconds: an expiry of 1000
        // with now at 900 gives 100 seconds left.
        val expiray_timestamp_sec = licenseToken.permissionInfo.leaseTimeLeft
        return expiray_timestamp_sec - TimeUnit.MILLISECONDS.toSeconds(nowUtcMillis)
    }

    private suspend fun storeBaltazarResponseToCache(baltazarResponse: BaltazarService.Companion.BaltazarResponse) {
        // Only successful responses are cached, and the store time is recorded in epoch seconds
        // before the body.
        if (baltazarResponse.isSuccess) {
            baltazarStorage.storeBaltazarServerResponseTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            baltazarStorage.storeBaltazarResponse(baltazarResponse.jsonString!!)
        }
    }

    /**
     * The native integer is used as an index into LicenseState.entries, so its value must match
     * the enum's declaration order.
     */
    private fun getLicenseTokenState() = LicenseState.entries[nativeGetLicenseTokenState()]

    private external fun nativeSubmitServerPermission(serverSubmit: String): Int
    private external fun nativeGetLicenseTokenState(): Int

    private external fun nativeInitializeReturnTokenPointer(context: Context, licenseKey: String): Long

    private external fun nativeInitializeWithLicenseeReturnTokenPointer(
        context: Context,
        licenseKey: String,
        licensee: String
    ): Long

    // pointer to the native license token
    private external fun nativeGetLicenseTokenPointer(): Long

    companion object {
        private const val TAG = "LicenseManager"
        const val LEASE_EXPIRES_SOON_THRESHOLD_SEC = 180
    }

    /**
     * Runs after baltazarStorage is initialized and loads the native library before any external
     * method can be called.
     */
    init {
        NativeLibraryLoader.ensureNativeLibraryLoaded()
    }
}
