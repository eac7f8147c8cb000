package com.microblink.core

/**
 * This exception is thrown when the SDK or its native scanning session cannot be initialized.
 */
class SdkInitializationException(message: String) : RuntimeException(message)
