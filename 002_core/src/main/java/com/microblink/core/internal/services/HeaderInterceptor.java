/*
 * Attaches default and authentication headers to each outgoing OkHttp request when an access token
 * can be read. The token comes from the AccessTokenManager singleton for the SDK's application
 * context. If that lookup throws, the exception text and request URL are wrapped in a
 * ThrowableResponse, serialized with Gson and passed to Timberland.e, and the request continues
 * without the added headers. The added headers are the entries of HttpHeaders.DEFAULTS, then
 * Api-Token, uid, Content-Type and Accept.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;

import com.microblink.core.AccessToken;
import com.microblink.core.AccessTokenManager;
import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.HttpHeaders;
import com.microblink.core.Timberland;
import com.microblink.core.internal.SerializationUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();

        AccessToken accessToken = null;
        try {
            accessToken = AccessTokenManager
                    .getInstance(BlinkReceiptCoreSdk.applicationContext())
                    .currentAccessToken();
        } catch (final Exception exception) {
            // The inner try stops a failure while reporting the token error from escaping the
            // interceptor, so the request is still sent.
            try {
                String encodedURL = null;
                if (originalRequest.url() != null) {
                    encodedURL = originalRequest.url().toString();
                }
                final ThrowableResponse throwableResponse = new ThrowableResponse(
                        exception.toString(),
                        encodedURL
                );
                Timberland.e(SerializationUtils.gson.toJson(throwableResponse));
            } catch (final Exception e) {
                Timberland.e(e);
            }
        }

        // Without a token, the request goes out unchanged, with neither the defaults nor the auth
        // headers.
        if (accessToken != null) {
            // Request customization: add request headers
            Headers.Builder headerBuilder = originalRequest.headers().newBuilder();

            // Add Defaults
            for (Map.Entry<String, String> defaultHeader : HttpHeaders.DEFAULTS.headers().entrySet()) {
                // Headers.Builder.add appends, so a header of the same name already on the
                // original request stays, and the new value is added beside it.
                headerBuilder.add(defaultHeader.getKey(), defaultHeader.getValue());
            }

            headerBuilder
                    .add("Api-Token", accessToken.token())
                    .add("uid", String.valueOf(accessToken.uid()))
                    .add("Content-Type", ServiceUtils.JSON_APPLICATION_CONTENT_TYPE)
                    .add("Accept", "application/vnd.example-vendor+json;version=1");

            // If rebuilding fails, originalRequest keeps its old value and is sent without the new
            // headers.
            try {
                // Override original request
                originalRequest = originalRequest.newBuilder().headers(headerBuilder.build()).build();
            } catch (Exception e) {
                Timberland.e(e);
            }
        }

        // Every path reaches this single proceed call.
        return chain.proceed(originalRequest);
    }
}
