/*
 * Looks up product details for receipt line items on a remote endpoint and returns the outcome as
 * a ProductIntelLookupResults. A search call first checks access with the stored context and API
 * key. It then turns the LookupSearch list into a flat form map through buildParameters, posts it
 * with a Retrofit call from ServiceGenerator, and parses the JSON body with the shared Gson
 * instance. The whole lookup runs on the caller's executor inside a Task. Denied access, empty
 * input, HTTP errors and caught exceptions are all reported through the result object.
 */
package com.microblink.core.internal.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.microblink.core.Security;
import com.microblink.core.Timberland;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.PricingUtils;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import retrofit2.Response;

public final class ProductIntelServiceImpl implements ProductIntelService {
    /**
     * Required; the constructor throws a NullPointerException for null, and each search passes it
     * to the access check.
     */
    @NonNull
    public final Context        context;

    @Nullable
    public final String         apiKey;

    public ProductIntelServiceImpl(@NonNull final Context context,
                                   @Nullable final String apiKey) {
        this.context = Objects.requireNonNull(context);
        this.apiKey  = apiKey;
    }

    /**
     * Delegates to the full overload with account linking off, so the request carries
     * account_linking=false.
     */
    @Override
    @NonNull
    public Task<ProductIntelLookupResults> search(@NonNull final Executor executor,
                                                  @NonNull final List<LookupSearch> searches,
                                                  final int bannerId,
                                                  @Nullable final String providerId,
                                                  @Nullable final String addressId,
                                                  final boolean debug,
                                                  final boolean qsr) {
        return search(executor, searches, bannerId, providerId, addressId, debug, false, qsr);
    }

    /**
     * Failures are folded into the returned result, so callers tell success from failure by its
     * throwable and status code.
     */
    @Override
    @NonNull
    public Task<ProductIntelLookupResults> search(@NonNull final Executor executor,
                                                  @NonNull final List<LookupSearch> searches,
                                                  final int bannerId,
                                                  @Nullable final String providerId,
                                                  @Nullable final String addressId,
                                                  final boolean debug,
                                                  final boolean accountLinking,
                                                  final boolean qsr) {
        // Tasks.call runs the lambda on the given executor, so the blocking request below happens
        // on an executor thread.
        return Tasks.call(executor, () -> {
            try {
                // A failed access check returns an empty result before any parameters are built or
                // any request is made.
                if (!Security.checkProductIntel(context, apiKey)) {
                    Timberland.e("Unauthorized access to product intel service!");

                    return new ProductIntelLookupResults();
                }

                // Null or empty searches also return an empty result, so no request is sent
                // without products.
                if (CollectionUtils.isNullOrEmpty(searches)) {
                    Timberland.d("look up searches null or empty");

                    return new ProductIntelLookupResults();
                }

                final Map<String, String> parameters = buildParameters(searches, bannerId, providerId, addressId, debug, accountLinking, qsr);

                // The second execute() is synchronous: it blocks until a response arrives, and I/O
                // failures land in the catch below.
                Response<String> serviceResponse = ServiceGenerator.getInstance()
                        .createService(ProductIntelServices.class)
                        .execute("https://licensing.blinkreceipt.com/api/products/product_intelligence_lookup", parameters)
                        .execute();

                final long duration  = ServiceGenerator.getInstance().duration(serviceResponse.raw());
                final int  status    = serviceResponse.code();

                // isSuccessful covers HTTP 2xx codes. Any other code takes the error branch, whose
                // Throwable carries the error body text and which leaves raw unset.
                if (serviceResponse.isSuccessful()) {
                    final String body = serviceResponse.body();

                    // A 2xx with a null or empty body still counts as a failure. The result gets
                    // the status, the parameters, a Throwable from the error body message and a
                    // fixed raw marker string.
                    if (StringUtils.isNullOrEmpty(body)) {
                        final String responseMessage = ServiceGenerator.getInstance().errorMessage(serviceResponse.errorBody());

                        return new ProductIntelLookupResults()
                                .statusCode(status)
                                .parameters(parameters)
                                .throwable(new Throwable(responseMessage))
                                .raw("response body couldn't be consumer")
                                .duration(duration);
                    }

                    // Malformed JSON makes Gson throw here. That falls to the catch, so the result
                    // carries only the throwable, with no status, parameters or duration.
                    return new ProductIntelLookupResults(SerializationUtils.gson.fromJson(body, ProductIntelResults.class))
                            .raw(body)
                            .statusCode(status)
                            .parameters(parameters)
                            .duration(duration);
                } else {
                    final String error = ServiceGenerator.getInstance().errorMessage(serviceResponse.errorBody());

                    return new ProductIntelLookupResults()
                            .throwable(new Throwable(error))
                            .statusCode(status)
                            .parameters(parameters)
                            .duration(duration);
                }
            } catch (Exception e) {
                // Any Exception from the check, the request or parsing is logged and returned as
                // the result's throwable, so the Task itself still completes successfully.
                Timberland.e(e);

                return new ProductIntelLookupResults().throwable(e);
            }
        });
    }

