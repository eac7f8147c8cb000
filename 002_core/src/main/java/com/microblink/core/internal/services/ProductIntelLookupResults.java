/*
 * Bundles one product-intelligence lookup outcome: the parsed ProductIntelResults plus HTTP-level
 * details such as status code, duration, any thrown error, request parameters and the raw response
 * text. The lookup code builds one, then sets details through fluent setters that return this so
 * calls can be chained. data is final and never null; the other fields are public and can also be
 * assigned directly.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Object that contains data about the lookup
 */
public final class ProductIntelLookupResults {

    @NonNull
    public final ProductIntelResults data;
    public int statusCode;
    public long duration;
    @Nullable
    public Throwable throwable;
    @Nullable
    public Map<String, String> parameters;
    @Nullable
    public String raw;

    /**
     * Without a parsed response this uses an empty ProductIntelResults, so data() is never null
     * even when the lookup failed; its success() is then false and its results() null.
     */
    public ProductIntelLookupResults() {
        this(new ProductIntelResults());
    }

    public ProductIntelLookupResults(@NonNull ProductIntelResults data) {
        this.data = data;
    }

    /**
     * Each fluent setter overwrites its one field and returns this, so calls can be chained in any
     * order, as in new ProductIntelLookupResults().statusCode(500).throwable(e).
     */
    @NonNull
    public ProductIntelLookupResults throwable(@Nullable Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    @Nullable
    public Throwable throwable() {
        return throwable;
    }

    public int statusCode() {
        return statusCode;
    }

    @Nullable
    public String raw() {
        return raw;
    }

    @NonNull
    public ProductIntelLookupResults raw(@Nullable String raw) {
        this.raw = raw;
        return this;
    }

    @NonNull
    public ProductIntelLookupResults statusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public long duration() {
        return duration;
    }

    @NonNull
    public ProductIntelLookupResults duration(long duration) {
        this.duration = duration;
        return this;
    }

    @NonNull
    public ProductIntelResults data() {
        return data;
    }

    @Nullable
    public Map<String, String> parameters() {
        return parameters;
    }

    @NonNull
    public ProductIntelLookupResults parameters(@Nullable Map<String, String> parameters) {
        this.parameters = parameters;
        return this;
    }

    /**
     * raw is not included in this text, so logging the object does not print the full response
     * body.
     */
    @Override
    public String toString() {
        return "IntelligenceLookupResults{" +
                "data=" + data +
                ", statusCode=" + statusCode +
                ", duration=" + duration +
                ", throwable=" + throwable +
                ", parameters=" + parameters +
                '}';
    }
}
