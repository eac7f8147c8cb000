package com.microblink.core.internal;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.microblink.core.StringType;

import java.lang.reflect.Type;

/**
 * Reads objects shaped like {"value": ..., "confidence": ...} into StringType.
 */
public final class StringValueTypeConverter
        implements JsonDeserializer<StringType> {

    @NonNull
    @Override
    public StringType deserialize(
            @NonNull JsonElement jsonElement,
            @NonNull Type type,
            @NonNull JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        // deserialize a JSON value object with its confidence
        final JsonObject jsonObject = jsonElement.getAsJsonObject();
        // getAsJsonObject throws if the element is not a JSON object. A missing or null confidence
        // becomes -1, the same "absent" marker TypeValueUtils uses.
        final float confidence;
        final String value;

        if (jsonObject.has("confidence") && !jsonObject.get("confidence").isJsonNull()) {
            confidence = jsonObject.get("confidence").getAsFloat();
        } else {
            confidence = -1.0F;
        }

        // A missing or null value stays null instead of an empty string.
        if (jsonObject.has("value") && !jsonObject.get("value").isJsonNull()) {
            value = jsonObject.get("value").getAsString();
        } else {
            value = null;
        }

        return new StringType(value, confidence);
    }
}
