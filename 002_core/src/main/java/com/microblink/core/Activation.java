/*
 * Immutable value pairing a slug with an activation date. equals and hashCode both use the two
 * fields, so instances work as set members and map keys. activationDateAsString renders the date
 * through one shared formatter.
 */
package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * POJO model for the PVP Activation.
 */
@Keep
public final class Activation {

    /**
     * The pattern gives a four-digit year, two-digit month and two-digit day joined by dashes.
     * Locale.US keeps the digits ASCII whatever the device locale.
     */
    private final static @NonNull
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private final static String PVP_SLUG = "slug";

    private final static String DATE = "activation_date";

    private final @NonNull
    String slug;

    private final @NonNull
    Date activationDate;


    public Activation(@NonNull String slug,
                      @NonNull Date activationDate) {
        this.slug = slug;
        this.activationDate = activationDate;
    }

    public @NonNull
    Date activationDate() {
        return activationDate;
    }

    public @NonNull
    String slug() {
        return slug;
    }

    public String activationDateAsString() {
        return formatter.format(activationDate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Activation.class != o.getClass()) return false;

        // Two activations are equal only when both the date and the slug match, matching the
        // fields that hashCode hashes.
        Activation that = (Activation) o;
        return Objects.equals(activationDate,that.activationDate) &&
               Objects.equals(slug, that.slug);
    }

    @Override
    public int hashCode() {
        return Objects.hash(activationDate, slug);
    }

    @Override
    public String toString() {
        return "PvpActivation{" +
                "activationDate=" + activationDate +
                ", slug='" + slug + '\'' +
                '}';
    }
}
