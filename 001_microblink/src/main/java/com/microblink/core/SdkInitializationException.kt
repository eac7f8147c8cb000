package com.microblink.core

/**
 * This exception is thrown when the native scanning session cannot be initialized.
 */
class SdkInitializationException(message: String) : RuntimeException(message)
