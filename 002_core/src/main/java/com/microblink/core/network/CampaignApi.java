/*
 * Retrofit interface for campaign calls in which each caller passes the full target URL. Two
 * methods post URL-encoded form fields, and one of them adds each promotion slug as a repeated
 * "promotion_slugs[]" field. searchByAudience issues a GET, and Retrofit leaves out any query
 * value that is null.
 */
package com.microblink.core.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.internal.services.SearchByAudienceUser;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CampaignApi {

  @NonNull
  @FormUrlEncoded
  @POST
  Call<String> submitForm(@Url @NonNull String url,
      @FieldMap @NonNull Map<String, String> formData);

  @NonNull
  @FormUrlEncoded
  @POST
  Call<String> submitFormWithPromotions(@Url @NonNull String url,
      @FieldMap @NonNull Map<String, String> formData, @Field("promotion_slugs[]") @Nullable List<String> promotionSlugs);

  @NonNull
  @GET
  Call<SearchByAudienceUser> searchByAudience(@Url @NonNull String url, @Query("user_id") @Nullable String userId,
      @Query("latitude") @Nullable Double latitude, @Query("longitude") @Nullable Double longitude);

  }
