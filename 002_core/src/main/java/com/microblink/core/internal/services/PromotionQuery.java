/*
 * Collects receipt data for a promotion request and flattens it into a string map of form
 * parameters. The constructor fixes the required receipt values, while slugs, submission date,
 * license, client user id and activations are set later through chained setters that return the
 * same instance. parameters() reads the fields at call time, so the setters must run first for
 * their values to be sent. It fills a LinkedHashMap, so keys keep the order in which they are
 * added. A failure on one possible-UPC or activation entry is logged and skipped without stopping
 * the map.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.Activation;
import com.microblink.core.DateTime;
import com.microblink.core.Product;
import com.microblink.core.Timberland;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PromotionQuery {
    /**
     * Merged with its time part in parameters(); when null, neither purchased_date nor
     * purchased_time is sent.
     */
    @Nullable public final  DateTime       purchaseDate;
    @Nullable public final  String         merchantName;
            public final  int            bannerId;
    @Nullable public final  String         state;
    @Nullable public final  String         zipCode;
            /**
             * Primitive, so total is always sent as String.valueOf gives it: 12.5f becomes "12.5",
             * with no two-decimal rounding.
             */
            public final  float          total;
    /**
     * Boxed so that an unknown subtotal can be left out of the request.
     */
    @Nullable public final  Float          subTotal;
    @Nullable public final  List<Product>  products;
    @Nullable public        List<String>   slugs;
    @Nullable public        Date           submissionDate;
    @Nullable public        String         license;
    @Nullable public        String         clientUserId;
    @Nullable public        List<Activation>    activations;
    /**
     * Three states: null leaves out missed_earnings, while true or false is sent as that string.
     */
    @Nullable public final  Boolean        missedEarnings;
                    public final  boolean        preliminary;

    /**
     * Stores the arguments as given. The lists are kept by reference, so later changes to them
     * show up in parameters().
     */
    public PromotionQuery(@Nullable final DateTime purchaseDate,
                          @Nullable final String merchantName,
                                        final int bannerId,
                          @Nullable final String state,
                          @Nullable final String zipCode,
                                        final float total,
                          @Nullable final Float subTotal,
                          @Nullable final List<Product> products,
                                        final boolean preliminary,
                          @Nullable final Boolean missedEarnings) {
        super();

        this.purchaseDate      = purchaseDate;
        this.merchantName      = merchantName;
        this.bannerId          = bannerId;
        this.state             = state;
        this.zipCode           = zipCode;
        this.total             = total;
        this.subTotal          = subTotal;
        this.products          = products;
        this.preliminary       = preliminary;
        this.missedEarnings    = missedEarnings;
    }

    @Nullable
    public List<String> slugs() {
        return slugs;
    }

    /**
     * Replaces the slug list and returns this for chaining; the setters below follow the same
     * pattern.
     */
    @NonNull
    public PromotionQuery slugs(@Nullable final List<String> slugs) {
        this.slugs = slugs;

        return this;
    }

    @NonNull
    public PromotionQuery submissionDate(@Nullable final Date submissionDate) {
        this.submissionDate = submissionDate;

        return this;
    }

    @NonNull
    public PromotionQuery clientUserId(@Nullable final String clientUserId) {
        this.clientUserId = clientUserId;

        return this;
    }

    @NonNull
    public PromotionQuery license(@Nullable final String license) {
        this.license = license;

        return this;
    }

    public PromotionQuery pvpActivations(@Nullable final List<Activation> activations) {
        this.activations = activations;

        return this;
    }

    @NonNull
    public Map<String, String> parameters() {
        Map<String, String> params = new LinkedHashMap<>();

        // debugger and user_id are always present; user_id is an empty string when no client user
        // id was set.
        params.put("debugger", "true");
        params.put("user_id", !StringUtils.isNullOrEmpty(clientUserId) ? clientUserId : "");

        if (!StringUtils.isNullOrEmpty(license)) {
            params.put("web_api_key", license);
        }

        // A formatting failure is logged and drops only submission_date; the rest of the map is
        // still built.
        if (null != submissionDate) {
            try {
                String date = DateUtils.dateToString(DateUtils.SHORT_DATE_FORMATTER, submissionDate);
                if (!StringUtils.isNullOrEmpty(date)) {
                    params.put("submission_date", date);
                }
            } catch (Exception e) {
                Timberland.e(e);
            }
        }

        Date date;
        // The date and time parts are unwrapped through TypeValueUtils.value and merged into one
        // Date; if the merge yields null, both purchase keys are skipped. The merged Date is then
        // formatted twice, once as a short date and once as a long date-time.
        if ((null != purchaseDate) && null != (date = DateUtils.datePlusTime(TypeValueUtils.value(purchaseDate.date()),TypeValueUtils.value(purchaseDate.time())))) {
            String dateString = DateUtils.dateToString(DateUtils.SHORT_DATE_FORMATTER, date);
            if (!StringUtils.isNullOrEmpty(dateString)) {
                params.put("purchased_date", dateString);
            }

            String timeString = DateUtils.dateToString(DateUtils.LONG_DATE_TIME_FORMATTER, date);
            if (!StringUtils.isNullOrEmpty(timeString)) {
                params.put("purchased_time", timeString);
            }
        }

        if (!StringUtils.isNullOrEmpty(merchantName)) {
            params.put("merchant_name", merchantName);
        }

        // banner_id and preliminary are always sent, for example "7" and "false".
        params.put("banner_id", String.valueOf(bannerId));
        params.put("preliminary", String.valueOf(preliminary));

        if (!StringUtils.isNullOrEmpty(state)) {
            params.put("state", state);
        }

        if (!StringUtils.isNullOrEmpty(zipCode)) {
            params.put("zip_code", zipCode);
        }

        params.put("total", String.valueOf(total));

        if (null != subTotal) {
            params.put("subtotal", String.valueOf(subTotal));
        }

        // Products are keyed by list position, so the first product's upc goes under
        // products[0][upc]. quantity and unit_price are written for every product, while upc,
        // brand, category, rsd and rpn are written only when non-empty.
        if (!CollectionUtils.isNullOrEmpty(products)) {
            for (int i = 0 ; i < products.size(); i++) {
                Product product = products.get(i);

                String upc = product.upc();
                if (!StringUtils.isNullOrEmpty(upc)) {
                    params.put(formatProductKey(i, "upc"), upc);
                }

                params.put(formatProductKey(i, "quantity"), String.valueOf(TypeValueUtils.value(product.quantity())));
                params.put(formatProductKey(i, "unit_price"), String.valueOf(TypeValueUtils.value(product.unitPrice())));

                String brand = product.brand();
                if (!StringUtils.isNullOrEmpty(brand)){
                    params.put(formatProductKey(i, "brand"), brand);
                }

                String category = product.category();
                if (!StringUtils.isNullOrEmpty(category)){
                    params.put(formatProductKey(i, "category"), category);
                }

                String rsd = TypeValueUtils.value(product.description());
                if(!StringUtils.isNullOrEmpty(rsd)){
                    params.put(formatProductKey(i, "rsd"), rsd);
                }

                String rpn = TypeValueUtils.value(product.productNumber());
                if(!StringUtils.isNullOrEmpty(rpn)){
                    params.put(formatProductKey(i, "rpn"), rpn);
                }

                // Each possible product adds a upc and a probability under the same pair of
                // indices. For product 1, candidate 0, the keys are
                // products[1][possible_upcs][0][upc] and
                // products[1][possible_upcs][0][probability].
                List<Product> possibleProducts = product.possibleProducts();
                if (!CollectionUtils.isNullOrEmpty(possibleProducts)) {
                    for (int j = 0; j < possibleProducts.size(); j++) {
                        try {
                            Product possibleProduct = possibleProducts.get(j);
                            String upcKeyFormat = "products[%d][possible_upcs][%d]".concat("[upc]");
                            String probabilityKeyFormat = "products[%d][possible_upcs][%d]".concat("[probability]");
                            String possibleUpc = possibleProduct.upc();
                            double probability = possibleProduct.probability();
                            // A missing upc is sent as an empty string, so the pair stays
                            // complete.
                            params.put(String.format(Locale.US, upcKeyFormat, i, j), StringUtils.isNullOrEmpty(possibleUpc) ? "" : possibleUpc);
                            // A probability of -1.0 is sent as "0.0"; any other value is sent as
                            // String.valueOf gives it, so 0.75 becomes "0.75".
                            params.put(String.format(Locale.US, probabilityKeyFormat, i, j), probability == -1.0 ? String.valueOf(0.0) : String.valueOf(probability));
                        } catch (Exception e) {
                            // An exception for one candidate, such as a null entry, is logged and
                            // that candidate is skipped; the later candidates keep their own
                            // indices.
                            Timberland.e(e);
                        }
                    }
                }
            }
        }

        // Each activation becomes activation_dates[i][slug] and activation_dates[i][date]. A
        // missing slug or date is sent as an empty string, and a failing entry is logged and
        // skipped.
        if (!CollectionUtils.isNullOrEmpty(activations)) {
            String slugKeyFormat = "activation_dates[%d]".concat("[slug]");
            String dateKeyFormat = "activation_dates[%d]".concat("[date]");

            for (int index = 0; index < activations.size(); index++) {
                try {
                    Activation activation = activations.get(index);
                    params.put(String.format(Locale.US, slugKeyFormat, index), StringUtils.isNullOrEmpty(activation.slug()) ? "" : activation.slug());
                    params.put(String.format(Locale.US, dateKeyFormat, index), activation.activationDate() != null ? activation.activationDateAsString() : "");
                } catch (Exception e) {
                    Timberland.e(e);
                }
            }
        }

        if (null != missedEarnings) {
            params.put("missed_earnings", String.valueOf(missedEarnings));
        }

        return params;
    }

    /**
     * Field dump for logging; it does not show the map that parameters() would build.
     */
    @Override
    public String toString() {
        return "PromotionQuery{" +
                "purchaseDate=" + purchaseDate +
                ", merchantName='" + merchantName + '\'' +
                ", bannerId=" + bannerId +
                ", state='" + state + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", total=" + total +
                ", subTotal=" + subTotal +
                ", products=" + products +
                ", slugs=" + slugs +
                ", clientUserId='" + clientUserId + '\'' +
                ", submissionDate=" + submissionDate +
                ", license='" + license + '\'' +
                ", missedEarnings='" + missedEarnings + '\'' +
                '}';
    }

    /**
     * Builds a per-product key: index 2 with "brand" gives products[2][brand], and a null or empty
     * key gives products[2][].
     */
    public final String formatProductKey(final int index, @Nullable final String key) {
        return String.format(Locale.US,"products[%d][%s]", index, StringUtils.isNullOrEmpty(key) ? "" : key);
    }
}
