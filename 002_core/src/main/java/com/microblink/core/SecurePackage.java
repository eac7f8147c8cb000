/*
 * Immutable pair of a package name and a date, both checked non-null at construction, which
 * Security builds from decoded token text and then compares against the running app's package.
 */
package com.microblink.core;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Objects;

public final class SecurePackage {
    @NonNull
    public final String packageName;

    @NonNull
    public final Date date;

    public SecurePackage(@NonNull String packageName, @NonNull Date date) {
        this.packageName = Objects.requireNonNull(packageName);
        this.date = Objects.requireNonNull(date);
    }

    @NonNull
    public String packageName() {
        return packageName;
    }

    @NonNull
    public Date date() {
        return date;
    }

    @Override
    public String toString() {
        return "SecureToken{" + "packageName='" + packageName + '\'' + ", date=" + date + '}';
    }
}
