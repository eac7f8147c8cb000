/*
 * Keeps only the activations whose slug appears in the slug list given at construction, or every
 * activation when that list is null or empty. filter() builds a set from the list on each call and
 * walks the input once, so the result keeps input order and any duplicates.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.Activation;
import com.microblink.core.internal.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Activation filter which will filter a list of activations based on activation slugs.
 */
@Keep
public final class ActivationFilter {

    @Nullable
    private final List<String> slugs;

    public ActivationFilter(@Nullable List<String> slugs) {
        this.slugs = slugs;
    }

    @NonNull
    public List<Activation> filter(@NonNull List<Activation> unfiltered) {
        List<Activation> filtered = new ArrayList<>();
        // A HashSet gives constant-time contains(). A later change to the caller's list only takes
        // effect on the next call. A null list becomes an empty set, so the next check keeps
        // everything.
        Set<String> slugs = this.slugs != null ? new HashSet<>(this.slugs) : new HashSet<>();
        for (int i = 0; i < unfiltered.size(); i++) {
            Activation verticalActivation = unfiltered.get(i);
            // Example: slugs ["a","b"] and activations with slugs a, c, b in that order keep a and
            // b. A null slug() passes only if the list held null.
            if (CollectionUtils.isNullOrEmpty(slugs) || slugs.contains(verticalActivation.slug())) {
                filtered.add(verticalActivation);
            }
        }
        return filtered;
    }
}
