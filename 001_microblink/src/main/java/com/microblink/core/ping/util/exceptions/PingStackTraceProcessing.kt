package com.microblink.core.ping.util.exceptions

// Stack trace processing constants
const val SDK_PACKAGE_PREFIX = "com.microblink"
/**
 * This matches the class name that OmittedStackTraceElement gives its synthetic frame.
 */
private const val OMITTED_CLASS_NAME = "..."
