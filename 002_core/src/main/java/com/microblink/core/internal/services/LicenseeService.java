package com.microblink.core.internal.services;

import androidx.annotation.NonNull;

import com.microblink.core.License;
import com.microblink.core.internal.LicenseResponse;

/**
 * Registers this device's licence with the licensing server.
 */
public interface LicenseeService {

    @NonNull
    LicenseResponse checkLicense(@NonNull License license);
}