    /**
     * Flattens the searches into form keys indexed by list position; for example, the first
     * search's description becomes products[0][rsd]. A HashMap is used, so iteration order does
     * not follow insertion order.
     */
    public final Map<String, String> buildParameters(@NonNull final List<LookupSearch> searches,
                                                     final int bannerId,
                                                     @Nullable final String providerId,
                                                     @Nullable final String addressId,
                                                     final boolean debug,
                                                     final boolean accountLinking,
                                                     final boolean qsr) {
        final Map<String, String> parameters = new HashMap<>();

        // Locale.US keeps the digits ASCII whatever the device locale; banner 42 is sent as "42".
        parameters.put("banner_id", String.format(Locale.US, "%d", bannerId));
        // providerId goes under phone_number and addressId under country_code, each only when
        // non-empty. debug=true adds perform_fuzzy=1, and false adds nothing.
        if (!StringUtils.isNullOrEmpty(providerId)) {
            parameters.put("phone_number", providerId);
        }
        if (!StringUtils.isNullOrEmpty(addressId)) {
            parameters.put("country_code", addressId);
        }
        if (debug) {
            parameters.put("perform_fuzzy", "1");
        }

        parameters.put("account_linking", Boolean.toString(accountLinking));
        parameters.put("qsr", Boolean.toString(qsr));

        // index advances for every search, so keys stay aligned with list positions.
        int index = 0;
        for (final LookupSearch search : searches) {
            final String searchKey = search.description();
            if (!StringUtils.isNullOrEmpty(searchKey)) {
                parameters.put(String.format(Locale.US, "products[%d][rsd]", index),
                        searchKey);
            }

            if (!StringUtils.isNullOrEmpty(search.productNumber())) {
                parameters.put(String.format(Locale.US, "products[%d][rpn]", index),
                        search.productNumber());
            }

            // A null or exactly zero unit price is left out. Otherwise it is rounded to two
            // decimals with a dot separator, so 3.456f becomes "3.46".
            Float unitCost = search.unitPrice();
            if (unitCost != null && unitCost != 0.0f) {
                parameters.put(String.format(Locale.US, "products[%d][unit_price]", index),
                        String.format(Locale.US, "%.2f", unitCost));
            }

            // The full price is sent only when PricingUtils.valid accepts it, with the same
            // two-decimal format.
            Float fullPrice = search.fullPrice();
            if (fullPrice != null && PricingUtils.valid(fullPrice)) {
                parameters.put(String.format(Locale.US, "products[%d][full_price]", index),
                        String.format(Locale.US, "%.2f", fullPrice));
            }

            // A confidence of zero counts as absent; 0.5f is sent as "0.50".
            float rsdConfidence = search.rsdConfidence();
            if (rsdConfidence != 0.0f) {
                parameters.put(String.format(Locale.US, "products[%d][rsd_confidence]", index),
                        String.format(Locale.US, "%.2f", rsdConfidence));
            }

            float rpnConfidence = search.rpnConfidence();
            if (rpnConfidence != 0.0f) {
                parameters.put(String.format(Locale.US, "products[%d][rpn_confidence]", index),
                        String.format(Locale.US, "%.2f", rpnConfidence));
            }

            String rsdPrefix = search.rsdPrefix();
            if (!StringUtils.isNullOrEmpty(rsdPrefix)) {
                parameters.put(String.format(Locale.US, "products[%d][rsd_prefix]", index),
                        rsdPrefix);
            }

            String rsdPostfix = search.rsdPostfix();
            if (!StringUtils.isNullOrEmpty(rsdPostfix)) {
                parameters.put(String.format(Locale.US, "products[%d][rsd_postfix]", index),
                        rsdPostfix);
            }

            // The sub-product index advances for every entry, including skipped null or empty
            // ones. So ["A", "", "B"] under product 0 gives products[0][subproducts][0][rsd]=A and
            // products[0][subproducts][2][rsd]=B.
            if (!CollectionUtils.isNullOrEmpty(search.subProductsRsd())) {
                int subProductIndex = 0;
                for (final String subProduct : search.subProductsRsd()) {
                    if (!StringUtils.isNullOrEmpty(subProduct)) {
                        parameters.put(String.format(Locale.US, "products[%1$d][subproducts][%2$d][rsd]", index, subProductIndex),
                                subProduct);
                    }
                    subProductIndex++;
                }
            }

            // has_weight is written for every search, so each product index has at least this key.
            parameters.put(String.format(Locale.US, "products[%d][has_weight]", index),
                    Boolean.toString(search.hasWeight()));

            index++;
        }

        return parameters;
    }
}
