package com.microblink.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Simplistic structure which holds result from POST license remote call.
 */
public final class LicenseResponse {

    /**
     * The SerializedName values must match the JSON keys of the response. Java field names can
     * change freely.
     */
    @SerializedName("id")
    private int licenseId;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("last_location")
    private String lastLocation;

    @SerializedName("idfv")
    private String idfv;

    @SerializedName("operating_system")
    private String operatingSystem;

    @SerializedName("device_name")
    private String deviceName;

    @SerializedName("sdk_version")
    private String sdkVersion;

    @SerializedName("success")
    private boolean success;

    @SerializedName("uid")
    private int uid;

    @SerializedName("api_token")
    private String apiToken;

    /**
     * Gson calls this no-arg constructor, so fields absent from the response keep false, 0 or
     * null.
     */
    public LicenseResponse() {
        this.success = false;
    }

    /**
     * Indicates id of the current license that is used by this device!
     *
     * @return id of the license.
     */
    public int id() {
        // 0 when the response carried no id.
        return this.licenseId;
    }

    /**
     * Shows if license was successfully!
     *
     * @return true if success otherwise false.
     */
    public boolean success() {
        return this.success;
    }

    /**
     * Represents an user which purchased license.
     *
     * @return id of the user.
     */
    public int uid() {
        return this.uid;
    }

    /**
     * License token that user can use for dashboard login.
     *
     * @return return token for login.
     */
    @Nullable
    public String token() {
        // null when the response carried no api_token.
        return this.apiToken;
    }

    @NonNull
    @Override
    public String toString() {
        return "LicenseServiceResponse{" +
                "id=" + licenseId +
                ", deviceType='" + deviceType + '\'' +
                ", lastLocation='" + lastLocation + '\'' +
                ", idfv='" + idfv + '\'' +
                ", os='" + operatingSystem + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", success=" + success +
                ", uid=" + uid +
                ", token='" + apiToken + '\'' +
                '}';
    }
}
