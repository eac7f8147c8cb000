package com.microblink.core.session

/**
 * This exception is thrown when attempting to stop scanning operation which has already completed.
 */
class ScanAlreadyCompletedException : RuntimeException("Scanning has already been completed!")
