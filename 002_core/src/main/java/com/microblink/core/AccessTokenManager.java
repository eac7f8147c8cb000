package com.microblink.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class AccessTokenManager {

    public static volatile AccessTokenManager instance;
    public static final Object lock = new Object();

    public final AccessTokenCache cache;

    @Nullable
    public AccessToken accessToken;


    /**
     * Creates a new instance.
     *
     * Consumers must provide a cache.
     *
     * @param cache cache to use for persisting access tokens.
     */
    public AccessTokenManager(@NonNull AccessTokenCache cache) {
        this.cache = Objects.requireNonNull(cache);
    }

    /**
     * Returns the singleton instance.
     *
     * @return singleton instance
     */
    @NonNull
    public static AccessTokenManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AccessTokenManager(
                            new AccessTokenCache(
                                    Storage.get(context, AccessTokenCache.ACCESS_TOKEN_KEY)
                            )
                    );
                }
            }
        }

        return instance;
    }

    /**
     * Returns the current access token.
     *
     * @return current access token.
     */
    @Nullable
    public AccessToken currentAccessToken() {
        return this.accessToken;
    }

    /**
     * Loads the current Access token from storage.
     *
     * @return true if a token was found and loaded, otherwise false is returned.
     */
    public boolean loadAccessToken() {
        final AccessToken accessToken = cache.load();
        if (accessToken != null) {
            currentAccessToken(accessToken);
            return true;
        }

        return false;
    }

    public boolean hasAccessToken() {
        return accessToken != null;
    }

    /**
     * Updates the current access token and persists it
     *
     * @param accessToken current access token
     */
    public void currentAccessToken(@NonNull AccessToken accessToken) {
        updateAccessToken(accessToken, true);
    }

    public final void updateAccessToken(AccessToken accessToken, boolean persist) {
        final AccessToken oldToken = this.accessToken;
        if (oldToken != null) {
            Timberland.d("old access token " + oldToken);
        }

        this.accessToken = accessToken;

        if (persist) {
            if (accessToken != null) {
                cache.save(accessToken);
            } else {
                cache.clear();
            }
        }
    }

}
