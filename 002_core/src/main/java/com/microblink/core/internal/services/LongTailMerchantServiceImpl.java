/*
 * Looks up a merchant by turning a LongTailMerchant's non-empty fields into a parameter map with
 * buildParams. It sends that map synchronously through ServiceGenerator's short service to a fixed
 * absolute URL. It returns the parsed body on a 2xx reply and null on any other status or on an
 * IOException.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.Timberland;
import com.microblink.core.internal.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public final class LongTailMerchantServiceImpl implements LongTailMerchantService {

    @Nullable
    @Override
    public LongTailMerchantResponse merchant(@NonNull LongTailMerchant longTailMerchant) {
        final Map<String, String> params = buildParams(longTailMerchant);
        try {
            final Response<LongTailMerchantResponse> response = ServiceGenerator
                    .getInstance()
                    .createShortService(LongTailLookupRemoteService.class)
                    .merchant(
                            "https://licensing.scanner-sdk.example/api/merchant_detections/long_tail",
                            params
                    )
                    .execute();
            // A 2xx reply can still carry a null body, which is returned as is. Callers must
            // handle null on both the success and failure paths.
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException e) {
            // Only IOException is caught here; runtime exceptions from building or running the
            // call propagate.
            Timberland.e(e);
        }
        return null;
    }

    /**
     * Adds each of the six fields under its snake_case key, but only when the value is neither
     * null nor empty. Example: merchantGuess "Corner Deli", city "" and zipCode "10001" give
     * {merchant_guess=Corner Deli, zip_code=10001}. When every field is empty, the map is empty
     * and merchant() still sends the request.
     */
    @NonNull
    public final Map<String, String> buildParams(LongTailMerchant longTailMerchant) {
        final Map<String, String> params = new HashMap<>();

        if (!StringUtils.isNullOrEmpty(longTailMerchant.merchantGuess())) {
            params.put("merchant_guess", longTailMerchant.merchantGuess());
        }

        if (!StringUtils.isNullOrEmpty(longTailMerchant.address())) {
            params.put("address", longTailMerchant.address());
        }

        if (!StringUtils.isNullOrEmpty(longTailMerchant.city())) {
            params.put("city", longTailMerchant.city());
        }

        if (!StringUtils.isNullOrEmpty(longTailMerchant.state())) {
            params.put("state", longTailMerchant.state());
        }

        if (!StringUtils.isNullOrEmpty(longTailMerchant.zipCode())) {
            params.put("zip_code", longTailMerchant.zipCode());
        }

        if (!StringUtils.isNullOrEmpty(longTailMerchant.phoneNumber())) {
            params.put("phone_number", longTailMerchant.phoneNumber());
        }
        return params;
    }
}
