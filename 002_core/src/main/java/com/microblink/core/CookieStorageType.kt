package com.microblink.core

import androidx.annotation.Keep

/**
 * Sealed, so a when over it needs only these two cases.
 */
@Keep
sealed interface CookieStorageType {

    /**
     * Store web cookies to [androidx.datastore.core.DataStore].
     */
    @Keep
    data object DataStore : CookieStorageType

    /**
     * Disable saving web cookies to storage.
     */
    @Keep
    data object None : CookieStorageType
}
