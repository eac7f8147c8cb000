/*
 * Gson-serialized body for the synthetic offline response. The constructor snapshots the SDK's
 * networkOffline() flag and builds the message from it, e.g. true gives "Offline Status: true".
 * Later flag changes do not update an existing instance.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.microblink.core.BlinkReceiptCoreSdk;

final class NetworkOffline {

    @SerializedName("offline")
    private boolean offline;

    @SerializedName("message")
    @NonNull
    private String message;

    public NetworkOffline() {
        this.offline = BlinkReceiptCoreSdk.networkOffline();
        this.message = "Offline Status: " + offline;
    }

    @Override
    public String toString() {
        return "NetworkOffline{" +
                "offline=" + offline +
                ", message='" + message + '\'' +
                '}';
    }
}
