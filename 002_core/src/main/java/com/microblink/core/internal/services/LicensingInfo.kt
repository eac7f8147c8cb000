/*
 * Holds one message string, mapped by Gson to the JSON key "message".
 */
package com.microblink.core.internal.services

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept through shrinking so Gson can still reach the class by reflection.
 */
@Keep
data class LicensingInfo(
    @SerializedName("message")
    val message: String,
)
