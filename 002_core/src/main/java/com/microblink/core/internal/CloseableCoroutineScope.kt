/*
 * Holds a coroutine context as a scope that can be closed, so closing it cancels every coroutine
 * started in that context.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

@Keep
class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : Closeable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
