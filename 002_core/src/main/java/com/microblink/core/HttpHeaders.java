package com.microblink.core;

import androidx.annotation.NonNull;

import com.microblink.core.internal.services.ServiceGenerator;

import java.util.Collections;
import java.util.Map;

/**
 * Headers that HeaderInterceptor adds to every authorised request.
 */
public enum HttpHeaders {
    DEFAULTS;

    /**
     * The application that makes the request, under X-Requested-With.
     */
    @NonNull
    public Map<String, String> headers() {
        return Collections.singletonMap(ServiceGenerator.REQUESTED_WITH_HEADER,
                BlinkReceiptCoreSdk.packageName(BlinkReceiptCoreSdk.applicationContext()));
    }
}
