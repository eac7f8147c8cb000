package com.microblink.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.internal.StringUtils;

import java.util.Objects;

/**
 * Timberland singleton for technical logging.
 */
public final class Timberland {
    /**
     * Volatile, so a logger assigned on one thread is visible to others. A logger assigned here
     * before first use is kept, since initLogger only fills a null field.
     */
    @Nullable public static volatile Logger sharedLogger;

    /**
     * Timberland shared instance.
     *
     * The logger is constructed lazily when a static method for this class is called.
     *
     * @return the shared logger instance
     */
    @NonNull
    public static Logger logger() {
        // initLogger runs first, so requireNonNull fails only if the field is reset to null in
        // between.
        initLogger();
        return Objects.requireNonNull(sharedLogger);
    }

    /**
     * Enable/Disable logging at runtime
     * @param enable true in order to start logging, false in order to stop
     */
    public static void enable(boolean enable) {
        initLogger();
        Objects.requireNonNull(sharedLogger).enable(enable);
    }

    /**
     * General debug logging statement
     * @param message Message to be logged
     */
    public static void d(@NonNull String message) {
        initLogger();
        // Null or empty messages are dropped silently. The logger is still created first.
        if (StringUtils.isNullOrEmpty(message)) {
            return;
        }
        Objects.requireNonNull(sharedLogger).d(message);
    }

    /**
     * General debug logging when a Throwable is thrown
     * @param throwable the thrown error
     */
    public static void d(@Nullable Throwable throwable) {
        initLogger();
        Objects.requireNonNull(sharedLogger).d(throwable);
    }

    /**
     * General error logging statement
     * @param message Message to be logged
     */
    public static void e(@NonNull String message) {
        initLogger();
        if (StringUtils.isNullOrEmpty(message)) {
            return;
        }
        Objects.requireNonNull(sharedLogger).e(message);
    }

    /**
     * General error logging when a Throwable is thrown
     * @param throwable the thrown error
     */
    public static void e(@Nullable Throwable throwable) {
        initLogger();
        Objects.requireNonNull(sharedLogger).e(throwable);
    }

    /**
     * Creates the default TimberLogger only when no logger is set.
     */
    public static void initLogger() {
        if (sharedLogger == null) {
            sharedLogger = new TimberLogger();
        }
    }
}
