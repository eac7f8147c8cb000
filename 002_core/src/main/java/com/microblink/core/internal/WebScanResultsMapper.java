/*
 * Converts a receipt returned by the service into WebScanResults for the SDK. transform reformats
 * the receipt's date and time strings, maps products and promotions with ReceiptInfoProductsMapper
 * and ReceiptPromotionsMapper, and copies scalar fields into a ScanResults builder. Every value it
 * wraps gets a confidence of 100, and empty strings become null instead of empty wrappers. The
 * submission date given at construction is stamped on every result it returns, so one mapper
 * instance shares that date across all receipts it converts.
 */
package com.microblink.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.FloatType;
import com.microblink.core.PaymentMethod;
import com.microblink.core.Product;
import com.microblink.core.Promotion;
import com.microblink.core.Retailer;
import com.microblink.core.ScanResults;
import com.microblink.core.StringType;
import com.microblink.core.internal.services.Receipt;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class WebScanResultsMapper implements Mapper<WebScanResults, Receipt> {

    /**
     * Required to be non-null; a null date fails construction with a NullPointerException.
     */
    @NonNull
    public final Date submissionDate;

    public WebScanResultsMapper(@NonNull Date submissionDate) {
        this.submissionDate = Objects.requireNonNull(submissionDate);
    }

    @Nullable
    @Override
    public WebScanResults transform(@NonNull Receipt receipt) {
        // A receipt without a blinkReceiptId is not mapped at all and gives null, so callers must
        // handle a null result.
        if (receipt == null || StringUtils.isNullOrEmpty(receipt.blinkReceiptId())) {
            return null;
        }

        String date;
        String time;
        String formattedDate = null;
        String formattedTime = null;

        // year-month-day date part is reordered to month/day/year
        if (!StringUtils.isNullOrEmpty(date = receipt.date())) {
            // Only the part before the first T is used, and it must split into exactly three
            // dash-separated pieces. A "YYYY-MM-DD" prefix becomes "MM/DD/YYYY"; any other shape
            // leaves formattedDate null.
            String[] receiptDateTime = date.split("T");
            if (receiptDateTime != null) {
                receiptDateTime = receiptDateTime[0].split("-");
            }

            if (receiptDateTime != null && receiptDateTime.length == 3) {
                formattedDate = String.format(Locale.US, "%1s/%2s/%3s", receiptDateTime[1], receiptDateTime[2], receiptDateTime[0]);
            }
        }

        // only hours and minutes of the time part are kept
        if (!StringUtils.isNullOrEmpty(time = receipt.time())) {
            // The time string must contain exactly one T, and the part after it must have exactly
            // three colon-separated pieces. So "…THH:MM:SS" becomes "HH:MM" with the seconds
            // dropped, while any other shape, such as a missing T or no seconds, leaves
            // formattedTime null.
            String[] receiptTimeSplit = time.split("T");
            if (receiptTimeSplit != null && receiptTimeSplit.length == 2) {
                String[] receiptTimeTemp = receiptTimeSplit[1].split(":");
                if (receiptTimeTemp != null && receiptTimeTemp.length == 3) {
                    formattedTime = String.format(Locale.US, "%1s:%2s", receiptTimeTemp[0], receiptTimeTemp[1]);
                }
            }
        }

        // Both mappers return null for a missing or empty list, so products and promotions may be
        // null in the built results.
        List<Product> products = new ReceiptInfoProductsMapper().transform(receipt.products());
        List<Promotion> promotions = new ReceiptPromotionsMapper().transform(receipt.qualifiedPromotions());

        final ScanResults.Builder builder = ScanResults.newBuilder();

        final int bannerId = receipt.bannerId();

        // The banner id both selects the retailer and is stored on the returned WebScanResults.
        // The formatted date and time passed on may each be null when their input was missing or
        // malformed. Amounts are null-checked before floatValue, so a missing total stays null
        // rather than becoming 0. The payment list always holds exactly one PaymentMethod, even
        // when method, card type and issuer are all missing and passed as null.
        builder.retailerId(Retailer.fromBannerId(bannerId))
                .products(products)
                .receiptDateTime(DateUtils.datePlusTime(formattedDate, formattedTime))
                .total(receipt.total() != null ? TypeValueUtils.valueOf(receipt.total().floatValue(), 100.0F) : null)
                .subTotal(receipt.subtotal() != null ? TypeValueUtils.valueOf(receipt.subtotal().floatValue(), 100.0F) : null)
                .taxes(receipt.taxes() != null ? TypeValueUtils.valueOf(receipt.taxes().floatValue(), 100.0F) : null)
                .productsPendingLookup(receipt.productsPendingLookup())
                .receiptDate(formattedDate != null ? TypeValueUtils.valueOf(formattedDate, 100.0F) : null)
                .receiptTime(formattedTime != null ? TypeValueUtils.valueOf(formattedTime, 100.0F) : null)
                .last4Digits(!StringUtils.isNullOrEmpty(receipt.last4cc()) ? TypeValueUtils.valueOf(receipt.last4cc(), 100.0F) : null)
                .storeNumber(!StringUtils.isNullOrEmpty(receipt.storeLocationNumber()) ? TypeValueUtils.valueOf(receipt.storeLocationNumber(), 100.0F) : null)
                .merchantName(!StringUtils.isNullOrEmpty(receipt.merchantName()) ? TypeValueUtils.valueOf(receipt.merchantName(), 100.0F) : null)
                .storeAddress(!StringUtils.isNullOrEmpty(receipt.address()) ? TypeValueUtils.valueOf(receipt.address(), 100.0F) : null)
                .storeCity(!StringUtils.isNullOrEmpty(receipt.city()) ? TypeValueUtils.valueOf(receipt.city(), 100.0F) : null)
                .storeState(!StringUtils.isNullOrEmpty(receipt.state()) ? TypeValueUtils.valueOf(receipt.state(), 100.0F) : null)
                .storeZip(!StringUtils.isNullOrEmpty(receipt.zipCode()) ? TypeValueUtils.valueOf(receipt.zipCode(), 100.0F) : null)
                .storeCountry(!StringUtils.isNullOrEmpty(receipt.countryCode()) ? TypeValueUtils.valueOf(receipt.countryCode(), 100.0F) : null)
                .storePhone(!StringUtils.isNullOrEmpty(receipt.phoneNumber()) ? TypeValueUtils.valueOf(receipt.phoneNumber(), 100.0F) : null)
                .channel(!StringUtils.isNullOrEmpty(receipt.channel()) ? TypeValueUtils.valueOf(receipt.channel(), 100.0F) : null)
                .cashierId(!StringUtils.isNullOrEmpty(receipt.cashierId()) ? TypeValueUtils.valueOf(receipt.cashierId(), 100.0F) : null)
                .transactionId(!StringUtils.isNullOrEmpty(receipt.transactionId()) ? TypeValueUtils.valueOf(receipt.transactionId(), 100.0F) : null)
                .registerId(!StringUtils.isNullOrEmpty(receipt.registerId()) ? TypeValueUtils.valueOf(receipt.registerId(), 100.0F) : null)
                .paymentMethods(Arrays.asList(new PaymentMethod(
                        !StringUtils.isNullOrEmpty(receipt.paymentMethod()) ? TypeValueUtils.valueOf(receipt.paymentMethod(), 100.0F) : null,
                        !StringUtils.isNullOrEmpty(receipt.cardType()) ? TypeValueUtils.valueOf(receipt.cardType(), 100.0F) : null,
                        !StringUtils.isNullOrEmpty(receipt.cardIssuer()) ? TypeValueUtils.valueOf(receipt.cardIssuer(), 100.0F) : null,
                        null)))
                .blinkReceiptId(receipt.blinkReceiptId())
                .taxId(!StringUtils.isNullOrEmpty(receipt.taxId()) ? TypeValueUtils.valueOf(receipt.taxId(), 100.0F) : null)
                .qualifiedPromotions(promotions);

        // The submission date is set on the built ScanResults and also on the wrapper, so both
        // carry the same value.
        final ScanResults scanResults = builder.build().submissionDate(submissionDate);

        return new WebScanResults(bannerId,
                submissionDate, scanResults);
    }
}
