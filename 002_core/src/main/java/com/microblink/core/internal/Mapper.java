package com.microblink.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Mapper interface for data transformation.
 *
 * @param <T> destination class.
 * @param <S> source class.
 */
public interface Mapper<T, S> {
    /**
     * Transform objects.
     *
     * @param source source class.
     * @return destination class.
     */
    @Nullable
    T transform(@NonNull final S source);
}
