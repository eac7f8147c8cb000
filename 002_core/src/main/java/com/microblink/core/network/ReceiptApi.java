/*
 * Retrofit interface for receipt data. fetchAggregatedData resolves its fixed path against the
 * client's base URL with query parameters from the caller. information and frame fetch a full URL
 * given by the caller, and frame returns the raw response body.
 */
package com.microblink.core.network;

import androidx.annotation.NonNull;

import com.microblink.core.internal.services.EReceipt;
import com.microblink.core.internal.services.ReceiptInfo;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ReceiptApi {

  @NonNull
  @GET("api/e_receipts/aggregated_data")
  Call<List<EReceipt>> fetchAggregatedData(@NonNull @QueryMap Map<String, String> queryParameters);

  @NonNull
  @GET
  Call<ReceiptInfo> information(@Url @NonNull String url);

  @NonNull
  @GET
  Call<ResponseBody> frame(@Url @NonNull String url);

}
