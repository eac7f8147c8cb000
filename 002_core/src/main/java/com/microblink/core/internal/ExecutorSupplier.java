package com.microblink.core.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Supplies executors for core projects.
 */
public final class ExecutorSupplier {

    public final Executor executor;
    /**
     * volatile so a thread that skips the lock still sees a fully built instance.
     */
    public static volatile ExecutorSupplier instance;
    public static final Object lock = new Object();

    /**
     * Thread executor supplier constructor.
     */
    public ExecutorSupplier() {
        // A cached pool creates threads on demand and reuses idle ones, with no upper bound. Each
        // new ExecutorSupplier gets its own pool.
        this.executor = Executors.newCachedThreadPool();
    }

    /**
     * Get singleton object.
     *
     * @return thread supplier.
     */
    @NonNull
    public static ExecutorSupplier getInstance() {
        // Double-checked locking. The second read under the lock stops two threads from each
        // creating an instance.
        ExecutorSupplier localRef = ExecutorSupplier.instance;
        if (localRef == null) {
            synchronized (lock) {
                localRef = ExecutorSupplier.instance;
                if (localRef == null) {
                    ExecutorSupplier.instance = localRef = new ExecutorSupplier();
                }
            }
        }
        return localRef;
    }

    /**
     * Get thread executor.
     *
     * @return executor reference.
     */
    @NonNull
    public Executor io() {
        return this.executor;
    }

    /**
     * Get main executor.
     *
     * @return executor reference.
     */
    @NonNull
    public Executor main() {
        return TaskExecutors.MAIN_THREAD;
    }
}
