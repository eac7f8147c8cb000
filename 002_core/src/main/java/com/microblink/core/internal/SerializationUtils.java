/*
 * Holds one shared Gson instance, configured with the SDK's custom adapters for typed values,
 * licenses and scan results.
 */
package com.microblink.core.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.microblink.core.FloatType;
import com.microblink.core.IntType;
import com.microblink.core.License;
import com.microblink.core.ScanResults;
import com.microblink.core.StringType;

public final class SerializationUtils {

    /**
     * serializeSpecialFloatingPointValues lets NaN and infinite floats be written, where Gson
     * would otherwise reject them with an exception.
     */
    public static final Gson gson = new GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .registerTypeAdapter(FloatType.class, new FloatValueTypeConverter())
            .registerTypeAdapter(StringType.class, new StringValueTypeConverter())
            .registerTypeAdapter(IntType.class, new IntValueTypeConverter())
            .registerTypeAdapter(License.class, new LicenseSerializer())
            .registerTypeAdapter(ScanResults.class, new ScanResultsSerializer())
            .create();

    /**
     * The constructor always throws, so the class only serves its static field.
     */
    public SerializationUtils() {
        throw new InstantiationError("ServiceGenerator constructor can't be called!");
    }

}
