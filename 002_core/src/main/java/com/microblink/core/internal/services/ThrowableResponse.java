/*
 * Package-private response shape holding a success flag, a message and an optional url, and it can
 * be built directly through its constructors. success starts false and has no setter, so instances
 * built with these constructors report failure.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

final class ThrowableResponse {
    @SerializedName("success")
    private boolean success = false;

    @SerializedName("message")
    private String message;

    @SerializedName("url")
    private String url;

    public ThrowableResponse(@NonNull String message) {
        this(message, null);
    }

    public ThrowableResponse(@NonNull String message, @Nullable String url) {
        this.message = message;
        this.url = url;
    }

    @Nullable
    public String url() {
        return url;
    }

    @Nullable
    public String message() {
        return message;
    }

    public boolean success() {
        return success;
    }

    @Override
    public String toString() {
        // The url is left out of this text.
        return "ExceptionResponse{" +
                "success=" + success +
                ", message='" + message + '\'' +
                '}';
    }
}
