/*
 * Calls the receipt core's services one after another on the calling thread. Each service object
 * is made fresh, and its method returns the parsed response, which is printed before the next
 * call. The SDK is initialized before any service is used, and ServiceGenerator decides which
 * server answers.
 */
package com.microblink.examples;

import android.content.Context;

import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.License;
import com.microblink.core.Product;
import com.microblink.core.Promotion;
import com.microblink.core.internal.LicenseResponse;
import com.microblink.core.internal.QualifyPromotionMapper;
import com.microblink.core.internal.services.LicenseServiceImpl;
import com.microblink.core.internal.services.LongTailMerchant;
import com.microblink.core.internal.services.LongTailMerchantResponse;
import com.microblink.core.internal.services.LongTailMerchantServiceImpl;
import com.microblink.core.internal.services.PromotionQuery;
import com.microblink.core.internal.services.PromotionServiceImpl;
import com.microblink.core.internal.services.Promotions;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Starts the receipt core, registers its licence, validates a receipt's promotions and looks up
 * its merchant; prints what comes back.
 */
public final class ReceiptCoreExample {

    private ReceiptCoreExample() {
    }

    public static void run(Context context) {
        BlinkReceiptCoreSdk.initialize(context);
        System.out.println("Receipt core: version " + BlinkReceiptCoreSdk.versionName(context));

        // The licence carries the app's package name and the placeholder token, and only success()
        // is read from the answer.
        LicenseResponse licence = new LicenseServiceImpl().checkLicense(
                License.newBuilder().name(context.getPackageName()).token("your licence key").build());
        System.out.println("Receipt core: licence registration " + (licence.success() ? "accepted" : "refused"));

        List<Product> products = Arrays.asList(
                Product.newBuilder().upc("111").build(), Product.newBuilder().upc("222").build());
        // The constructor takes its ten arguments by position. The slugs and submission date come
        // from chained calls that each return a PromotionQuery.
        PromotionQuery query = new PromotionQuery(null, "Corner Store", 1, null, null, 12.5f, null, products, false, null)
                .slugs(Arrays.asList("milk", "bread"))
                .submissionDate(new Date());
        Promotions promotions = new PromotionServiceImpl().promotions("receipt-1", query);
        // The mapper turns the response's qualified entries into Promotion models, and when
        // nothing qualifies the loop prints nothing.
        for (Promotion promotion : new QualifyPromotionMapper().transform(promotions.qualified())) {
            System.out.println("Receipt core: promotion " + promotion.slug() + " qualified, reward " + promotion.reward());
        }

        LongTailMerchantResponse merchant = new LongTailMerchantServiceImpl().merchant(
                new LongTailMerchant("Corner Store", null, "Zagreb", null, null, null));
        System.out.println("Receipt core: merchant " + merchant.merchantDetection().merchantName());
    }
}
