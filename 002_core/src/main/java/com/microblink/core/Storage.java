package com.microblink.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Plain (unencrypted) shared preferences, one file a name, private to the application.
 */
public final class Storage {

    private Storage() {}

    @NonNull
    public static SharedPreferences get(@NonNull Context context, @NonNull String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
