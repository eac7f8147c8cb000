package com.microblink.core.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.Timberland;

import java.util.Objects;

/**
 * Define package utilities.
 */
public final class PackageUtils {

    /**
     * Parse object shouldn't be called!
     */
    public PackageUtils() {
        // This class holds static helpers only, and instantiating it always throws.
        throw new InstantiationError("PackageUtils should not be called!");
    }

    /**
     * Check if the same package is passed to the function than the current application.
     *
     * @param context     android context.
     * @param packageName package name of application.
     * @return true if identical is given, otherwise false
     */
    public static boolean isTheSame(@NonNull final Context context, @Nullable final String packageName) {
        try {
            // A null context throws here and is caught below, so the result is false.
            final String appPackages = BlinkReceiptCoreSdk.packageName(Objects.requireNonNull(context));
            if (StringUtils.isNullOrEmpty(appPackages)) {
                return false;
            }
            return appPackages.equalsIgnoreCase(packageName);
        } catch (Exception exception) {
            Timberland.e(exception);
        }
        return false;
    }

    /**
     * Get applications version name.
     *
     * @param context android context.
     * @return string name of platform.
     */
    @Nullable
    public static String versionName(@NonNull final Context context) {
        try {
            final String packageName = BlinkReceiptCoreSdk.packageName(Objects.requireNonNull(context));
            // Flags 0 requests only basic package info. An unknown package throws
            // NameNotFoundException, which is caught below.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            if (packageInfo == null) return null;

            return packageInfo.versionName;
        } catch (Throwable throwable) {
            Timberland.e(throwable);
        }
        return null;
    }

    /**
     * Get applications version code.
     *
     * @param context android context.
     * @return return version code.
     */
    public static int versionCode(@NonNull final Context context) {
        try {
            final String packageName = BlinkReceiptCoreSdk.packageName(Objects.requireNonNull(context));
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            if (packageInfo == null) return -1;

            return packageInfo.versionCode;
        } catch (Throwable throwable) {
            Timberland.e(throwable);
        }
        return -1;
    }
}
