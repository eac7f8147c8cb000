package com.microblink.core

/**
 * Builds the messages of initialization errors.
 */
internal object InitErrorBuilder {

    /**
     * Message for a nonzero load-error code returned by native session initialization.
     */
    fun fromNativeLoadError(loadError: Long): String =
        "Native initialization failed with load error $loadError."
}
