package com.microblink.core.internal;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.microblink.core.IntType;

import java.lang.reflect.Type;

public final class IntValueTypeConverter implements JsonDeserializer<IntType>{

    /**
     * Expects a JSON object. A missing or null "confidence" becomes -1 and a missing or null
     * "value" 0. A fractional number such as 3.7 is truncated to 3.
     */
    @Override
    @NonNull
    public IntType deserialize(@NonNull final JsonElement json, @NonNull final Type typeOfT, @NonNull final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();

        final float confidence = jsonObject.has("confidence") && !jsonObject.get("confidence").isJsonNull() ? jsonObject.get("confidence").getAsFloat() : -1.f;
        final int value = jsonObject.has("value") && !jsonObject.get("value").isJsonNull() ? jsonObject.get("value").getAsInt() : 0;

        return new IntType(value, confidence);
    }
}
