/*
 * Retrofit endpoint for the long-tail merchant lookup. Each call posts its map as form fields to
 * the URL it is given, and that URL replaces the base URL.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LongTailLookupRemoteService {

    @NonNull
    @FormUrlEncoded
    @POST
    Call<LongTailMerchantResponse> merchant(@Url @NonNull String url,
                                            @FieldMap @NonNull Map<String, String> parameters);
}
