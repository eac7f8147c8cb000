/*
 * Sends a license check through the LicenseRemoteService that ServiceGenerator creates, and
 * returns the parsed LicenseResponse. The call runs synchronously and blocks the calling thread
 * until the reply or an error arrives.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;

import com.microblink.core.License;
import com.microblink.core.Timberland;
import com.microblink.core.internal.LicenseResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class LicenseServiceImpl implements LicenseeService {

    @Override
    @NonNull
    public LicenseResponse checkLicense(@NonNull License license) {
        Call<LicenseResponse> call = ServiceGenerator
                .getInstance()
                .createService(LicenseRemoteService.class)
                .create(license);
        // A non-2xx reply, an empty body and an IOException all end in a fresh LicenseResponse, so
        // callers never get null. Other exceptions propagate.
        try {
            Response<LicenseResponse> response = call.execute();
            if (response.isSuccessful()) {
                LicenseResponse body = response.body();
                if (body != null) {
                    return body;
                } else {
                    return new LicenseResponse();
                }
            }
        } catch (IOException e) {
            Timberland.e(e);
        }
        return new LicenseResponse();
    }
}
