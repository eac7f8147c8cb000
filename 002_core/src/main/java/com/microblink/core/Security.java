/*
 * Static checks that decide whether an encoded token belongs to the calling app: checkProductIntel
 * passes the token through AESCrypt.decrypt with the SDK's scriptsToken, parseSecurePackage splits
 * the result into a package name and a date, and isSamePackage compares that name with the
 * context's package through PackageUtils. Exceptions along the way are handed to Timberland.e, and
 * callers get false or null instead.
 */
package com.microblink.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.internal.PackageUtils;
import com.microblink.core.internal.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class Security {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Any call throws, so the class is used only through its static methods.
     */
    public Security() {
        throw new InstantiationError("Security can't be called!");
    }

    public static boolean checkProductIntel(@NonNull Context context, @Nullable String intelToken) {
        if (StringUtils.isNullOrEmpty(intelToken)) {
            // with null or empty intel token return false without Timberland logging
            return false;
        }
        try {
            String decryptedToken = AESCrypt.decrypt(BlinkReceiptCoreSdk.sdk().scriptsToken(), intelToken);
            if (StringUtils.isNullOrEmpty(decryptedToken)) return false;
            SecurePackage secureToken = parseSecurePackage(decryptedToken);
            if (secureToken == null) return false;
            return isSamePackage(Objects.requireNonNull(context).getApplicationContext(), secureToken);
        } catch (Throwable t) {
            Timberland.e(t);
        }
        return false;
    }

    public static boolean isSamePackage(@NonNull Context context, @Nullable SecurePackage securePackage) {
        if (securePackage == null) return false;
        try {
            return PackageUtils.isTheSame(context, securePackage.packageName());
        } catch (Exception e) {
            Timberland.e(e);
        }
        return false;
    }

    @Nullable
    public static SecurePackage parseSecurePackage(@NonNull String securePackageAsText) {
        try {
            // Expects text of the form packageName|yyyy-MM-dd; tokens past the second are ignored,
            // and text without a '|' makes index 1 throw, which the catch turns into null.
            String[] packageTimeTokens = securePackageAsText.split("\\|");
            Date date = DATE_FORMAT.parse(packageTimeTokens[1]);
            if (date == null) return null;
            return new SecurePackage(packageTimeTokens[0], date);
        } catch (Exception e) {
            Timberland.e(e);
        }
        return null;
    }
}
