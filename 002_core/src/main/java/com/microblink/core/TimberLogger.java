/*
 * Writes debug and error messages and throwables to the Android log under one tag, unless logging
 * is switched off with enable(false).
 */
package com.microblink.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Default logger of Timberland, writing to the Android log while enabled.
 */
public final class TimberLogger implements Logger {

    private static final String TAG = "BlinkReceipt";

    /**
     * Volatile, so a change made through enable is seen by logging calls on other threads; logging
     * starts switched on.
     */
    private volatile boolean enabled = true;

    @Override
    public void d(@NonNull String message) {
        if (enabled) Log.d(TAG, message);
    }

    @Override
    public void d(@Nullable Throwable exception) {
        // String.valueOf gives "null" for a null throwable, so the logged message is never null.
        if (enabled) Log.d(TAG, String.valueOf(exception), exception);
    }

    @Override
    public void e(@NonNull String message) {
        if (enabled) Log.e(TAG, message);
    }

    @Override
    public void e(@Nullable Throwable exception) {
        if (enabled) Log.e(TAG, String.valueOf(exception), exception);
    }

    @Override
    public void enable(boolean enable) {
        this.enabled = enable;
    }
}
