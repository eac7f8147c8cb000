package com.microblink.core.session

/**
 * This exception is thrown when the result has already been retrieved.
 */
class ResultRetrievedException : RuntimeException("Result has already been retrieved!")
