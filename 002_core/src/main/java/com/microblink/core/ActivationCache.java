/*
 * Persists a collection of Activation objects in SharedPreferences as Gson JSON. Each activation
 * is stored under its own slug as the key, and a string set under PVP_ACTIVATION_KEY lists those
 * slugs as an index. save writes the entry and adds its slug to the index when it is new. load
 * walks the index to rebuild the list, and clear removes every indexed entry and then the index
 * itself.
 */
package com.microblink.core;

import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.SerializationUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Stores in and load Activation from cache, using SharedPreferences.
 */
@Keep
final class ActivationCache {

    static final String PVP_ACTIVATION_PREFS = "com.microblink.access.token.PVP_ACTIVATIONS";

    static final String PVP_ACTIVATION_KEY = "PVP_ACTIVATION_KEY";

    @NonNull
    private final SharedPreferences preferences;

    private final Gson gson = SerializationUtils.gson;

    public ActivationCache(@NonNull SharedPreferences preferences) {
        this.preferences = Objects.requireNonNull(preferences);
    }

    /**
     * Reads each slug listed in the index and parses its JSON. An entry that throws while parsing
     * is logged and skipped, so one bad record does not stop the rest from loading.
     */
    private @Nullable List<Activation> activations() {
        List<Activation> activations = new ArrayList<>();
        Set<String> activationKeySet =
                preferences.getStringSet(PVP_ACTIVATION_KEY, new HashSet<>());

        if (!CollectionUtils.isNullOrEmpty(activationKeySet)) {

            for (String key : activationKeySet) {
                try {
                    String json = preferences.getString(key, null);
                    activations.add(gson.fromJson(json, Activation.class));
                } catch (Exception exception) {
                    Timberland.e(exception);
                }
            }
        }

        return activations;
    }


    /**
     * The index key's presence is the only sign that anything was saved, so entries stored without
     * it are not loaded.
     */
    private boolean has() {
        return preferences.contains(PVP_ACTIVATION_KEY);
    }


    /**
     * Saving the same slug again overwrites its JSON, so there is at most one activation per slug.
     */
    public void save(@NonNull Activation activation) {
        try {
            final String json = gson.toJson(activation);
            SharedPreferences.Editor editor = preferences.edit()
                    .putString(activation.slug(), json);
            // The check runs against the stored state before this editor is applied, so the slug
            // joins the index only on its first save.
            if (!preferences.contains(activation.slug())) {
                Set<String> activationKeySet =
                        preferences.getStringSet(PVP_ACTIVATION_KEY, new HashSet<>());
                activationKeySet.add(activation.slug());
                editor.putStringSet(PVP_ACTIVATION_KEY, activationKeySet);
            }

            editor.apply();

        } catch (Exception exception) {
            Timberland.e(exception);
        }
    }


    /**
     * With no index, load returns an empty list rather than null.
     */
    public List<Activation> load() {
        return has() ? activations() : new ArrayList<>();
    }

    /**
     * Deletes all cached activations and their key set
     */
    public void clear() {
        Set<String> activationKeySet =
                preferences.getStringSet(PVP_ACTIVATION_KEY, null);

        // All removals go through one editor and a single apply, so the entries and the index are
        // dropped together.
        SharedPreferences.Editor editor = preferences.edit();

        if (!CollectionUtils.isNullOrEmpty(activationKeySet)) {
            for (String slug : activationKeySet) {
                editor = editor.remove(slug);
            }
        }

        editor.remove(PVP_ACTIVATION_KEY).apply();;
    }

}
