package com.microblink.core.internal;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.microblink.core.FloatType;

import java.lang.reflect.Type;

public final class FloatValueTypeConverter implements JsonDeserializer<FloatType> {

    /**
     * Expects a JSON object, and a non-object throws IllegalStateException. A missing or null
     * "confidence" becomes -1 and a missing or null "value" 0, so {"value": 2.5} gives value 2.5
     * and confidence -1.
     */
    @Override
    @NonNull
    public FloatType deserialize(@NonNull final JsonElement json, @NonNull final Type typeOfT, @NonNull final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();

        final float confidence = jsonObject.has("confidence") && !jsonObject.get("confidence").isJsonNull() ? jsonObject.get("confidence").getAsFloat() : -1.f;
        final float value = jsonObject.has("value") && !jsonObject.get("value").isJsonNull() ? jsonObject.get("value").getAsFloat() : 0.f;

        return new FloatType(value, confidence);
    }
}
