package com.microblink.blinkid.core.session

/**
 * This tag is private to the file, so no other source file sees it.
 */
private const val TAG = "BlinkIdScanningSession"
