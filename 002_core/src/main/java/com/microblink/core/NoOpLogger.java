/*
 * Implements the Logger interface by dropping every call. Each level method has an empty body:
 * verbose, debug, info, warning, error and wtf, plus the custom-priority log overloads. No message
 * is formatted or written anywhere, although callers still evaluate their arguments and build the
 * varargs array before the call. The tag method returns the same instance, so chained calls
 * compile and behave like direct ones. enable is empty too, so passing true turns no output on,
 * and the class keeps no state between calls. The class is annotated with @Keep so that code
 * shrinking keeps it.
 */
package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * {@code NoOpLogger} is no-op implementation of logger.
 * <p>
 * Use this logger when you don't want to log anything.
 */
@Keep
public final class NoOpLogger implements Logger {

    /**
     * {@inheritDoc}
     */
    @NonNull
    public Logger tag( @NonNull final String tag ) {
        // The tag is thrown away and no per-tag object is created, so tag("a") and tag("b") both
        // yield this same logger. A chain such as tag("x").e("msg") therefore ends in the same
        // empty e method as calling e directly, and callers may hold on to the result without
        // extra allocations.
        return this;
    }


    // Verbose
    /**
     * {@inheritDoc}
     */
    public void v( @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void v( @Nullable final Throwable throwable, @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void v( @Nullable final Throwable throwable ) {
    }


    // Debug
    /**
     * {@inheritDoc}
     */
    public void d( @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void d( @Nullable final Throwable throwable, @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void d( @NonNull final String message ) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void d( @Nullable final Throwable throwable ) {
    }


    // Information
    /**
     * {@inheritDoc}
     */
    public void i( @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void i( @Nullable final Throwable throwable, @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void i( @Nullable final Throwable throwable ) {
    }


    // Warning
    /**
     * {@inheritDoc}
     */
    public void w( @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void w( @Nullable final Throwable throwable, @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void w( @Nullable final Throwable throwable ) {
    }


    // Error
    /**
     * {@inheritDoc}
     */
    public void e( @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void e( @Nullable final Throwable throwable, @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void e( @NonNull final String message ) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void e( @Nullable final Throwable throwable ) {
    }


    // WTF
    /**
     * {@inheritDoc}
     */
    public void wtf( @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void wtf( @Nullable final Throwable throwable, @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void wtf( @Nullable final Throwable throwable ) {
    }


    // Custom priority
    /**
     * {@inheritDoc}
     */
    public void log( final int priority, @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void log( final int priority, @Nullable final Throwable throwable, @NonNull final String message, @NonNull final Object... args ) {
    }

    /**
     * {@inheritDoc}
     */
    public void log( final int priority, @Nullable final Throwable throwable ) {
    }


    // Utils
    /**
     * {@inheritDoc}
     */
    @Override
    public void enable( final boolean enable ) {
    }
}
