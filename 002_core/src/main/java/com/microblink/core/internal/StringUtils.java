/*
 * Treats a null string and a zero-length string alike as empty.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

public final class StringUtils {

    private StringUtils() {}

    public static boolean isNullOrEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }
}
