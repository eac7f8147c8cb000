package com.microblink.core

/**
 * This exception is thrown when the license key is invalid or does not allow the requested use.
 */
class InvalidLicenseKeyException(message: String) : RuntimeException(message)
