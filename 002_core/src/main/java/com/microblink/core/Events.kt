package com.microblink.core

import androidx.annotation.Keep

/**
 * Logging hook of the web cookie code. Messages and failures go to [Timberland]; the lambdas run
 * only when an event is taken. [NONE] drops every event.
 */
@Keep
open class Events {

    open fun log(message: () -> String) {
        Timberland.d(message())
    }

    open fun throwable(throwable: () -> Throwable) {
        Timberland.e(throwable())
    }

    @Keep
    companion object {
        @JvmField
        val NONE: Events = object : Events() {
            override fun log(message: () -> String) {}

            override fun throwable(throwable: () -> Throwable) {}
        }
    }
}
