/*
 * Holds promotions that Gson parses from JSON, split into the lists under "targeted" and
 * "untargeted". Either list is null when its key is missing, and the accessors return the stored
 * list itself rather than a copy.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SearchByAudienceUser {
    @SerializedName("targeted")
    @Nullable
    private List<PromoInfo> targetedPromos;

    @SerializedName("untargeted")
    @Nullable
    private List<PromoInfo> untargetedPromos;

    @Nullable
    public List<PromoInfo> targeted() {
        return targetedPromos;
    }

    @Nullable
    public List<PromoInfo> untargeted() {
        return untargetedPromos;
    }

    @Override
    public String toString() {
        return "SearchByAudienceUser{" +
                "targeted=" + targetedPromos +
                ", untargeted=" + untargetedPromos +
                '}';
    }
}
