package com.microblink.core.internal.services;

import androidx.annotation.NonNull;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ProductIntelServices {

    /**
     * Posts the lookup form and returns the raw JSON body.
     */
    @NonNull
    @FormUrlEncoded
    @POST
    Call<String> execute(@Url @NonNull String url, @FieldMap @NonNull Map<String, String> parameters);
}
