package com.microblink.core.internal

import androidx.annotation.Keep

/**
 * Configures In-Disk storage of the HTTP request cookies
 **/
@Keep
data object Disk : CookieStorageType
