package com.microblink.core.license

/**
 * Initialization values of an application, kept for the process, by package name.
 */
class InitializationStorage(private val packageName: String) {

    fun setMicroblinkProxyUrl(microblinkProxyUrl: String?) {
        microblinkProxyUrls[packageName] = microblinkProxyUrl
    }

    private companion object {
        val microblinkProxyUrls = mutableMapOf<String, String?>()
    }
}
