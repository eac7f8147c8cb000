/*
 * Holds the activation list for the app as a lazily built singleton over an ActivationCache backed
 * by its own preferences file. One lock guards the creation of the singleton and every reload, add
 * and clear, so changes to the cache and the in-memory list do not interleave. add saves an entry
 * and then reloads the whole list from the cache. The in-memory list stays null until cache or add
 * runs.
 */
package com.microblink.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;

import java.util.List;

public final class ActivationManager {

    /**
     * volatile makes the double-checked creation below publish a fully built instance to other
     * threads.
     */
    public static volatile ActivationManager instance;
    public static final Object lock = new Object();

    public final ActivationCache cache;

    @Nullable
    public List<Activation> activations;


    /**
     * Creates a new instance.
     * <p>
     * Consumers must provide a cache.
     *
     * @param cache cache to use for persisting activations.
     */
    public ActivationManager(@NonNull ActivationCache cache) {
        this.cache = cache;
    }

    /**
     * Returns the singleton instance.
     *
     * @return singleton instance
     */
    @NonNull
    public static ActivationManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ActivationManager(
                            new ActivationCache(Storage.get(context, ActivationCache.PVP_ACTIVATION_PREFS))
                    );
                }
            }
        }
        return instance;
    }

    public @Nullable
    List<Activation> activations() {
        return activations;
    }

    /**
     * Replaces the in-memory list with a fresh load and returns true only when at least one
     * activation came back.
     */
    public boolean cache() {
        boolean status = false;

        synchronized (lock) {
            activations = cache.load();

            if (!CollectionUtils.isNullOrEmpty(activations)) {
                status = true;
            }

            return status;
        }
    }

    /**
     * The reload sees the new entry because SharedPreferences apply updates memory at once. The
     * nested cache() call can take the lock again because Java monitors are reentrant.
     */
    public void add(@NonNull Activation activation) {
        synchronized (lock) {
            cache.save(activation);
            cache();
        }
    }

    /**
     * Empties the current list in place and wipes the stored entries, so activations() returns an
     * empty list rather than null afterwards.
     */
    public void clear() {
        synchronized (lock) {
            if (activations != null) {
                activations.clear();
            }
            cache.clear();
        }
    }
}
