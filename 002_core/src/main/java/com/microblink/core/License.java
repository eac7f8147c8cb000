/*
 * Carries a fixed snapshot of license details and device facts (OS, screen, camera, processor)
 * that a Builder gathers step by step. Each Builder setter stores one value and returns the same
 * Builder so calls can be chained; build() passes the Builder to the License constructor, which
 * copies every field into a public final field. Each value is readable both as a public field and
 * through an accessor of the same name. Nothing checks or validates the values; anything never set
 * keeps the Java default, except cpuPowerIndex.
 */
package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class License {

    public final String name;

    public final String token;

    public final String type;

    public final String location;

    public final String idfv;

    public final String os;

    public final String sdkVersion;

    public final String deviceModel;

    public final String deviceName;

    public final String manufacturer;

    public final String androidRelease;

    public final int apiLevel;

    public final boolean autofocusSupported;

    public final boolean cameraHasFlash;

    public final int screenWidth;

    public final int screenHeight;

    public final String processorABI;

    public final int numberOfCores;

    public final int maxCPUFrequency;

    public final float cpuPowerIndex;

    public final boolean processorCompatible;

    /**
     * Copies all twenty-one Builder fields at once, so later changes to the Builder do not affect
     * a License that was already built; String fields share the same references.
     */
    public License(Builder builder) {
        name = builder.name;
        token = builder.token;
        type = builder.type;
        location = builder.location;
        idfv = builder.idfv;
        os = builder.os;
        sdkVersion = builder.sdkVersion;
        deviceModel = builder.deviceModel;
        deviceName = builder.deviceName;
        manufacturer = builder.manufacturer;
        androidRelease = builder.androidRelease;
        apiLevel = builder.apiLevel;
        autofocusSupported = builder.autofocusSupported;
        cameraHasFlash = builder.cameraHasFlash;
        screenWidth = builder.screenWidth;
        screenHeight = builder.screenHeight;
        processorABI = builder.processorABI;
        numberOfCores = builder.numberOfCores;
        maxCPUFrequency = builder.maxCPUFrequency;
        cpuPowerIndex = builder.cpuPowerIndex;
        processorCompatible = builder.processorCompatible;
    }

    /**
     * Equivalent to calling the public Builder constructor directly.
     */
    @NonNull
    public static Builder newBuilder() {

        return new Builder();
    }

    /**
     * Setters accept any value, including null Strings and negative or zero numbers, and store it
     * as given.
     */
    @Keep
    public static class Builder {
        private String name;

        private String token;

        private String type;

        private String location;

        private String idfv;

        private String os;

        private String sdkVersion;

        private String deviceModel;

        private String deviceName;

        private String manufacturer;

        private String androidRelease;

        private int apiLevel;

        private boolean autofocusSupported;

        private boolean cameraHasFlash;

        private int screenWidth;

        private int screenHeight;

        private String processorABI;

        private int numberOfCores;

        private int maxCPUFrequency;

        /**
         * Defaults to -1 when cpuPowerIndex is never set, unlike the other numeric fields, which
         * default to 0, while booleans default to false and Strings to null.
         */
        private float cpuPowerIndex = -1f;

        private boolean processorCompatible;

        public Builder() {

        }

        /**
         * Only name is marked nullable; the other String setters carry no annotation but also
         * store null as given.
         */
        public Builder name(@Nullable String name) {
            this.name = name;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder location(String location) {
            this.location = location;
            return this;
        }

        public Builder idfv(String idfv) {
            this.idfv = idfv;
            return this;
        }

        public Builder os(String os) {
            this.os = os;
            return this;
        }

        public Builder sdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder deviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder manufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder androidRelease(String androidRelease) {
            this.androidRelease = androidRelease;
            return this;
        }

        public Builder apiLevel(int apiLevel) {
            this.apiLevel = apiLevel;
            return this;
        }

        public Builder autofocusSupported(boolean autofocusSupported) {
            this.autofocusSupported = autofocusSupported;
            return this;
        }

        public Builder cameraHasFlash(boolean cameraHasFlash) {
            this.cameraHasFlash = cameraHasFlash;
            return this;
        }

        public Builder screenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }

        public Builder screenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
            return this;
        }

        public Builder processorABI(String processorABI) {
            this.processorABI = processorABI;
            return this;
        }

        public Builder numberOfCores(int numberOfCores) {
            this.numberOfCores = numberOfCores;
            return this;
        }

        public Builder maxCPUFrequency(int maxCPUFrequency) {
            this.maxCPUFrequency = maxCPUFrequency;
            return this;
        }

        public Builder cpuPowerIndex(float cpuPowerIndex) {
            this.cpuPowerIndex = cpuPowerIndex;
            return this;
        }

        public Builder processorCompatible(boolean processorCompatible) {
            this.processorCompatible = processorCompatible;
            return this;
        }

        /**
         * Can be called any number of times; each call returns a new License holding the Builder's
         * values at that moment, so one Builder can produce several licenses that differ in a few
         * fields.
         */
        public License build() {
            return new License(this);
        }
    }

    /**
     * Returns the same reference as the public name field, which may be null.
     */
    @Nullable
    public String name() {
        return name;
    }

    public String token() {
        return token;
    }

    public String type() {
        return type;
    }

    public String location() {
        return location;
    }

    public String idfv() {
        return idfv;
    }

    public String os() {
        return os;
    }

    public String sdkVersion() {
        return sdkVersion;
    }

    public String deviceModel() {
        return deviceModel;
    }

    public String deviceName() {
        return deviceName;
    }

    public String manufacturer() {
        return manufacturer;
    }

    public String androidRelease() {
        return androidRelease;
    }

    /**
     * Returns whatever was set on the Builder, or 0 if apiLevel was never set.
     */
    public int apiLevel() {
        return apiLevel;
    }

    public boolean autofocusSupported() {
        return autofocusSupported;
    }

    public boolean cameraHasFlash() {
        return cameraHasFlash;
    }

    public int screenWidth() {
        return screenWidth;
    }

    public int screenHeight() {
        return screenHeight;
    }

    public String processorABI() {
        return processorABI;
    }

    public int numberOfCores() {
        return numberOfCores;
    }

    public int maxCPUFrequency() {
        return maxCPUFrequency;
    }

    /**
     * Returns -1 unless the Builder received an explicit cpuPowerIndex.
     */
    public float cpuPowerIndex() {
        return cpuPowerIndex;
    }

    public boolean processorCompatible() {
        return processorCompatible;
    }

}
