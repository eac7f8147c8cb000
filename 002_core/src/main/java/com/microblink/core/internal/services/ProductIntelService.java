package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Each lookup returns a Task, so callers choose how to await it. worker is the Executor supplied
 * for running the request.
 */
public interface ProductIntelService {

    /**
     * Function for performing Products Intelligence Lookup
     *
     * @param worker   Worker executor
     * @param lookups  List of lookups
     * @param limit    Max number of similar products
     * @param country  Country code
     * @param apiToken API token
     * @param fuzzy    Boolean flag that allows fuzzy matching
     * @param scaData  Boolean flag that refers to the support for SCA
     * @return {@link ProductIntelLookupResults} result from Products Intelligence search
     */
    @NonNull
    Task<ProductIntelLookupResults> search(
            @NonNull Executor worker,
            @NonNull List<LookupSearch> lookups,
            int limit,
            @Nullable String country,
            @Nullable String apiToken,
            boolean fuzzy,
            boolean scaData);

    /**
     * Takes the same parameters as the overload above plus disableCaching. The resulting
     * ProductIntelLookupResults always has non-null data.
     */
    @NonNull
    Task<ProductIntelLookupResults> search(@NonNull Executor worker,
                                           @NonNull List<LookupSearch> lookups,
                                           int limit,
                                           @Nullable String country,
                                           @Nullable String apiToken,
                                           boolean fuzzy,
                                           boolean scaData,
                                           boolean disableCaching);
}
