/*
 * Holds one process-wide MainScope; its coroutines run on the main dispatcher.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@Keep
object Scopes {
    val applicationScope: CoroutineScope = MainScope()
}
