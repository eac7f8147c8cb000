package com.microblink.core.internal

import androidx.annotation.Keep

/**
 * Where the web cookie code keeps which URIs belong to a retailer: [Disk] or [None].
 */
@Keep
sealed interface CookieStorageType

/**
 * Keeps nothing: the web cookies of a retailer are not remembered.
 */
@Keep
data object None : CookieStorageType
