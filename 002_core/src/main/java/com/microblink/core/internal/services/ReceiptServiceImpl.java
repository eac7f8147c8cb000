/*
 * Fetches receipt data with blocking Retrofit calls: debug information for one receipt id, a frame
 * image from a URL, and aggregated e-receipts for a batch of requests. Each method gets a
 * ReceiptApi from the ServiceGenerator singleton, runs the call on the calling thread and returns
 * the body only for a successful status. A failed status logs the error body, and any exception is
 * logged. Both paths end in null, so null means failure.
 */
package com.microblink.core.internal.services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.microblink.core.Timberland;
import com.microblink.core.network.ReceiptApi;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ReceiptServiceImpl implements ReceiptService {
    @Nullable
    @Override
    @WorkerThread
    public ReceiptInfo information(@NonNull String blinkReceiptId) {
        try {
            // Uri.Builder percent-encodes the id, so an id containing spaces or '&' still arrives
            // as a single query value.
            final String url = Uri.parse("https://licensing.scanservice.example/api/debugs/blink_receipt_id").buildUpon()
                                  .appendQueryParameter("blink_receipt_id", blinkReceiptId)
                                  .toString();

            final ReceiptApi service = ServiceGenerator.getInstance().createService(ReceiptApi.class);
            // execute() blocks until a response arrives or a timeout fires, which is why these
            // methods are marked for worker threads.
            final Response<ReceiptInfo> response = service.information(url).execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            // This line is reached only for a non-successful status. The error body text is
            // logged, and control falls through to the null return.
            Timberland.e(ServiceGenerator.getInstance().errorMessage(response.errorBody()));
        } catch (Exception e) {
            Timberland.e(e);
        }
        return null;
    }

    @Nullable
    @Override
    @WorkerThread
    public Bitmap frame(@NonNull String url) {
        try {
            final ReceiptApi service = ServiceGenerator.getInstance().createService(ReceiptApi.class);
            final Response<ResponseBody> response = service.frame(url).execute();
            if (response.isSuccessful()) {
                // decodeStream returns null when the bytes are not a decodable image, so a
                // successful response can still produce null. The body is closed once decoded.
                try (ResponseBody responseBody = response.body()) {
                    return BitmapFactory.decodeStream(responseBody.byteStream());
                }
            }
            Timberland.e(ServiceGenerator.getInstance().errorMessage(response.errorBody()));
        } catch (Exception e) {
            Timberland.e(e);
        }
        return null;
    }

    @Nullable
    @Override
    @WorkerThread
    public List<EReceipt> aggregateResults(@NonNull List<AggregateRequest> eReceipts) {
        try {
            final Map<String,String> params = buildAggregateParams(eReceipts);

            final ReceiptApi service = ServiceGenerator.getInstance().createService(ReceiptApi.class);
            final Response<List<EReceipt>> response = service.fetchAggregatedData(params).execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            Timberland.e(ServiceGenerator.getInstance().errorMessage(response.errorBody()));
        } catch (Exception e) {
            Timberland.e(e);
        }
        return null;
    }

    /**
     * Each request at index i contributes three keys built by formatEReceiptKey, so two requests
     * give six entries and an empty list gives an empty map. The map is a HashMap, so entry order
     * does not follow the list, but the index inside every key keeps requests apart.
     */
    public final Map<String,String> buildAggregateParams(@NonNull List<AggregateRequest> eReceipts) {
        final Map<String,String> params = new HashMap<>();
        for (int i = 0; i < eReceipts.size(); i++) {
            final AggregateRequest aggregateRequest = eReceipts.get(i);
            final String blinkReceiptIdKey = formatEReceiptKey(i, "blink_receipt_id");
            params.put(blinkReceiptIdKey, aggregateRequest.blinkReceiptId());
            final String merchantNameKey = formatEReceiptKey(i, "merchant_name");
            params.put(merchantNameKey, aggregateRequest.merchantName());
            final String orderNumberKey = formatEReceiptKey(i, "order_number");
            params.put(orderNumberKey, aggregateRequest.orderNumber());
        }
        return params;
    }

    public final String formatEReceiptKey(int position, String key) {
        // Locale.US keeps %d as ASCII digits whatever the device locale. For example, position 2
        // and key order_number give ereceipt[2][order_number].
        return String.format(Locale.US, "ereceipt[%d][%s]", position, key);
    }
}
