package com.microblink.core.internal.services;

import androidx.annotation.NonNull;

import com.microblink.core.License;
import com.microblink.core.internal.LicenseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LicenseRemoteService {

    /**
     * The path is relative to the base URL. The body is written by LicenseSerializer.
     */
    @NonNull
    @POST("api/licensees")
    Call<LicenseResponse> create(@Body @NonNull License license);
}
