package com.microblink.core

/**
 * This exception is thrown when the license cannot be checked with the license server.
 */
class RemoteLicenseCheckException(message: String) : RuntimeException(message)
