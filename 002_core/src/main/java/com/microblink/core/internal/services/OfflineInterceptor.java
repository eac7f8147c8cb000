/*
 * Short-circuits OkHttp requests when the SDK's offline flag is set or the INTERNET permission is
 * not granted, answering locally instead of using the network. A blocked request gets a 400
 * response whose JSON body is a serialized NetworkOffline. An exception during the check gives a
 * 500 with the exception text as its message and no body. Otherwise the request proceeds
 * unchanged.
 */
package com.microblink.core.internal.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.Timberland;
import com.microblink.core.internal.SerializationUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OfflineInterceptor implements Interceptor {

    @Override
    @NonNull
    public Response intercept(@NonNull Chain chain) throws IOException {
        try {
            if (BlinkReceiptCoreSdk.networkOffline() || !hasInternetPermission(BlinkReceiptCoreSdk.applicationContext())) {
                final String json = SerializationUtils.gson.toJson(new NetworkOffline());
                // OkHttp's Response.Builder.build() needs a request, protocol, message and
                // non-negative code to be set, which is why every synthetic response here sets all
                // four.
                return new Response.Builder()
                        .body(ResponseBody.Companion.create(
                                json,
                                MediaType.parse("application/json")
                        ))
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .message("OK")
                        .code(400)
                        .build();
            }
        } catch (final Exception e) {
            Timberland.e(e);
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .message(e.toString())
                    .code(500)
                    .build();
        }

        return chain.proceed(chain.request());
    }

    /**
     * A null context yields false, so the interceptor treats that case as blocked.
     */
    public final boolean hasInternetPermission(@NonNull final Context context) {
        return context != null && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.INTERNET
        ) == PackageManager.PERMISSION_GRANTED;
    }
}
