package com.microblink.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.internal.NativeLibraryLoader;
import com.microblink.core.internal.Processor;
import com.microblink.core.internal.Sdk;

import java.util.Objects;

public final class BlinkReceiptCoreSdk {

    static {
        NativeLibraryLoader.loadNativeLibrary();
    }

    public static final String LICENSE_KEY_PROPERTY = "com.microblink.LicenseKey";

    public static final String PRODUCT_INTEL_KEY_PROPERTY = "com.microblink.ProductIntelligence";

    public static final String CLIENT_USER_ID_KEY_PROPERTY = "com.microblink.ClientUserId";

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static boolean offline = false;
    public static Sdk currentSdk = Sdk.NONE;

    /**
     * This class cannot be instantiated.
     */
    public BlinkReceiptCoreSdk() {
        throw new InstantiationError("BlinkReceiptCoreSdk constructor can't be called!");
    }

    /**
     * Initializes the Blink Receipt Core Sdk.
     *
     * @param context application or activity context
     */
    public static void initialize(@NonNull Context context) {
        currentSdk = Sdk.Companion.create(Processor.DEVICE);
        appContext = Objects.requireNonNull(context).getApplicationContext();
    }


    /**
     * Returns the application context
     *
     * @return the current application context
     */
    public static Context applicationContext() {
        return appContext;
    }


    /**
     * Is the network offline.
     *
     * @return true if offline; otherwise false.
     */
    public static boolean networkOffline() {
        return offline;
    }


    /**
     * Sets the current network status.
     *
     * @param offline true network is offline; otherwise false,
     */
    public static void networkOffline(boolean offline) {
        BlinkReceiptCoreSdk.offline = offline;
    }

    /**
     * Returns the package name associated to the current application or empty string.
     *
     * @param context current context
     * @return package name associated to the current application or empty string.
     */
    @NonNull
    public static String packageName(@NonNull Context context) {
        try {
            return context.getPackageName();
        } catch (Throwable ignored) {
            Timberland.e(ignored.toString());
            return "";
        }
    }

    /**
     * @return the type of SDK currently in use.
     */
    public static @NonNull
    Sdk sdk() {
        return currentSdk;
    }


    /**
     * Returns the version name.
     *
     * @param context current context.
     * @return the version name associated with this application or null.
     */
    @Nullable
    public static String versionName(@NonNull Context context) {
        try {
            return context.getString(R.string.core_app_version_name);
        } catch (Exception exception) {
            Timberland.e(exception);
        }
        return null;
    }

    /**
     * Returns the version code associated with this application or null.
     *
     * @param context current context.
     * @return the version code associated with this application or null.
     */
    @Nullable
    public static String versionCode(@NonNull Context context) {
        try {
            return context.getString(R.string.core_app_version_code);
        } catch (Exception exception) {
            Timberland.e(exception);
        }
        return null;
    }
}
