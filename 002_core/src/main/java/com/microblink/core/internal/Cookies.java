package com.microblink.core.internal;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.microblink.core.Timberland;

/**
 * Internal class dedicated for cookie handling
 */
@Keep
@Deprecated
public final class Cookies {
    private Cookies() {
        // can't be instantiated
        throw new InstantiationError("cookies can't be created");
    }

    /**
     * Clear all cookies set to WebView
     * @param callback {@link ValueCallback} which is invoked on operation result
     */
    public static void clear(@NonNull ValueCallback<Boolean> callback) {
        try {
            CookieManager.getInstance().removeAllCookies(callback);
            // Removal runs asynchronously; flush writes the cookie store to persistent storage.
            CookieManager.getInstance().flush();
        } catch (Throwable t) {
            // Failures are only logged; if getInstance throws, the callback is never invoked.
            Timberland.e(t);
        }
    }
}
