/*
 * Builds and shares the HTTP stack for services in this package: one OkHttp configuration with
 * timeouts, certificate pins, a disk cache and an interceptor chain, wrapped in three Retrofit
 * instances. createService uses the default 30-second client. createShortService uses a 10-second
 * variant, and createWebService a variant that keeps cookies and does not follow redirects. The
 * single instance is built on the first getInstance call, which takes the cache directory and
 * cookie store from the context.
 */
package com.microblink.core.internal.services;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.Timberland;
import com.microblink.core.internal.CookieJars;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.WebCookiesManager;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Keep
public final class ServiceGenerator {
    public static final String REQUESTED_WITH_HEADER = "X-Requested-With";
    public static final String PVP_HOST = "https://pvp-api.scanservice.example";
    public static final String LICENSING_HOST = "https://licensing.scanservice.example";
    public static final String SCAN_HOST = "https://scan.scanservice.example";

    /**
     * System property naming the server that every call goes to instead of its own, as
     * scheme://host:port (for example "http://127.0.0.1:8080"). It is read at each request; unset,
     * every call keeps the URL its service gives.
     */
    public static final String SERVER_PROPERTY = "com.microblink.core.server";

    /**
     * These limits are in seconds and each applies to one phase (read, write or connect), not to
     * the whole call.
     */
    private static final long READ_TIMEOUT = 30L;
    private static final long WRITE_TIMEOUT = 30L;
    private static final long CONNECT_TIMEOUT = 30L;

    /**
     * The instance is created once under the lock, so concurrent first calls construct it only
     * once, and it is then returned to every caller.
     */
    private static ServiceGenerator sInstance;

    private static final Object lock = new Object();

    @NonNull private final Retrofit retrofit;

    @NonNull private final Retrofit retrofitWeb;

    /**
     * This instance keeps the default converters and base URL but runs on a client with 10-second
     * limits, including a callTimeout that bounds the entire call.
     */
    @NonNull private final Retrofit retrofitShort;

    @NonNull
    public static ServiceGenerator getInstance() {
        return getInstance(BlinkReceiptCoreSdk.applicationContext());
    }

    /**
     * The context is used only when the instance is first built; later calls ignore it. The
     * no-argument overload passes BlinkReceiptCoreSdk's application context.
     */
    @NonNull
    public static ServiceGenerator getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new ServiceGenerator(context);
                }
            }
        }
        return sInstance;
    }

    private ServiceGenerator(@NonNull Context context) {
        // A connection to any host matching HOSTNAME fails unless its certificate chain contains
        // one of the listed pins. Retries on connection failure are off, so a failed request is
        // not resent. Application interceptors run in the order they are added, so toServer
        // rewrites the URL after the header and offline interceptors, and the logger then records
        // the rewritten address.
        final OkHttpClient client =
                new OkHttpClient.Builder()
                        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                        .certificatePinner(new CertificatePinner.Builder()
                                .add(HOSTNAME, "sha256/65+YuK63K2rZr8j6LjWmkY3ldgfWPf7b9F3nLB17nc8=")
                                .add(HOSTNAME, "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
                                .add(HOSTNAME, "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                                .add(HOSTNAME, "sha256/qmoR5ymgyuni0eyiEBhXDV+R2qHyiwG3rp/KVstl9sM=")
                                .add(HOSTNAME, "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                                .add(HOSTNAME, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                                .add(HOSTNAME, "sha256/LxtLe8QpNL+pacTRrKarvPXGyiE7UwQHHIzFH0CifEQ=")
                                .add(HOSTNAME, "sha256/Z0Zz7s6+x5vvs3PB+PaEo8HbcqX4Ft3e3V8eejkgMVs=")
                                .build())
                        .cache(new Cache(Objects.requireNonNull(context).getApplicationContext().getCacheDir(),
                                CACHE_SIZE))
                        .retryOnConnectionFailure(false)
                        .addInterceptor(new HeaderInterceptor())
                        .addInterceptor(new OfflineInterceptor())
                        .addInterceptor(ServiceGenerator::toServer)
                        .addInterceptor(new HttpLoggingInterceptor(Timberland::d).setLevel(
                                HttpLoggingInterceptor.Level.BASIC))
                        .build();

        // Retrofit tries converter factories in the order they are added. Scalar types such as
        // String are therefore handled by ScalarsConverterFactory, and everything else falls to
        // Gson with the SerializationUtils.gson settings.
        retrofit = new Retrofit.Builder()
                           .client(client)
                           .addConverterFactory(ScalarsConverterFactory.create())
                           .addConverterFactory(GsonConverterFactory.create(SerializationUtils.gson))
                           .baseUrl(LICENSING_HOST)
                           .build();

        // newBuilder starts from the default client, so the pins, cache and interceptors carry
        // over and only the limits change.
        retrofitShort = retrofit.newBuilder()
                                .client(client.newBuilder()
                                                .retryOnConnectionFailure(false)
                                                .readTimeout(10L, TimeUnit.SECONDS)
                                                .writeTimeout(10L, TimeUnit.SECONDS)
                                                .connectTimeout(10L, TimeUnit.SECONDS)
                                                .callTimeout(10L, TimeUnit.SECONDS)
                                                .build())
                                .build();

        // Redirects are not followed, so a caller receives the 3xx response itself. Cookies go
        // through a jar backed by WebCookiesManager.
        retrofitWeb = retrofit.newBuilder()
                              .client(client.newBuilder()
                                              .followRedirects(false)
                                              .cookieJar(new CookieJars(WebCookiesManager.get(context)))
                                              .build())
                              .build();
    }

    /**
     * Sends the request to the server named by SERVER_PROPERTY, keeping its path and query.
     */
    @NonNull
    private static Response toServer(@NonNull Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        // An unset property becomes "", which HttpUrl.parse rejects with null, as it does any
        // malformed value. In either case the request goes out unchanged.
        final HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        if (server == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .url(request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build())
                .build());
    }

    @NonNull
    public <S> S createWebService(@NonNull Class<S> serviceClass) {
        return retrofitWeb.create(serviceClass);
    }

    @NonNull
    public <S> S createService(@NonNull Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    @NonNull
    public <S> S createShortService(@NonNull Class<S> serviceClass) {
        return retrofitShort.create(serviceClass);
    }

    /**
     * Reading the body as text consumes it, so each body can be read only once. A null body gives
     * a fixed message, and a read failure is logged with its exception text returned instead.
     */
    @NonNull
    public String errorMessage(@Nullable ResponseBody errorBody) {
        String error = "unknown error with no error body.";
        try {
            if (errorBody != null) {
                error = errorBody.string();
            }
        } catch (Exception e) {
            Timberland.e(e);
            error = e.toString();
        }
        return error;
    }

    /**
     * Gets the http response duration.
     *
     * @return duration in milliseconds
     */
    public long duration(@NonNull Response response) {
        try {
            // The result is the time between sending the request and receiving the headers. If
            // reading the timestamps throws, -1 is returned.
            return response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        } catch (Exception e) {
            Timberland.e(e);
        }
        return -1;
    }

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of response cache in the app's cache directory.
     */
    private static final long CACHE_SIZE = 10L * 1024 * 1024; // 10 MiB

    /**
     * The ** prefix matches this domain and subdomains at any depth, which covers all three host
     * constants above.
     */
    private static final String HOSTNAME = "**.scanservice.example";
}
