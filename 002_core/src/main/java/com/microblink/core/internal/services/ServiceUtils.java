/*
 * Static helpers for request headers, call cancellation, error-body reading and response timing.
 * The cancel, errorMessage and duration helpers catch their own exceptions, either logging them or
 * turning them into a return value, so they can be called from cleanup or error paths without
 * further handling.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.Timberland;
import com.microblink.core.internal.CollectionUtils;

import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;

@Keep
public final class ServiceUtils {
    public static final MediaType MULTI_MEDIA_TYPE = MediaType.parse("multipart/form-data");

    public static final String JSON_APPLICATION_CONTENT_TYPE = "application/json";

    /**
     * This is a full header line in "Name: value" form, not a bare value.
     */
    public static final String CONTENT_TYPE_HEADER = "Content-Type: " + ServiceUtils.JSON_APPLICATION_CONTENT_TYPE;

    public static final String JSON_ENCODING_HEADER = "application/vnd.windfall+json;version=1";

    public static final String ACCEPT_ENCODING_HEADER = "Accept: " + JSON_ENCODING_HEADER;

    private static final String BEARER_HEADER_PREFIX = "Bearer %s";

    private ServiceUtils() {}

    @NonNull
    public static String bearer(@NonNull final String token) {
        // For the token abc this yields "Bearer abc"; Locale.US keeps the result independent of
        // the device locale.
        return String.format(Locale.US, BEARER_HEADER_PREFIX, token);
    }

    /**
     * Works like ServiceGenerator.errorMessage, except that a read failure is not logged. The read
     * consumes the body.
     */
    @NonNull
    public static String errorMessage(@Nullable ResponseBody errorBody) {
        String error = "unknown error with no error body.";
        try {
            if (errorBody != null) {
                error = errorBody.string();
            }
        } catch (Exception e) {
            error = e.toString();
        }
        return error;
    }

    /**
     * A null or empty list does nothing. Null entries are skipped, and each remaining call goes to
     * the single-call overload.
     */
    public static void cancel(@Nullable List<Call<?>> calls) {
        try {
            if (!CollectionUtils.isNullOrEmpty(calls)) {
                for (Call call : calls) {
                    if (call != null) {
                        cancel(call);
                    }
                }
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    /**
     * Tolerates a null array as well as null elements. A lone Call argument resolves to the
     * single-call overload instead, because Java prefers matches that need no varargs.
     */
    public static void cancel(@Nullable Call<?>... calls) {
        try {
            if (calls != null) {
                for (Call call : calls) {
                    if (call != null) {
                        cancel(call);
                    }
                }
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    /**
     * Any exception thrown by Call.cancel is logged rather than propagated.
     */
    public static void cancel(@Nullable Call<?> call) {
        try {
            if (call != null) {
                call.cancel();
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    /**
     * Gets the http response duration.
     *
     * @return duration in milliseconds
     */
    public static long duration(@NonNull Response response) {
        // This is receive time minus send time in milliseconds, or -1 if reading either timestamp
        // throws.
        try {
            return response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        } catch (Exception e) {
            Timberland.e(e);
        }
        return -1;
    }
}
