/*
 * Plain Gson data holder for one qualifying product in the service response, mapped from the JSON
 * keys product_index and product_groups. A missing index reads as 0 and missing groups as null.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class QualifyingProduct {

    @SerializedName("product_index")
    private int index;

    @SerializedName("product_groups")
    private List<String> groups;

    public int index() {
        return index;
    }


    @Nullable
    public List<String> groups() {
        return groups;
    }

    @Override
    @NonNull
    public String toString() {
        return "QualifiedProduct{" + "index=" + index + ", groups=" + groups + '}';
    }
}
