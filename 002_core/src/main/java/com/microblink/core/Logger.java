/*
 * Declares a logger with debug and error output, each for a message or a Throwable, and an on/off
 * switch.
 */
package com.microblink.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger {

	public void d(final @NonNull String message);

	public void d(final @Nullable Throwable exception);

	public void e(final @NonNull String message);

	public void e(final @Nullable Throwable exception);

    public void enable(final boolean enable);
}
