/*
 * Runs a Callable on an executor and exposes its outcome as a Play services Task through a
 * TaskCompletionSource.
 */
package com.microblink.core.internal

import androidx.annotation.Keep
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.microblink.logcat.LogEvent
import java.util.concurrent.Callable
import java.util.concurrent.Executor

@Keep
object TasksCompat {
    /**
     * Compatibility method for Tasks callable
     */
    @JvmOverloads
    fun <T> call(executor: Executor, callable: Callable<T>, event: LogEvent = LogEvent.NONE): Task<T> {
        val source = TaskCompletionSource<T>()
        executor.execute {
            try {
                val result = callable.call()
                event.debug { "task results $result"  }
                source.setResult(result)
            } catch (error: Throwable) {
                event.exception { error }
                // Any Throwable, Errors included, is wrapped in an Exception because setException
                // takes only Exception.
                source.setException(Exception(error))
            }
        }
        // The Task is returned at once and completes later, when the executor runs the block.
        return source.task
    }

    @JvmOverloads
    fun <T> call(callable: Callable<T>) : Task<T> {
        // Uses the IO executor from ExecutorSupplier and the default no-op LogEvent.
        return call(executor = ExecutorSupplier.getInstance().io(),
            callable = callable)
    }
}
