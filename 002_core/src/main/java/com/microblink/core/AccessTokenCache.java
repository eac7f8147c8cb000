/*
 * Persists a single AccessToken as a JSON string under one fixed key in the given
 * SharedPreferences. save serialises the token, load parses it back, and clear removes it.
 * Failures in any of them are logged instead of thrown, so callers see null or no change.
 */
package com.microblink.core;

import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Stores in and load AccessToken from cache, using SharedPreferences.
 */
@Keep
final class AccessTokenCache {

    static final String ACCESS_TOKEN_KEY = "com.microblink.access.token.LICENSE_ACCESS_TOKEN";

    @NonNull
    private final SharedPreferences preferences;

    public AccessTokenCache(@NonNull SharedPreferences preferences) {
        this.preferences = Objects.requireNonNull(preferences);
    }

    private boolean hasSharedAccessToken() {
        return preferences.contains(ACCESS_TOKEN_KEY);
    }

    /**
     * Returns null for a missing or empty value, and also when the stored JSON lacks "uid" or
     * "access_token" or cannot be parsed, so bad data reads as no token.
     */
    private AccessToken sharedAccessToken() {
        String json = preferences.getString(ACCESS_TOKEN_KEY, null);
        if (json != null && !json.isEmpty()) {
            try {
                return AccessToken.create(new JSONObject(json));
            } catch (Exception exception) {
                Timberland.e(exception);
            }
        }

        return null;
    }

    /**
     * Loads access token from cache.
     *
     * @return AccessToken or null if not available.
     */
    public AccessToken load() {
        AccessToken accessToken = null;
        if (hasSharedAccessToken()) {
            accessToken = sharedAccessToken();
        }

        return accessToken;
    }

    /**
     * Deletes the current token from cache
     */
    public void clear() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        try {
            preferences.edit().remove(ACCESS_TOKEN_KEY).apply();
        } catch (Exception exception) {
            Timberland.e(exception);
        }
    }

    public void save(AccessToken accessToken) {
        try {
            // A null token throws here inside the try, so it is logged and nothing is written.
            final JSONObject json = Objects.requireNonNull(accessToken).toJSONObject();
            preferences.edit().putString(ACCESS_TOKEN_KEY, json.toString()).apply();
        } catch (Exception exception) {
            Timberland.e(exception);
        }
    }

}
