package com.microblink.blinkid.core.result

/**
 * Native code sends -1 for a number it did not read; that becomes null.
 */
internal fun Int.nullableInt(): Int? = if (this == -1) null else this
