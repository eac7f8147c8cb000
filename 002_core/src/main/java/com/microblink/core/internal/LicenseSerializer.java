/*
 * Turns a License into the JSON body {"licensee": {"device": {...}, "name", "token"}}. serialize
 * builds the innermost hardware object first. It then wraps that object with identity fields and
 * finally wraps the result with name and token. The hardware fields sit under device.device_info,
 * and idfv, location, operating_system, sdk_version and type sit directly under device.
 */
package com.microblink.core.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.microblink.core.License;

import java.lang.reflect.Type;

final class LicenseSerializer implements JsonSerializer<License> {
    public LicenseSerializer() {}

    @Override
    public JsonElement serialize(final License src, final Type typeOfSrc, final JsonSerializationContext context) {
        // The order goes from the inside out, because each builder takes the JsonElement made by
        // the step before it.
        final JsonElement deviceJSON = this.buildDeviceJson(src);
        final JsonElement deviceInfoJSON = this.buildDeviceInfoJson(src, deviceJSON);
        return this.buildLicenseeJson(src.name(), src.token(), deviceInfoJSON);
    }

    /**
     * The deviceJSON argument receives the device-info object from serialize and is stored under
     * "device". The whole licensee object is wrapped once more under the single key "licensee".
     */
    public final JsonElement buildLicenseeJson(final String name, final String token,
                                               final JsonElement deviceJSON) {
        final JsonObject licensee = new JsonObject();
        licensee.add("device", deviceJSON);
        licensee.addProperty("name", name);
        licensee.addProperty("token", token);

        final JsonObject licenseeWrapper = new JsonObject();
        licenseeWrapper.add("licensee", licensee);

        return licenseeWrapper;
    }

    /**
     * Despite the local name, this object becomes the "device" value. The hardware object passed
     * in is nested inside it under "device_info".
     */
    public final JsonElement buildDeviceInfoJson(final License src, final JsonElement deviceInfo) {
        final JsonObject licensee = new JsonObject();
        licensee.add("device_info", deviceInfo);
        licensee.addProperty("idfv", src.idfv());
        licensee.addProperty("location", src.location());
        licensee.addProperty("operating_system", src.os());
        licensee.addProperty("sdk_version", src.sdkVersion());
        licensee.addProperty("type", src.type());

        return licensee;
    }

    /**
     * Flat object of hardware and OS properties with camelCase keys, unlike the snake_case keys
     * used at the outer levels.
     */
    public final JsonElement buildDeviceJson(final License src) {
        final JsonObject deviceJSON = new JsonObject();
        deviceJSON.addProperty("androidRelease", src.androidRelease());
        deviceJSON.addProperty("apiLevel", src.apiLevel());
        deviceJSON.addProperty("autofocusSupported", src.autofocusSupported());
        deviceJSON.addProperty("cameraHasFlash", src.cameraHasFlash());
        deviceJSON.addProperty("cpuPowerIndex", src.cpuPowerIndex());
        deviceJSON.addProperty("deviceModel", src.deviceModel());
        deviceJSON.addProperty("deviceName", src.deviceName());
        deviceJSON.addProperty("manufacturer", src.manufacturer());
        deviceJSON.addProperty("maxCPUFrequency", src.maxCPUFrequency());
        deviceJSON.addProperty("numberOfCores", src.numberOfCores());
        deviceJSON.addProperty("processorABI", src.processorABI());
        deviceJSON.addProperty("processorCompatible", src.processorCompatible());
        deviceJSON.addProperty("screenHeight", src.screenHeight());
        deviceJSON.addProperty("screenWidth", src.screenWidth());

        return deviceJSON;
    }
}
