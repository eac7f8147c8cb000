package com.microblink.core.result

/**
 * Side of the document an image or a value comes from. The ordinal is the side's native code and
 * its index into the per-side sub-results; native code sends -1 for no side.
 */
enum class ScanningSide {

    /** First scanned side of the document */
    First,

    /** Second scanned side of the document */
    Second
}
