/*
 * Runs three blocking HTTP calls through a CampaignApi built from the ServiceGenerator singleton:
 * an audience search by user and optional location, a receipt validation that yields a Promotions
 * result, and a debug log upload. Each call runs synchronously on the calling thread, so callers
 * must stay off the main thread, as @WorkerThread marks. Errors never propagate to the caller:
 * search and promotions log through Timberland and return null, and debug returns a status or
 * error string. The Promotions built by promotions carries the status code, duration, raw body and
 * request fields that debug later reads to build its log payload.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.microblink.core.LatLng;
import com.microblink.core.Timberland;
import com.microblink.core.network.CampaignApi;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.SurveyResponseMapper;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Handles all promotion-related API calls
 */
public final class PromotionServiceImpl implements PromotionService {

    public SurveyResponseMapper mapper = new SurveyResponseMapper();

    /**
     * Returns the parsed body only on a 2xx status; an error status (after logging its message)
     * and any exception, including I/O failures from execute(), both give null, so a null result
     * does not say which of the two happened.
     */
    @Override
    @Nullable
    @WorkerThread
    public SearchByAudienceUser search(@Nullable final String userId, @Nullable final LatLng location) {
        try {
            final ServiceGenerator client = ServiceGenerator.getInstance();
            final CampaignApi api = client.createService(CampaignApi.class);
            // The coordinates are boxed so that a missing location sends null for both rather than
            // 0.0, which is a real coordinate.
            Double latitude = null;
            Double longitude = null;

            if (null != location) {
                latitude = location.latitude;
                longitude = location.longitude;
            }

            // execute() blocks this thread until the response or a failure arrives.
            final Response<SearchByAudienceUser> response = api
                .searchByAudience("https://promotions.example/api/v2/promotions/search_by_audience_user", userId, latitude, longitude)
                .execute();

            if (!response.isSuccessful()) {
                Timberland.e(client.errorMessage(response.errorBody()));
                return null;
            }
            // A successful response with no content can still give a null body here.
            return response.body();
        } catch (final Exception e) {
            Timberland.e(e);
            return null;
        }
    }

    /**
     * On any completed response this returns a Promotions stamped with status code, id, request
     * fields and duration; it returns null only when an exception is thrown.
     */
    @Override
    @Nullable
    @WorkerThread
    public Promotions promotions(@NonNull final String id, @NonNull final PromotionQuery query) {
        try {
            // The parameter map is read once, so the same map is both sent and stored on the
            // result through fields(), letting debug report exactly what was submitted.
            final Map<String, String> requestFields = query.parameters();
            final ServiceGenerator client = ServiceGenerator.getInstance();
            final CampaignApi api = client.createService(CampaignApi.class);
            final String url = "https://promotions.example/api/v2/promotions/validate_receipt";
            final Response<String> response = api.submitFormWithPromotions(url, requestFields, query.slugs()).execute();
            final int statusCode = response.code();
            final long duration = client.duration(response.raw());
            final String body = response.body();

            if (response.isSuccessful()) {
                // A non-empty body is parsed by Gson, and the transient metadata is then set
                // through the chained setters, because Gson does not fill transient fields; for
                // example, a 200 response whose body has a qualified list gives that list plus
                // code 200.
                if (!StringUtils.isNullOrEmpty(body)) {
                    return SerializationUtils.gson
                        .fromJson(body, Promotions.class)
                        .code(statusCode)
                        .id(id)
                        .raw(body)
                        .fields(requestFields)
                        .duration(duration);
                }
                // A 2xx response with an empty body gets a fixed placeholder as raw text, so debug
                // sends that text instead of its own "no response found!" placeholder.
                return new Promotions()
                    .code(statusCode)
                    .id(id)
                    .fields(requestFields)
                    .raw("unable to decode raw body")
                    .message(client.errorMessage(response.errorBody()))
                    .duration(duration);
            }
            // For a non-2xx response raw is never set, so raw() stays null and debug falls back to
            // "no response found!".
            return new Promotions()
                .code(statusCode)
                .fields(requestFields)
                .id(id)
                .duration(duration)
                .message(client.errorMessage(response.errorBody()));
        } catch (final Exception e) {
            Timberland.e(e);
            return null;
        }
    }

    /**
     * Builds an ordered form map from a validation result and posts it to the log endpoint; the
     * result is a fixed success string, the server's error message, or the exception's toString().
     */
    @Override
    @NonNull
    public String debug(final int statusCode, @Nullable final Map<String, String> requestFields, @NonNull final Promotions result, @Nullable final String blinkReceiptId, final long duration) {
        try {
            // LinkedHashMap keeps insertion order, so the form fields go out in the order they are
            // put here.
            final Map<String, String> map = new LinkedHashMap<>();
            map.put("debugger", String.valueOf(true));
            map.put("source", "android");

            // The key is left out entirely when the id is null or empty.
            if (!StringUtils.isNullOrEmpty(blinkReceiptId)) {
                map.put("blink_receipt_id", blinkReceiptId);
            }

            map.put("status_code", String.valueOf(statusCode));
            map.put("duration", String.valueOf(duration));
            // Request fields are sent as one JSON object string, for example {"a":"1"}, or as a
            // placeholder when the map is null or empty.
            map.put("request", CollectionUtils.isNullOrEmpty(requestFields) ? "no requests found!" : SerializationUtils.gson.toJson(requestFields));
            map.put("response", StringUtils.isNullOrEmpty(result.raw()) ? "no response found!" : result.raw());

            final ServiceGenerator client = ServiceGenerator.getInstance();
            final CampaignApi api = client.createService(CampaignApi.class);
            final Response<String> response = api.submitForm("https://licensing.example/api/debugs/pvp_logs", map).execute();

            if (response.isSuccessful()) {
                return "promotion logs successful!";
            }
            return client.errorMessage(response.errorBody());
        } catch (final Exception e) {
            Timberland.e(e);
            return e.toString();
        }
    }

}
