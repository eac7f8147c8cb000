package com.microblink.core;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Makes unique ids.
 */
public final class IdGenerator {

    /**
     * @return a new random id, different on each call.
     */
    @NonNull
    public String id() {
        return UUID.randomUUID().toString();
    }
}
