package com.microblink.blinkid.core.result

enum class AlphabetType {
    /** Latin alphabet. */
    Latin,

    /** Arabic alphabet. */
    Arabic,

    /** Cyrillic alphabet. */
    Cyrillic,

    /** Greek alphabet. */
    Greek,
}
