package com.microblink.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Class representing the information extracted from receipts. It contains information about a receipt such
 * as products, prices, store address, etc.
 */
@SuppressWarnings({"unused"})
@Keep
public final class ScanResults implements Parcelable {
    // Not final because correctedReceiptDate replaces it after construction. The value it replaces
    // is kept in _receiptDate.
    private StringType receiptDate;
    // Holds the receipt date as it was before the latest correctedReceiptDate call, and is null
    // until such a call changes the date. It is neither written to nor read from the parcel, so
    // after a parcel round trip originalReceiptDate() returns null even when a correction was
    // made.
    @Nullable
    private transient StringType _receiptDate;
    // Final, unlike receiptDate; no method replaces it after construction.
    private final StringType receiptTime;
    private final String merchantSource;

    /**
     * The ID of the retailer. Defaults to {@link Retailer#UNKNOWN} when not set.
     */
    @NonNull
    private final Retailer retailerId;

    /**
     * A list of all the products scanned from the receipt.
     */
    @Nullable
    private List<Product> products;

    /**
     * A list of all coupons or discounts from the receipt.
     */
    @Nullable
    private final List<Coupon> coupons;

    /**
     * The total amount payed for all the products from the receipt.
     */
    @Nullable
    private final FloatType total;

    /**
     * Tip amount.
     */
    @Nullable
    private final FloatType tip;

    /**
     * The subtotal amount (total amount before taxes are applied).
     */
    @Nullable
    private final FloatType subtotal;

    /**
     * Taxes applied to all the products.
     */
    @Nullable
    private final FloatType taxes;

    /**
     * The ID of the store at which the shopping has been done.
     */
    @Nullable
    private final StringType storeNumber;

    /**
     * The name of the merchant where the shopping has been done.
     */
    @Nullable
    private final StringType merchantName;

    /**
     * The store address at which the shopping has been done.
     */
    @Nullable
    private final StringType storeAddress;

    /**
     * City name of the store address at which the shopping has been done.
     */
    @Nullable
    private final StringType storeCity;

    /**
     * Unique id of the given receipt.
     */
    private final String blinkReceiptId;

    /**
     * State code of the store address at which shopping has been done.
     */
    @Nullable
    private final StringType storeState;

    /**
     * Zip code of the store address at which shopping has been done.
     */
    @Nullable
    private final StringType storeZip;

    /**
     * Country of the store address at which shopping has been done.
     */
    @Nullable
    private final StringType storeCountry;

    /**
     * Phone number of the store address at which shopping has been done.
     */
    @Nullable
    private final StringType storePhone;

    /**
     * ID of the cashier of the shopping.
     */
    @Nullable
    private final StringType cashierId;

    /**
     * Transaction ID of the shopping.
     */
    @Nullable
    private final StringType transactionId;

    /**
     * Register ID of the shopping.
     */
    @Nullable
    private final StringType registerId;

    /**
     * Payment methods used for purchase.
     */
    @Nullable
    private final List<PaymentMethod> paymentMethods;

    /**
     * Tax ID of the shopping.
     */
    @Nullable
    private final StringType taxId;

    /**
     * Name of the mall in which the store is located.
     */
    @Nullable
    private final StringType mallName;

    /**
     * Last 4 digits of card number.
     */
    @Nullable
    private final StringType last4Digits;

    /**
     * OCR confidence of the scanned result.
     */
    private final float ocrConfidence;

    /**
     * Whether the top edge of the receipt has been found.
     */
    private final boolean foundTopEdge;

    /**
     * Whether the bottom edge of the receipt has been found.
     */
    private final boolean foundBottomEdge;

    /**
     * Order ID of the e-receipt.
     */
    @Nullable
    private final String eReceiptOrderNumber;

    /**
     * Status of e-receipt order.
     */
    @Nullable
    private final String eReceiptOrderStatus;

    /**
     * The list of shipment information of e-receipts.
     */
    @Nullable
    private final List<Shipment> shipments;

    /**
     * Long transaction ID of the shopping.
     */
    @Nullable
    private final StringType longTransactionId;

    /**
     * Whether the subtotal entry for this receipt matches the sum of the prices of all the
     * products for this receipt.
     */
    private final boolean subtotalMatches;

    /**
     * Raw HTML of the e-receipts.
     */
    @Nullable
    private final String eReceiptRawHtml;

    /**
     * Shipping address of the e-receipt.
     */
    @Nullable
    private final String eReceiptShippingAddress;

    /**
     * Name of the e-receipt's email provider.
     */
    @Nullable
    private final String eReceiptEmailProvider;

    /**
     * Id of the e-receipt's email.
     */
    @Nullable
    private final String eReceiptEmailId;

    /**
     * Information that this is duplicate e-receipt or not.
     */
    private final boolean duplicate;
    /**
     * Payment transaction id.
     */
    @Nullable
    private final StringType paymentTransactionId;
    /**
     * Payment terminal id.
     */
    @Nullable
    private final StringType paymentTerminalId;

    /**
     * Information that this is fraudulent receipt or not.
     */
    private final boolean fraudulent;

    /**
     * The currency code.
     */
    @Nullable
    private final String currencyCode;

    /**
     * Receipt date including time.
     */
    @Nullable
    private Date receiptDateTime;

    /**
     * List of IDs of duplicate receipts if any have been found.
     */
    @Nullable
    private final List<String> duplicateBlinkReceiptIds;

    /**
     * Guess of the merchant name.
     */
    @Nullable
    private final StringType merchantMatchGuess;

    /**
     * Number of products for which the product lookup has not been completed.
     */
    private final int productsPendingLookup;

    /**
     * The list of qualified promotions.
     */
    @Nullable
    private List<Promotion> qualifiedPromotions;

    /**
     * The list of unqualified promotions.
     */
    @Nullable
    private List<Promotion> unqualifiedPromotions;

    /**
     * Dictionary of extended fields.
     */
    @Nullable
    private Map<String, String> extendedFields;

    /**
     * Dictionary of e-receipts additional fees, keyed by fee name.
     */
    @Nullable
    private Map<String, String> eReceiptAdditionalFees;

    // Purchase type of the receipt; it is parceled between loyaltyForBanner's neighbours in the
    // fixed parcel order.
    @Nullable
    private final StringType purchaseType;

    /**
     * Information that this is loyalty for some banner.
     */
    private final boolean loyaltyForBanner;

    /**
     * Information about the channel of the purchase.
     */
    @Nullable
    private final StringType channel;

    /**
     * The list of qualified surveys.
     */
    @Nullable
    private final transient List<Survey> qualifiedSurveys;

    /**
     * Barcode of the receipt.
     */
    @Nullable
    private final String barcode;

    /**
     * Merchant's support email that belongs to an eReceipt.
     */
    @Nullable
    private final String eReceiptMerchantEmail;

    /**
     * The subject of the original email from which an eReceipt has been pulled.
     */
    @Nullable
    private final String eReceiptEmailSubject;

    /**
     * The shipping cost of an eReceipt.
     */
    private final float eReceiptShippingCosts;

    /**
     * Name of the fulfillment partner for some orders.
     */
    @Nullable
    private final String eReceiptFulfilledBy;

    /**
     * Information that this is authenticated email or not.
     */
    private final boolean eReceiptAuthenticated;

    /**
     * POS system identification.
     */
    @Nullable
    private final String eReceiptPOSSystem;

    /**
     * ID of the pass through merchant.
     */
    @Nullable
    private final String eReceiptSubMerchant;

    /**
     * The status of the shipment at an order level.
     */
    @Nullable
    private final String eReceiptShippingStatus;

    /**
     * Merchant name of the emails that belongs to an eReceipt.
     */
    @Nullable
    private final String clientMerchantName;

    /**
     * Loyalty member number.
     */
    @Nullable
    private final String memberNumber;

    /**
     * Information that this is instacart result or not
     */
    private final boolean instacartShopper;

    /**
     * Information related to the program for members
     */
    private final boolean loyaltyProgram;

    /**
     * Merchant source IDs.
     */
    @Nullable
    private final List<Integer> merchantSources;

    /**
     * Raw OCR output of the scanned receipt
     */
    @Nullable
    private final StringType combinedRawText;

    /**
     * Cashback amount.
     */
    private final float cashback;

    /**
     * The list of component emails of an eReceipt.
     */
    @Nullable
    private final List<ScanResults> eReceiptComponentEmails;

    /**
     * Information that this is eReceipt or not.
     */
    private final boolean eReceipt;

    /**
     * Raw basket of the receipt.
     */
    @Nullable
    private final String rawBasket;

    /**
     * Raw trip header of the receipt.
     */
    @Nullable
    private final String rawTripHeader;

    /**
     * Raw trip footer of the receipt.
     */
    @Nullable
    private final String rawTripFooter;

    // Has no Builder field. It is set only through submissionDate(Date) or read from a parcel, and
    // is carried as epoch milliseconds with -1 for null.
    private Date submissionDate;

    // Copies each builder field by reference. Lists, maps and Dates are shared with the builder
    // and with every other result built from it, so changes to those objects show in all of them.
    // submissionDate and _receiptDate have no builder field and start null here.
    public ScanResults(@NonNull Builder builder) {
        instacartShopper = Builder.getInstacartShopper(builder);
        paymentTerminalId = Builder.getPaymentTerminalId(builder);
        merchantSources = Builder.getMerchantSources(builder);
        paymentTransactionId = Builder.getPaymentTransactionId(builder);
        combinedRawText = Builder.getCombinedRawText(builder);
        receiptDate = Builder.getReceiptDate(builder);
        receiptTime = Builder.getReceiptTime(builder);
        merchantSource = Builder.getMerchantSource(builder);
        retailerId = Builder.getRetailerId(builder);
        products = Builder.getProducts(builder);
        coupons = Builder.getCoupons(builder);
        total = Builder.getTotal(builder);
        tip = Builder.getTip(builder);
        subtotal = Builder.getSubtotal(builder);
        taxes = Builder.getTaxes(builder);
        storeNumber = Builder.getStoreNumber(builder);
        merchantName = Builder.getMerchantName(builder);
        storeAddress = Builder.getStoreAddress(builder);
        storeCity = Builder.getStoreCity(builder);
        blinkReceiptId = Builder.getBlinkReceiptId(builder);
        storeState = Builder.getStoreState(builder);
        storeZip = Builder.getStoreZip(builder);
        storePhone = Builder.getStorePhone(builder);
        cashierId = Builder.getCashierId(builder);
        transactionId = Builder.getTransactionId(builder);
        registerId = Builder.getRegisterId(builder);
        paymentMethods = Builder.getPaymentMethods(builder);
        taxId = Builder.getTaxId(builder);
        mallName = Builder.getMallName(builder);
        last4Digits = Builder.getLast4Digits(builder);
        ocrConfidence = Builder.getOcrConfidence(builder);
        foundTopEdge = Builder.getFoundTopEdge(builder);
        foundBottomEdge = Builder.getFoundBottomEdge(builder);
        eReceiptOrderNumber = Builder.getEReceiptOrderNumber(builder);
        eReceiptOrderStatus = Builder.getEReceiptOrderStatus(builder);
        shipments = Builder.getShipments(builder);
        longTransactionId = Builder.getLongTransactionId(builder);
        subtotalMatches = Builder.getSubtotalMatches(builder);
        eReceiptRawHtml = Builder.getEReceiptRawHtml(builder);
        eReceiptShippingAddress = Builder.getEReceiptShippingAddress(builder);
        eReceiptEmailProvider = Builder.getEReceiptEmailProvider(builder);
        eReceiptEmailId = Builder.getEReceiptEmailId(builder);
        duplicate = Builder.getDuplicate(builder);
        fraudulent = Builder.getFraudulent(builder);
        storeCountry = Builder.getStoreCountry(builder);
        receiptDateTime = Builder.getReceiptDateTime(builder);
        duplicateBlinkReceiptIds = Builder.getDuplicateBlinkReceiptIds(builder);
        merchantMatchGuess = Builder.getMerchantMatchGuess(builder);
        productsPendingLookup = Builder.getProductsPendingLookup(builder);
        qualifiedPromotions = Builder.getQualifiedPromotions(builder);
        unqualifiedPromotions = Builder.getUnqualifiedPromotions(builder);
        extendedFields = Builder.getExtendedFields(builder);
        eReceiptAdditionalFees = Builder.getEReceiptAdditionalFees(builder);
        purchaseType = Builder.getPurchaseType(builder);
        loyaltyForBanner = Builder.getLoyaltyForBanner(builder);
        channel = Builder.getChannel(builder);
        eReceiptAuthenticated = Builder.getEReceiptAuthenticated(builder);
        eReceiptFulfilledBy = Builder.getEReceiptFulfilledBy(builder);
        eReceiptShippingStatus = Builder.getEReceiptShippingStatus(builder);
        eReceiptPOSSystem = Builder.getEReceiptPOSSystem(builder);
        eReceiptSubMerchant = Builder.getEReceiptSubMerchant(builder);
        eReceiptComponentEmails = Builder.getEReceiptComponentEmails(builder);
        eReceipt = Builder.getEReceipt(builder);
        qualifiedSurveys = Builder.getQualifiedSurveys(builder);
        barcode = Builder.getBarcode(builder);
        eReceiptMerchantEmail = Builder.getEReceiptMerchantEmail(builder);
        eReceiptEmailSubject = Builder.getEReceiptEmailSubject(builder);
        eReceiptShippingCosts = Builder.getEReceiptShippingCosts(builder);
        currencyCode = Builder.getCurrencyCode(builder);
        clientMerchantName = Builder.getClientMerchantName(builder);
        loyaltyProgram = Builder.getLoyaltyProgram(builder);
        rawBasket = Builder.getRawBasket(builder);
        rawTripHeader = Builder.getRawTripHeader(builder);
        rawTripFooter = Builder.getRawTripFooter(builder);
        cashback = Builder.getCashback(builder);
        memberNumber = Builder.getMemberNumber(builder);
    }

    // Reads fields in exactly the order writeToParcel writes them. That order differs from both
    // the field declarations and the Builder constructor. Parcel data carries no field names, so
    // moving, adding or removing a read on one side only makes every later read land on the wrong
    // bytes. The result is wrong values or a failed read, not a clear error. Add new fields at the
    // end of both methods together, as the last few fields (tip through memberNumber) were. The
    // suppressions silence the unchecked readList into merchantSources and the nullability
    // warnings on fields that readParcelable can leave null.
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public ScanResults(@NonNull Parcel in) {
        receiptDate = in.readParcelable(StringType.class.getClassLoader());
        receiptTime = in.readParcelable(StringType.class.getClassLoader());
        retailerId = in.readParcelable(Retailer.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, and an empty list
        // when it was given an empty one. So product, coupon, payment, shipment, promotion, survey
        // and component lists keep their null or empty state across a round trip.
        products = in.createTypedArrayList(Product.CREATOR);
        coupons = in.createTypedArrayList(Coupon.CREATOR);
        total = in.readParcelable(FloatType.class.getClassLoader());
        subtotal = in.readParcelable(FloatType.class.getClassLoader());
        taxes = in.readParcelable(FloatType.class.getClassLoader());
        storeNumber = in.readParcelable(StringType.class.getClassLoader());
        merchantName = in.readParcelable(StringType.class.getClassLoader());
        storeAddress = in.readParcelable(StringType.class.getClassLoader());
        storeCity = in.readParcelable(StringType.class.getClassLoader());
        blinkReceiptId = in.readString();
        storeState = in.readParcelable(StringType.class.getClassLoader());
        storeZip = in.readParcelable(StringType.class.getClassLoader());
        storePhone = in.readParcelable(StringType.class.getClassLoader());
        cashierId = in.readParcelable(StringType.class.getClassLoader());
        transactionId = in.readParcelable(StringType.class.getClassLoader());
        registerId = in.readParcelable(StringType.class.getClassLoader());
        paymentMethods = in.createTypedArrayList(PaymentMethod.CREATOR);
        taxId = in.readParcelable(StringType.class.getClassLoader());
        mallName = in.readParcelable(StringType.class.getClassLoader());
        ocrConfidence = in.readFloat();
        merchantSource = in.readString();
        // Booleans are stored as a single byte; any nonzero byte reads as true, and writeToParcel
        // only ever writes 1 or 0.
        foundTopEdge = in.readByte() != 0;
        foundBottomEdge = in.readByte() != 0;
        eReceiptOrderNumber = in.readString();
        shipments = in.createTypedArrayList(Shipment.CREATOR);
        last4Digits = in.readParcelable(StringType.class.getClassLoader());
        longTransactionId = in.readParcelable(StringType.class.getClassLoader());
        subtotalMatches = in.readByte() != 0;
        eReceiptRawHtml = in.readString();
        eReceiptShippingAddress = in.readString();
        eReceiptEmailProvider = in.readString();
        eReceiptEmailId = in.readString();
        duplicate = in.readByte() != 0;
        storeCountry = in.readParcelable(StringType.class.getClassLoader());
        // -1 is the null marker written by writeToParcel. A Date whose getTime() is exactly -1
        // (one millisecond before the epoch) cannot be told apart from null and reads back as
        // null. When the marker is read, the field is simply left null.
        long receiptDateTimeMillis = in.readLong();
        if (receiptDateTimeMillis != -1) {
            receiptDateTime = new Date(receiptDateTimeMillis);
        }
        duplicateBlinkReceiptIds = in.createStringArrayList();
        merchantMatchGuess = in.readParcelable(StringType.class.getClassLoader());
        productsPendingLookup = in.readInt();
        qualifiedPromotions = in.createTypedArrayList(Promotion.CREATOR);
        unqualifiedPromotions = in.createTypedArrayList(Promotion.CREATOR);
        // The map travels as a Bundle and is rebuilt only when the Bundle exists and has at least
        // one key. An empty map that was written therefore reads back as null, not empty. An entry
        // is also dropped when its value is null, empty, or not a String, because Bundle.getString
        // gives null for other types. For example, {"a"="1", "b"=""} comes back as {"a"="1"}, and
        // {"b"=""} comes back as null. Keys are unique in both Bundle and HashMap, so no merging
        // is needed.
        Bundle extendedFieldsBundle = in.readBundle(ScanResults.class.getClassLoader());
        if (extendedFieldsBundle != null) {
            Set<String> keySet = extendedFieldsBundle.keySet();
            // An empty key set leaves extendedFields null instead of creating an empty map.
            if (!CollectionUtils.isNullOrEmpty(keySet)) {
                extendedFields = new HashMap<>();
                for (String key : keySet) {
                    // Bundle.getString gives null for keys whose value is not a String, so such
                    // entries fall out together with null and empty ones.
                    String value = extendedFieldsBundle.getString(key);
                    if (!StringUtils.isNullOrEmpty(value)) {
                        extendedFields.put(key, value);
                    }
                }
            }
        }
        purchaseType = in.readParcelable(StringType.class.getClassLoader());
        loyaltyForBanner = in.readByte() != 0;
        channel = in.readParcelable(StringType.class.getClassLoader());
        // Same -1 null marker as receiptDateTime. submissionDate is not final, so leaving it
        // unassigned keeps it null.
        long submissionDateMillis = in.readLong();
        if (submissionDateMillis != -1) {
            submissionDate = new Date(submissionDateMillis);
        }
        eReceiptAuthenticated = in.readByte() != 0;
        eReceiptFulfilledBy = in.readString();
        eReceiptShippingStatus = in.readString();
        eReceiptPOSSystem = in.readString();
        eReceiptSubMerchant = in.readString();
        fraudulent = in.readByte() != 0;
        eReceiptOrderStatus = in.readString();
        // Component emails are whole ScanResults, parceled recursively through this class's
        // CREATOR. Each component carries its full field set, including its own component emails.
        // A deeply nested result makes an equally deep parcel.
        eReceiptComponentEmails = in.createTypedArrayList(ScanResults.CREATOR);
        eReceipt = in.readByte() != 0;
        // qualifiedSurveys is declared transient, which only affects field-based serializers. The
        // Parcel path still writes and reads it like every other list.
        qualifiedSurveys = in.createTypedArrayList(Survey.CREATOR);
        barcode = in.readString();
        eReceiptMerchantEmail = in.readString();
        eReceiptEmailSubject = in.readString();
        eReceiptShippingCosts = in.readFloat();
        currencyCode = in.readString();
        clientMerchantName = in.readString();
        loyaltyProgram = in.readByte() != 0;
        // A fresh list is always created before readList fills it, so merchantSources is never
        // null after unparceling. A null list written by writeList carries a negative count, which
        // readList treats as zero elements, so it reads back as an empty list. This differs from
        // the typed lists above, which keep null as null.
        merchantSources = new ArrayList<>();
        in.readList(merchantSources, Integer.class.getClassLoader());
        paymentTerminalId = in.readParcelable(StringType.class.getClassLoader());
        paymentTransactionId = in.readParcelable(StringType.class.getClassLoader());

        // Same rules as extendedFields. A null Bundle, an empty Bundle, or one holding only empty
        // values leaves eReceiptAdditionalFees null. Entries with empty or non-String values are
        // dropped, so the map read back can be smaller than the one written.
        Bundle eReceiptAdditionalFeesBundle = in.readBundle(ScanResults.class.getClassLoader());
        if (eReceiptAdditionalFeesBundle != null) {
            Set<String> keySet = eReceiptAdditionalFeesBundle.keySet();
            if (!CollectionUtils.isNullOrEmpty(keySet)) {
                eReceiptAdditionalFees = new HashMap<>();
                for (String key : keySet) {
                    String value = eReceiptAdditionalFeesBundle.getString(key);
                    if (!StringUtils.isNullOrEmpty(value)) {
                        eReceiptAdditionalFees.put(key, value);
                    }
                }
            }
        }

        tip = in.readParcelable(FloatType.class.getClassLoader());
        instacartShopper = in.readByte() != 0;
        combinedRawText = in.readParcelable(StringType.class.getClassLoader());
        rawBasket = in.readString();
        rawTripHeader = in.readString();
        rawTripFooter = in.readString();
        cashback = in.readFloat();
        memberNumber = in.readString();
    }

    /**
     * Create new {@link ScanResults} builder.
     * @return {@link Builder} object.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    // This method defines the wire format, so it must mirror the Parcel constructor field by
    // field. Booleans go as one byte, 1 or 0. The two Dates go as epoch milliseconds, with -1
    // standing for null. The two string maps go as Bundles. Nullable object lists go through
    // writeTypedList, so a null list and an empty list stay distinct on the reading side. Any
    // change here needs the matching change in the Parcel constructor.
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(receiptDate, flags);
        dest.writeParcelable(receiptTime, flags);
        dest.writeParcelable(retailerId, flags);
        dest.writeTypedList(products);
        dest.writeTypedList(coupons);
        dest.writeParcelable(total, flags);
        dest.writeParcelable(subtotal, flags);
        dest.writeParcelable(taxes, flags);
        dest.writeParcelable(storeNumber, flags);
        dest.writeParcelable(merchantName, flags);
        dest.writeParcelable(storeAddress, flags);
        dest.writeParcelable(storeCity, flags);
        dest.writeString(blinkReceiptId);
        dest.writeParcelable(storeState, flags);
        dest.writeParcelable(storeZip, flags);
        dest.writeParcelable(storePhone, flags);
        dest.writeParcelable(cashierId, flags);
        dest.writeParcelable(transactionId, flags);
        dest.writeParcelable(registerId, flags);
        dest.writeTypedList(paymentMethods);
        dest.writeParcelable(taxId, flags);
        dest.writeParcelable(mallName, flags);
        dest.writeFloat(ocrConfidence);
        dest.writeString(merchantSource);
        dest.writeByte((byte) (foundTopEdge ? 1 : 0));
        dest.writeByte((byte) (foundBottomEdge ? 1 : 0));
        dest.writeString(eReceiptOrderNumber);
        dest.writeTypedList(shipments);
        dest.writeParcelable(last4Digits, flags);
        dest.writeParcelable(longTransactionId, flags);
        dest.writeByte((byte) (subtotalMatches ? 1 : 0));
        dest.writeString(eReceiptRawHtml);
        dest.writeString(eReceiptShippingAddress);
        dest.writeString(eReceiptEmailProvider);
        dest.writeString(eReceiptEmailId);
        dest.writeByte((byte) (duplicate ? 1 : 0));
        dest.writeParcelable(storeCountry, flags);
        // -1 stands for null. The reading side turns -1 back into null, so a Date of exactly -1
        // milliseconds does not survive as a Date.
        dest.writeLong(receiptDateTime != null ? receiptDateTime.getTime() : -1);
        dest.writeStringList(duplicateBlinkReceiptIds);
        dest.writeParcelable(merchantMatchGuess, flags);
        dest.writeInt(productsPendingLookup);
        dest.writeTypedList(qualifiedPromotions);
        dest.writeTypedList(unqualifiedPromotions);
        // The map is converted to a Bundle for the parcel. On reading, empty values are dropped
        // and an empty result becomes null, so the map read back may not equal this one.
        dest.writeBundle(CollectionUtils.bundle(extendedFields));
        dest.writeParcelable(this.purchaseType, flags);
        dest.writeByte((byte) (this.loyaltyForBanner ? 1 : 0));
        dest.writeParcelable(channel, flags);
        // Same -1 null marker as receiptDateTime.
        dest.writeLong(submissionDate != null ? submissionDate.getTime() : -1);
        dest.writeByte((byte) (eReceiptAuthenticated ? 1 : 0));
        dest.writeString(eReceiptFulfilledBy);
        dest.writeString(eReceiptShippingStatus);
        dest.writeString(eReceiptPOSSystem);
        dest.writeString(eReceiptSubMerchant);
        dest.writeByte((byte) (fraudulent ? 1 : 0));
        dest.writeString(eReceiptOrderStatus);
        dest.writeTypedList(eReceiptComponentEmails);
        dest.writeByte((byte) (eReceipt ? 1 : 0));
        dest.writeTypedList(qualifiedSurveys);
        dest.writeString(barcode);
        dest.writeString(eReceiptMerchantEmail);
        dest.writeString(eReceiptEmailSubject);
        dest.writeFloat(eReceiptShippingCosts);
        dest.writeString(currencyCode);
        dest.writeString(clientMerchantName);
        dest.writeByte((byte) (loyaltyProgram ? 1 : 0));
        // Elements are Integers. A null list here reads back as an empty list, not null.
        dest.writeList(merchantSources);
        dest.writeParcelable(paymentTerminalId, flags);
        dest.writeParcelable(paymentTransactionId, flags);
        // Same Bundle conversion as extendedFields. Entries with empty values do not survive the
        // round trip.
        dest.writeBundle(CollectionUtils.bundle(eReceiptAdditionalFees));
        dest.writeParcelable(tip, flags);
        dest.writeByte((byte) (instacartShopper ? 1 : 0));
        dest.writeParcelable(combinedRawText, flags);
        dest.writeString(rawBasket);
        dest.writeString(rawTripHeader);
        dest.writeString(rawTripFooter);
        dest.writeFloat(cashback);
        dest.writeString(memberNumber);
    }


    /**
     * Raw basket of a receipt
     * @return Returns string
     */
    @Nullable
    public String rawBasket() {
        return this.rawBasket;
    }

    /**
     * Loyalty member number
     * @return Returns string
     */
    @Nullable
    public String memberNumber() {
        return this.memberNumber;
    }

    /**
     * Raw trip header of a receipt
     * @return Returns trip header
     */
    @Nullable
    public String rawTripHeader() {
        return this.rawTripHeader;
    }

    /**
     * Raw trip footer of a receipt
     * @return Returns trip footer
     */
    @Nullable
    public String rawTripFooter() {
        return this.rawTripFooter;
    }

    /**
     * Cashback amount
     * @return Returns amount
     */
    public float cashback() {
        return cashback;
    }

    /**
     * Information that this is a receipt from instacart shopper or not
     * @return Returns true if result is for shopper else false
     */
    public boolean isInstacartShopper() {
        return this.instacartShopper;
    }

    /**
     * Merchant source IDs.
     * @return list of merchant source IDs
     */
    @Nullable
    public List<Integer> merchantSources() {
        // Null is possible only for results made through the Builder. A result read from a parcel
        // always has a list here, empty when nothing or null was written.
        return this.merchantSources;
    }

    /**
     * Information related to loyalty program existence.
     * @return returns true if there is a loyalty program
     * */
    public boolean loyaltyProgram() {
        return this.loyaltyProgram;
    }

    /**
     * The merchant name of the emails that belongs to an eReceipt.
     * @return Returns string
     */
    @Nullable
    public String clientMerchantName() {
        return this.clientMerchantName;
    }

    /**
     * Currency code of the scanned receipt.
     * @return Returns string
     */
    @Nullable
    public String currencyCode() {
        return this.currencyCode;
    }

    /**
     * The subject of the original email from which an eReceipt has been pulled.
     * @return Returns string
     */
    @Nullable
    public String eReceiptEmailSubject() {
        return eReceiptEmailSubject;
    }

    /**
     * The shipping cost of an eReceipt.
     * @return Returns price
     */
    public float eReceiptShippingCosts() {
        return this.eReceiptShippingCosts;
    }

    /**
     * Barcode of the receipt.
     * @return Returns barcode
     */
    @Nullable
    public String barcode() {
        return barcode;
    }

    /**
     * Merchant's support email that belongs to an eReceipt.
     * @return Returns eReceipt merchant email
     */
    @Nullable
    public String eReceiptMerchantEmail() {
        return eReceiptMerchantEmail;
    }

    /**
     * Information whether this is eReceipt or not.
     * @return Returns true if receipt is eReceipt else false
     */
    public boolean eReceipt() {
        return eReceipt;
    }

    /**
     * POS system identification.
     * @return Returns POS system
     */
    @Nullable
    public String eReceiptPOSSystem() {
        return this.eReceiptPOSSystem;
    }

    /**
     * ID of the pass through merchant.
     * @return Returns sub merchant
     */
    @Nullable
    public String eReceiptSubMerchant() {
        return this.eReceiptSubMerchant;
    }

    /**
     * Status of the shipment
     * @return Returns shipping status
     */
    @Nullable
    public String eReceiptShippingStatus() {
        return this.eReceiptShippingStatus;
    }

    /**
     * Name of the fulfillment partner for some orders
     * @return Returns fulfilled by
     */
    @Nullable
    public String eReceiptFulfilledBy() {
        return this.eReceiptFulfilledBy;
    }

    /**
     * Whether the eReceipt email is authenticated.
     * @return Returns eReceipt authentication
     */
    public boolean eReceiptAuthenticated() {
        return this.eReceiptAuthenticated;
    }

    /**
     * Purchase type of the receipt.
     * @return Returns purchase type
     */
    @Nullable
    public StringType purchaseType() {
        return this.purchaseType;
    }

    /**
     * Payment transaction id
     * @return Returns Payment transaction Id
     */
    @Nullable
    public StringType paymentTransactionId() {
        return this.paymentTransactionId;
    }

    /**
     * Raw data received from the OCR.
     * @return Returns combined raw text received by OCR.
     */
    @Nullable
    public StringType combinedRawText() {
        return this.combinedRawText;
    }

    /**
     * Payment terminal id
     * @return Returns Payment terminal Id
     */
    @Nullable
    public StringType paymentTerminalId() {
        return this.paymentTerminalId;
    }

    /**
     * Extra fields extracted from the receipt.
     * @return Returns extended fields
     */
    @Nullable
    public Map<String, String> extendedFields() {
        // After a parcel round trip this is null when the map was empty or held only empty values.
        return this.extendedFields;
    }

    /**
     * Additional fees extracted from the eReceipt.
     * @return Returns additional fees
     */
    @Nullable
    public Map<String, String> eReceiptAdditionalFees() {
        // After a parcel round trip this is null when the map was empty or held only empty values.
        return this.eReceiptAdditionalFees;
    }

    /**
     * Qualified promotions found on a receipt.
     * @return Returns list of promotions
     */
    @Nullable
    public List<Promotion> qualified() {
        return this.qualifiedPromotions;
    }

    /**
     * Not qualified promotions found on a receipt.
     * @return Returns list of promotions
     */
    @Nullable
    public List<Promotion> unqualified() {
        return this.unqualifiedPromotions;
    }

    /**
     * Number of products pending product lookup.
     * @return Returns product pending lookup count
     */
    public int productsPendingLookup() {
        return this.productsPendingLookup;
    }

    /**
     * List of IDs of duplicate receipts if any have been found.
     * @return Returns list of blink receipt ids
     */
    @Nullable
    public List<String> duplicateBlinkReceiptIds() {
        return this.duplicateBlinkReceiptIds;
    }

    /**
     * Receipt date including time.
     * @return Returns date
     */
    @Nullable
    public Date receiptDateTime() {
        // Returns the same Date object that was given to the Builder, so changing it changes this
        // result and every other result sharing it.
        return this.receiptDateTime;
    }

    /**
     * Submission date of the receipt.
     * @param submissionDate {@link Date}.
     * @return {@link ScanResults} object with submission date.
     */
    @NonNull
    public ScanResults submissionDate(@Nullable Date submissionDate) {
        // Changes this instance in place rather than making a copy, and returns this for chaining.
        // Passing null clears the value, which then parcels as -1.
        this.submissionDate = submissionDate;
        return this;
    }

    /**
     * Submission date of the receipt.
     * @return Returns date
     */
    @Nullable
    public Date submissionDate() {
        return this.submissionDate;
    }

    /**
     * Id of the eReceipt's email.
     * @return Returns email id
     */
    @Nullable
    public String eReceiptEmailId() {
        return this.eReceiptEmailId;
    }

    /**
     * Name of the eReceipt's email provider.
     * @return Returns email provider
     */
    @Nullable
    public String eReceiptEmailProvider() {
        return this.eReceiptEmailProvider;
    }

    /**
     * Raw HTML of the eReceipt.
     * @return Returns raw HTML
     */
    @Nullable
    public String eReceiptRawHtml() {
        return this.eReceiptRawHtml;
    }

    /**
     * Shipping address of the shipment.
     * @return Returns shipment address
     */
    @Nullable
    public String eReceiptShippingAddress() {
        return this.eReceiptShippingAddress;
    }

    /**
     * Long transaction id.
     * @return Returns long transaction id
     */
    @Nullable
    public StringType longTransactionId() {
        return this.longTransactionId;
    }

    /**
     * Order number of the shipment.
     * @return Returns order number
     */
    @Nullable
    public String eReceiptOrderNumber() {
        return this.eReceiptOrderNumber;
    }

    /**
     * Status of the order.
     * @return Returns order status
     */
    @Nullable
    public String eReceiptOrderStatus() {
        return this.eReceiptOrderStatus;
    }

    /**
     * Shipments information of the shipment.
     * @return Returns list of order shipments
     */
    @Nullable
    public List<Shipment> shipments() {
        return this.shipments;
    }

    /**
     * The ID of the retailer.
     * @return Returns retailer ID
     */
    @NonNull
    public Retailer retailerId() {
        return this.retailerId;
    }

    /**
     * The list of all products scanned from a receipt.
     * @return List of {@link Product}s.
     */
    @Nullable
    public List<Product> products() {
        // Returns the live list, not a copy. add() appends to this same list, which is also shared
        // with the Builder the result came from.
        return products;
    }

    /**
     * The list of coupons scanned from a receipt.
     * @return List of {@link Coupon}s.
     */
    @Nullable
    public List<Coupon> coupons() {
        return coupons;
    }

    /**
     * Guess of the merchant name
     * @return Returns merchant guess
     */
    @Nullable
    public StringType merchantMatchGuess() {
        return this.merchantMatchGuess;
    }

    /**
     * The date when receipt has been taken, or `null` if it was not found.
     * @return Returns the date.
     */
    @Nullable
    public StringType receiptDate() {
        return receiptDate;
    }

    /**
     * The original date from the receipt, before it was corrected.
     * @return Returns the date from the receipt.
     */
    @Nullable
    public StringType originalReceiptDate() {
        // Null until correctedReceiptDate changes the date, and null again after a parcel round
        // trip because this field is not parceled.
        return _receiptDate;
    }

    /**
     * The time when receipt has been taken, or `null` if it was not found.
     * @return Returns the time.
     */
    @Nullable
    public StringType receiptTime() {
        return receiptTime;
    }


    /**
     * The total amount spent as shown on receipt, or `null` if it was not found.
     * @return Returns the total amount.
     */
    @Nullable
    public FloatType total() {
        return total;
    }

    /**
     * The total tip amount, or `null` if it was not found.
     * @return Total tip amount.
     */
    @Nullable
    public FloatType tip() {
        return tip;
    }

    /**
     * The total amount spent before taxes, or `null` if it was not found.
     * @return Returns the amount.
     */
    @Nullable
    public FloatType subtotal() {
        return subtotal;
    }

    /**
     * The taxes as shown on receipt, or `null` if it was not found.
     * @return Returns the taxes.
     */
    @Nullable
    public FloatType taxes() {
        return taxes;
    }

    /**
     * The store number, or `null` if it was not found.
     * @return Returns the store number.
     */
    @Nullable
    public StringType storeNumber() {
        return storeNumber;
    }

    /**
     * The store merchant name, or `null` if it was not found.
     * @return Returns the merchant name.
     */
    @Nullable
    public StringType merchantName() {
        return merchantName;
    }

    /**
     * The store address, or `null` if it was not found.
     * @return Returns the store address.
     */
    @Nullable
    public StringType storeAddress() {
        return storeAddress;
    }

    /**
     * The store country, or `null` if it was not found.
     * @return Returns the store country.
     */
    @Nullable
    public StringType storeCountry() {
        return storeCountry;
    }

    /**
     * The store city, or `null` if it was not found.
     * @return Returns the store city.
     */
    @Nullable
    public StringType storeCity() {
        return storeCity;
    }

    /**
     * The store state, or `null` if it was not found.
     * @return Returns the store state.
     */
    @Nullable
    public StringType storeState() {
        return storeState;
    }

    /**
     * The store zip code, or `null` if it was not found.
     * @return Returns the store zip code.
     */
    @Nullable
    public StringType storeZip() {
        return storeZip;
    }

    /**
     * The store phone number, or `null` if it was not found.
     * @return Returns the store phone number.
     */
    @Nullable
    public StringType storePhone() {
        return storePhone;
    }

    /**
     * The cashier Id, or `null` if it was not found.
     * @return Returns the cashier Id.
     */
    @Nullable
    public StringType cashierId() {
        return cashierId;
    }

    /**
     * The Transaction Id, or `null` if it was not found.
     * @return Returns the Transaction Id.
     */
    @Nullable
    public StringType transactionId() {
        return transactionId;
    }

    /**
     * The Register Id, or `null` if it was not found.
     * @return Returns the Register Id.
     */
    @Nullable
    public StringType registerId() {
        return registerId;
    }

    /**
     * Payment methods used for purchase, or `null` if it was not found.
     * @return Returns the payment methods list.
     */
    @Nullable
    public List<PaymentMethod> paymentMethods() {
        return paymentMethods;
    }

    /**
     * String representation of unique receipt Id.
     * @return {@link String} value of receipt Id.
     */
    @NonNull
    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    /**
     * Tax Id of the merchant, or `null` if it was not found.
     * @return Returns the tax Id.
     */
    @Nullable
    public StringType taxId() {
        return taxId;
    }

    /**
     * The name of the mall in which current store is placed, or `null` if not found.
     * @return Name of the mall.
     */
    @Nullable
    public StringType mallName() {
        return mallName;
    }

    /**
     * Last 4 digits the credit card.
     * @return Represents last 4 digits of card used for payment.
     */
    @Nullable
    public StringType last4cc() {
        // Returns the last4Digits field; the shorter getter name does not change the value.
        return last4Digits;
    }

    /**
     * Confidence of the OCR result.
     * @return OCR confidence float number.
     */
    public float ocrConfidence() {
        return ocrConfidence;
    }

    /**
     * True if subtotal is read and it matches the sum of itemised products prices.
     * @return `true` if subtotal is found and it matches items prices.
     */
    public boolean subtotalMatches() {
        return this.subtotalMatches;
    }

    /**
     * Merchant source.
     * @return Value of merchant source.
     */
    @Nullable
    public String merchantSource() {
        return this.merchantSource;
    }

    /**
     * True if receipt top edge has been found.
     * @return True if top edge found.
     */
    public boolean foundTopEdge() {
        return foundTopEdge;
    }

    /**
     * True if receipt bottom edge has been found.
     * @return True if bottom edge found.
     */
    public boolean foundBottomEdge() {
        return foundBottomEdge;
    }

    /**
     * True if the receipt is a duplicate.
     * @return True if duplicate.
     */
    public boolean duplicate() {
        return duplicate;
    }

    /**
     * Presents fraud detection on a receipt
     * @return {@code true} if fraudulent receipt found.
     */
    public boolean fraudulent() {
        return this.fraudulent;
    }

    /**
     * True if this is loyalty for some banner.
     * @return True if loyalty for some banner.
     */
    public boolean loyaltyForBanner() {
        return loyaltyForBanner;
    }

    /**
     * Channel of a purchase.
     * @return Information about the channel
     */
    @Nullable
    public StringType channel() {
        return channel;
    }


    /**
     * The list of component emails derived from an eReceipt.
     * @return List of component emails
     */
    @Nullable
    public List<ScanResults> eReceiptComponentEmails() {
        // Each element is a full ScanResults with its own nested components, rebuilt recursively
        // from a parcel.
        return eReceiptComponentEmails;
    }

    /**
     * List of qualified surveys.
     * @return A list of qualified surveys.
     */
    @Nullable
    public List<Survey> qualifiedSurveys() {
        // Although the field is transient, this list is parceled and present after unparceling.
        return this.qualifiedSurveys;
    }

    /**
     * Puts corrected receipt date to {@link ScanResults}. Former receipt date gets stored as
     * {@link #originalReceiptDate()}.
     * @param receiptDate Receipt date that should be set.
     * @return {@link ScanResults} object with corrected receipt date.
     */
    @NonNull
    public ScanResults correctedReceiptDate(@NonNull String receiptDate) {
        // Null or empty input leaves both receiptDate and the original date untouched. Input that
        // equals the current value ignoring case is also a no-op, so repeating the same correction
        // does not overwrite the saved original with itself. Any other value moves the current
        // date into _receiptDate and wraps the new string with 100.0F as the second argument. Each
        // differing correction replaces the saved value: after a scan of "A", a correction to "B"
        // and then to "C", originalReceiptDate() holds "B", not "A".
        if (!StringUtils.isNullOrEmpty(receiptDate)) {
            if (!receiptDate.equalsIgnoreCase(TypeValueUtils.value(this.receiptDate))) {
                this._receiptDate = this.receiptDate;
                this.receiptDate = TypeValueUtils.valueOf(receiptDate,
                        100.0F);
            }
        }
        return this;
    }

    /**
     * Set qualified promotions for receipt.
     * @param promotions Promotions that are qualified.
     * @return {@link ScanResults} object with set qualified promotions.
     */
    @NonNull
    public ScanResults qualified(@NonNull List<Promotion> promotions) {
        // Keeps the caller's list by reference, replacing any list set through the Builder.
        this.qualifiedPromotions = promotions;
        return this;
    }


    /**
     * Set unqualified promotions for receipt.
     * @param promotions Promotions that are not qualified.
     * @return {@link ScanResults} object with set unqualified promotions.
     */
    @NonNull
    public ScanResults unqualified(@NonNull List<Promotion> promotions) {
        // Same as qualified(List): stores the given reference and drops the previous list.
        this.unqualifiedPromotions = promotions;
        return this;
    }

    /**
     * Adds a manually added product to the products of the receipt.
     * @param brand The brand of the product.
     * @param identifier The barcode of the product.
     * @param name The name of the product.
     * @param image Image URL of the product.
     * @param price The total price of the product.
     * @param quantity The quantity of the product.
     */
    @NonNull
    public ScanResults add(@Nullable String brand, @Nullable String identifier,
                           @Nullable String name, @Nullable String image, float price,
                           float quantity) {
        // The product list is created only on the first add to a result that has none, and is
        // non-null afterwards. Otherwise this is the very list set on the Builder, so the append
        // also changes the builder's list and every other ScanResults built from that builder.
        if (products == null) {
            products = new ArrayList<>();
        }

        // Manually added products carry added(true) and go to the end of the list, after the
        // scanned ones. The price is wrapped with 100.0F as the second argument of
        // TypeValueUtils.valueOf. The quantity is wrapped with the one-argument FloatType
        // constructor.
        products.add(Product.newBuilder()
                .brand(brand)
                .upc(identifier)
                .imageUrl(image)
                .productName(name)
                .totalPrice(TypeValueUtils.valueOf(price, 100.0F))
                .quantity(new FloatType(quantity))
                .added(true)
                .build());

        return this;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        // Identity is the retailer plus the receipt id only; products, totals and dates are
        // ignored. Two results for the same retailer that both have a null blinkReceiptId are
        // equal. The retailer is compared by reference, so equal-looking Retailer instances that
        // are different objects make the results unequal. The exact class check rejects any other
        // type, including null.
        if (this == o) return true;
        if (o == null || ScanResults.class != o.getClass()) return false;
        ScanResults that = (ScanResults) o;
        if (retailerId != that.retailerId) return false;
        return Objects.equals(blinkReceiptId, that.blinkReceiptId);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals and must stay in step with it. The hash is 31 *
        // hash(retailerId) + hash(blinkReceiptId), with a null counting as 0. For example, with a
        // null retailer and a null id the hash is 0.
        int result = retailerId != null ? retailerId.hashCode() : 0;
        result = 31 * result + (blinkReceiptId != null ? blinkReceiptId.hashCode() : 0);
        return result;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @NonNull
    @Override
    public String toString() {
        // Prints every field, including the raw HTML, the combined raw text and the nested
        // component emails, so the output can be very long. It also prints _receiptDate, which
        // exists only in memory and is not parceled. cashback is printed inside single quotes like
        // a string.
        return "ScanResults{" +
                "receiptDate=" + receiptDate +
                ", receiptTime=" + receiptTime +
                ", retailerId=" + retailerId +
                ", products=" + products +
                ", coupons=" + coupons +
                ", total=" + total +
                ", tip=" + tip +
                ", subtotal=" + subtotal +
                ", taxes=" + taxes +
                ", storeNumber=" + storeNumber +
                ", merchantName=" + merchantName +
                ", storeAddress=" + storeAddress +
                ", storeCity=" + storeCity +
                ", blinkReceiptId='" + blinkReceiptId + '\'' +
                ", storeState=" + storeState +
                ", storeZip=" + storeZip +
                ", storeCountry=" + storeCountry +
                ", storePhone=" + storePhone +
                ", cashierId=" + cashierId +
                ", transactionId=" + transactionId +
                ", registerId=" + registerId +
                ", paymentMethods=" + paymentMethods +
                ", taxId=" + taxId +
                ", mallName=" + mallName +
                ", last4Digits=" + last4Digits +
                ", ocrConfidence=" + ocrConfidence +
                ", merchantSource='" + merchantSource + '\'' +
                ", foundTopEdge=" + foundTopEdge +
                ", foundBottomEdge=" + foundBottomEdge +
                ", eReceiptOrderNumber='" + eReceiptOrderNumber + '\'' +
                ", eReceiptOrderStatus='" + eReceiptOrderStatus + '\'' +
                ", eReceiptRawHtml='" + eReceiptRawHtml + '\'' +
                ", eReceiptShippingAddress='" + eReceiptShippingAddress + '\'' +
                ", shipments=" + shipments +
                ", longTransactionId=" + longTransactionId +
                ", subtotalMatches=" + subtotalMatches +
                ", eReceiptEmailProvider='" + eReceiptEmailProvider + '\'' +
                ", eReceiptEmailId='" + eReceiptEmailId + '\'' +
                ", eReceiptAuthenticated=" + eReceiptAuthenticated +
                ", instacartShopper=" + instacartShopper +
                ", eReceipt=" + eReceipt +
                ", eReceiptComponentEmails=" + eReceiptComponentEmails +
                ", duplicate=" + duplicate +
                ", fraudulent=" + fraudulent +
                ", receiptDateTime=" + receiptDateTime +
                ", duplicateBlinkReceiptIds=" + duplicateBlinkReceiptIds +
                ", merchantMatchGuess=" + merchantMatchGuess +
                ", productsPendingLookup=" + productsPendingLookup +
                ", qualifiedPromotions=" + qualifiedPromotions +
                ", unqualifiedPromotions=" + unqualifiedPromotions +
                ", extendedFields=" + extendedFields +
                ", eReceiptAdditionalFees=" + eReceiptAdditionalFees +
                ", purchaseType=" + purchaseType +
                ", loyaltyForBanner=" + loyaltyForBanner +
                ", channel=" + channel +
                ", submissionDate=" + submissionDate +
                ", eReceiptFulfilledBy='" + eReceiptFulfilledBy + '\'' +
                ", eReceiptShippingStatus='" + eReceiptShippingStatus + '\'' +
                ", eReceiptPOSSystem='" + eReceiptPOSSystem + '\'' +
                ", eReceiptSubMerchant='" + eReceiptSubMerchant + '\'' +
                ", _receiptDate=" + _receiptDate +
                ", qualifiedSurveys=" + qualifiedSurveys +
                ", barcode='" + barcode + '\'' +
                ", eReceiptMerchantEmail='" + eReceiptMerchantEmail + '\'' +
                ", eReceiptEmailSubject='" + eReceiptEmailSubject + '\'' +
                ", eReceiptShippingCosts=" + eReceiptShippingCosts +
                ", currencyCode='" + currencyCode + '\'' +
                ", clientMerchantName='" + clientMerchantName + '\'' +
                ", loyaltyProgram=" + loyaltyProgram +
                ", merchantSources=" + merchantSources +
                ", paymentTerminalId=" + paymentTerminalId +
                ", paymentTransactionId=" + paymentTransactionId +
                ", combinedRawText=" + combinedRawText +
                ", rawBasket='" + rawBasket + '\'' +
                ", rawTripHeader='" + rawTripHeader + '\'' +
                ", rawTripFooter='" + rawTripFooter + '\'' +
                ", cashback='" + cashback + '\'' +
                ", memberNumber='" + memberNumber + '\'' +
                '}';
    }

    // Parcel needs this to rebuild instances in readParcelable and createTypedArrayList. The
    // Parcel constructor also uses it for nested component emails.
    public static final Creator<ScanResults> CREATOR = new Creator<ScanResults>() {
        @Override
        public ScanResults createFromParcel(Parcel in) {
            return new ScanResults(in);
        }

        @Override
        public ScanResults[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ScanResults[size];
        }
    };

    /**
     * Builder for {@link ScanResults} object.
     */
    public static final class Builder {
        /**
         * Builder fields are public, so callers may set them directly as well as through the
         * fluent setters. build() reads whatever is in them at the time of the call. retailerId
         * starts as Retailer.UNKNOWN, so it stays non-null unless retailerId() is given null.
         */
        @NonNull
        public Retailer retailerId = Retailer.UNKNOWN;
        @Nullable
        public StringType storeNumber, merchantName, storeAddress, storeCity, storeState,
                storeZip, last4Digits, taxId, mallName, receiptDate, receiptTime, storeCountry,
                merchantMatchGuess;
        @Nullable
        public List<Product> products;
        @Nullable
        public List<Coupon> coupons;
        @Nullable
        public FloatType total, tip, subtotal, taxes;
        @Nullable
        public StringType storePhone, cashierId, transactionId, registerId;
        @Nullable
        public StringType paymentTerminalId, paymentTransactionId;
        @Nullable
        public List<PaymentMethod> paymentMethods;
        @Nullable
        public StringType longTransactionId;
        @Nullable
        public List<Promotion> qualifiedPromotions, unqualifiedPromotions;
        @Nullable
        public List<Survey> qualifiedSurveys;
        @Nullable
        public String merchantSource;
        public boolean loyaltyForBanner, loyaltyProgram;
        public boolean instacartShopper;

        @Nullable
        public StringType channel, purchaseType;

        public boolean foundTopEdge, foundBottomEdge, subtotalMatches;
        @Nullable
        public List<Shipment> shipments;
        @Nullable
        public String eReceiptOrderNumber, eReceiptOrderStatus;

        // EReceipt relevant fields
        @Nullable
        public String eReceiptEmailProvider;
        public boolean duplicate;
        @Nullable
        public List<String> duplicateBlinkReceiptIds;
        public int productsPendingLookup;
        public boolean fraudulent;
        public boolean eReceiptAuthenticated ,
        eReceipt;
        @Nullable
        public List<Integer> merchantSources;

        @Nullable
        public StringType combinedRawText;
        @Nullable
        public List<ScanResults> eReceiptComponentEmails;
        @Nullable
        public Map<String, String> extendedFields, eReceiptAdditionalFees;
        @Nullable
        public Date receiptDateTime;

        @Nullable
        public String rawBasket, rawTripHeader, rawTripFooter, clientMerchantName,
                memberNumber;
        @Nullable
        public String blinkReceiptId,
                eReceiptRawHtml,
                eReceiptEmailId,
                eReceiptShippingAddress,
                eReceiptFulfilledBy,
                eReceiptShippingStatus,
                eReceiptPOSSystem,
                eReceiptSubMerchant,
                barcode,
                eReceiptMerchantEmail,
                eReceiptEmailSubject,
                currencyCode
                ;
        /**
         * In this multi-variable declaration only cashback gets -1. ocrConfidence and
         * eReceiptShippingCosts take the Java default of 0. A result built without setting them
         * reports cashback() as -1, but eReceiptShippingCosts() and ocrConfidence() as 0.
         */
        public float ocrConfidence, eReceiptShippingCosts, cashback = -1;

        /**
         * Build {@link ScanResults} object.
         * @return {@link ScanResults} object.
         */
        @NonNull
        public ScanResults build() {
            // Each call makes a new ScanResults from the current field values. Collection and Date
            // fields are handed over by reference, so results built from one builder share those
            // objects.
            return new ScanResults(this);
        }

        /**
         * Add member number
         * @param memberNumber loyalty member number
         * @return this builder
         */
        @NonNull
        public Builder memberNumber(@Nullable String memberNumber){
            this.memberNumber = memberNumber;
            return this;
        }

        /**
         * Sets the list of component emails derived from an eReceipt.
         * @param eReceiptComponentEmails A list of component emails.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptComponentEmails(@Nullable List<ScanResults> eReceiptComponentEmails) {
            this.eReceiptComponentEmails = eReceiptComponentEmails;
            return this;
        }

        /**
         * Sets information that shopping is eReceipt.
         * @param eReceipt True if eReceipt.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceipt(boolean eReceipt) {
            this.eReceipt = eReceipt;
            return this;
        }

        /**
         * Sets the merchant source IDs.
         * @param merchantSources List of merchant source IDs.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder merchantSources(@Nullable List<Integer> merchantSources) {
            this.merchantSources = merchantSources;
            return this;
        }

        /**
         * Set the information related to the loyalty program presence
         * @param loyaltyProgram Boolean indicating whether retailer has loyalty program
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder loyaltyProgram(boolean loyaltyProgram) {
            this.loyaltyProgram = loyaltyProgram;
            return this;
        }

        /**
         * Puts information about the currency in which the receipt is.
         * @param currencyCode Currency code.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder currencyCode(@Nullable String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        /**
         * Puts information about the subject of the original email from which an eReceipt has
         * been pulled.
         * @param subject Email subject from which an eReceipt has been pulled.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptEmailSubject(@Nullable String subject) {
            this.eReceiptEmailSubject = subject;
            return this;
        }

        /**
         * Puts information about the shipping cost of an eReceipt.
         * @param shippingCosts Cost of shipping an eReceipt
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptShippingCosts(float shippingCosts) {
            // Unset, this stays 0, unlike cashback, which defaults to -1.
            this.eReceiptShippingCosts = shippingCosts;
            return this;
        }

        /**
         * Puts information about merchant email that belongs to an eReceipt.
         * @param merchantEmail Merchant email that belongs to an eReceipt.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptMerchantEmail(@Nullable String merchantEmail) {
            this.eReceiptMerchantEmail = merchantEmail;
            return this;
        }

        /**
         * Puts the barcode of the receipt.
         * @param barcode Barcode.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder barcode(@Nullable String barcode) {
            this.barcode = barcode;
            return this;
        }

        /**
         * Puts information about the purchase type.
         * @param purchaseType Purchase type of a receipt.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder purchaseType(@Nullable StringType purchaseType) {
            this.purchaseType = purchaseType;
            return this;
        }

        /**
         * Puts additional fees extracted from the eReceipt.
         * @param eReceiptAdditionalFees Additional fees extracted from the eReceipt.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptAdditionalFees(@Nullable Map<String, String> eReceiptAdditionalFees) {
            this.eReceiptAdditionalFees = eReceiptAdditionalFees;
            return this;
        }

        /**
         * Put extra fields to {@link ScanResults}.
         * @param extendedFields fields that should be put to {@link ScanResults}.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder extendedFields(@Nullable Map<String, String> extendedFields) {
            this.extendedFields = extendedFields;
            return this;
        }

        /**
         * Put qualified promotions to {@link ScanResults}.
         * @param promotions Promotions that are qualified.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder qualifiedPromotions(@Nullable List<Promotion> promotions) {
            this.qualifiedPromotions = promotions;
            return this;
        }

        /**
         * Put unqualified promotions to {@link ScanResults}.
         * @param promotions Promotions that are not qualified.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder unQualifiedPromotions(@Nullable List<Promotion> promotions) {
            this.unqualifiedPromotions = promotions;
            return this;
        }

        /**
         * Puts number of products pending product lookup.
         * @param productsPendingLookup Number of products pending product lookup.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder productsPendingLookup(int productsPendingLookup) {
            this.productsPendingLookup = productsPendingLookup;
            return this;
        }

        /**
         * Puts unique ids of duplicate receipts.
         * @param duplicateBlinkReceiptIds List of unique ids of duplicate receipts.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder duplicateBlinkReceiptIds(@Nullable List<String> duplicateBlinkReceiptIds) {
            this.duplicateBlinkReceiptIds = duplicateBlinkReceiptIds;
            return this;
        }

        /**
         * Puts receipt date including time.
         * @param receiptDateTime Receipt date.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder receiptDateTime(@Nullable Date receiptDateTime) {
            this.receiptDateTime = receiptDateTime;
            return this;
        }

        /**
         * Puts information that this is duplicate e-receipt or not.
         * @param duplicate True if eReceipt is duplicate.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder duplicate(boolean duplicate) {
            this.duplicate = duplicate;
            return this;
        }
        /**
         * Puts payment terminal id.
         * @param paymentTerminalId {@link StringType}.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public  Builder paymentTerminalId(@Nullable StringType paymentTerminalId){
            this.paymentTerminalId = paymentTerminalId;
            return this;
        }
        /**
         * Puts payment transaction id to {@link ScanResults}.
         * @param paymentTransactionId {@link StringType}.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public  Builder paymentTransactionId(@Nullable StringType paymentTransactionId){
            this.paymentTransactionId = paymentTransactionId;
            return this;
        }

        /**
         * Puts information that this is probably fraudulent e-receipt or not.
         * @param fraudulent True if eReceipt is fraudulent.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder fraudulent(boolean fraudulent) {
            this.fraudulent = fraudulent;
            return this;
        }

        /**
         * Puts information about the subtotal.
         * @param subtotalMatches is subtotal equal to sum of products
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder subtotalMatches(boolean subtotalMatches) {
            this.subtotalMatches = subtotalMatches;
            return this;
        }

        /**
         * Puts information about the bottom edge.
         * @param foundBottomEdge is bottom edge found
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder foundBottomEdge(boolean foundBottomEdge) {
            this.foundBottomEdge = foundBottomEdge;
            return this;
        }

        /**
         * Puts information about the top edge.
         * @param foundTopEdge is top edge found
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder foundTopEdge(boolean foundTopEdge) {
            this.foundTopEdge = foundTopEdge;
            return this;
        }

        /**
         * Put receipt date to {@link ScanResults}.
         * @param receiptDate Receipt date.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder receiptDate(@Nullable StringType receiptDate) {
            this.receiptDate = receiptDate;
            return this;
        }

        /**
         * Put receipt time to {@link ScanResults}.
         * @param receiptTime Receipt time.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder receiptTime(@Nullable StringType receiptTime) {
            this.receiptTime = receiptTime;
            return this;
        }

        /**
         * Put merchant source to {@link ScanResults}.
         * @param merchantSource Merchant source.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder merchantSource(@Nullable String merchantSource) {
            this.merchantSource = merchantSource;
            return this;
        }

        /**
         * Put instacart shopper flag to {@link ScanResults}.
         * @param instacartShopper Instacart shopper.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder instacartShopper(boolean instacartShopper) {
            this.instacartShopper = instacartShopper;
            return this;
        }

        /**
         * Put list of products to {@link ScanResults}.
         * @param products List of products.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder products(@Nullable List<Product> products) {
            // The list is kept by reference. ScanResults.add on a built result appends to this
            // same list.
            this.products = products;
            return this;
        }

        /**
         * Put retailer ID to {@link ScanResults}.
         * @param retailerId Retailer ID.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder retailerId(@NonNull Retailer retailerId) {
            // Replaces the Retailer.UNKNOWN default. Passing null gives a result whose
            // retailerId() is null despite its annotation.
            this.retailerId = retailerId;
            return this;
        }

        /**
         * Put loyalty for banner to {@link ScanResults}.
         * @param loyaltyForBanner Loyalty for banner.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder loyaltyForBanner(boolean loyaltyForBanner) {
            this.loyaltyForBanner = loyaltyForBanner;
            return this;
        }

        /**
         * Put list of coupons to {@link ScanResults}.
         * @param coupons List of coupons.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder coupons(@Nullable List<Coupon> coupons) {
            this.coupons = coupons;
            return this;
        }

        /**
         * Puts information about the tip.
         * @param tip tip amount of receipt
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder tip(@Nullable FloatType tip) {
            this.tip = tip;
            return this;
        }

        /**
         * Puts information about the total amount spent.
         * @param total total amount of receipt
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder total(@Nullable FloatType total) {
            this.total = total;
            return this;
        }

        /**
         * Puts information about the longTransactionId.
         * @param longTransactionId long transaction id
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder longTransactionId(@Nullable StringType longTransactionId ) {
            this.longTransactionId = longTransactionId;
            return this;
        }

        /**
         * Puts information about the subTotal amount spent.
         * @param subtotal subTotal amount of receipt
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder subTotal(@Nullable FloatType subtotal) {
            this.subtotal = subtotal;
            return this;
        }

        /**
         * Puts information about the taxes.
         * @param taxes float type taxes amount
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder taxes(@Nullable FloatType taxes) {
            this.taxes = taxes;
            return this;
        }

        /**
         * Puts information about the combined raw text.
         * @param combinedRawText {@link StringType}.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder combinedRawText(@Nullable StringType combinedRawText) {
            this.combinedRawText = combinedRawText;
            return this;
        }
        /**
         * Put store number from receipt to {@link ScanResults}.
         * @param storeNumber String type store number.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder storeNumber(@Nullable StringType storeNumber) {
            this.storeNumber = storeNumber;
            return this;
        }

        /**
         * Put the guess of the merchant name.
         * @param merchantMatchGuess String type merchant guess.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder merchantMatchGuess(@Nullable StringType merchantMatchGuess) {
            this.merchantMatchGuess = merchantMatchGuess;
            return this;
        }

        /**
         * Put merchant name to {@link ScanResults}.
         * @param merchantName Merchant name.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder merchantName(@Nullable StringType merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        /**
         * Put store full address to {@link ScanResults}.
         * @param storeAddress Store address.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder storeAddress(@Nullable StringType storeAddress) {
            this.storeAddress = storeAddress;
            return this;
        }

        /**
         * Put store city name to {@link ScanResults}.
         * @param storeCity Store city name.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder storeCity(@Nullable StringType storeCity) {
            this.storeCity = storeCity;
            return this;
        }

        /**
         * Puts a unique identifier for consumer transaction.
         * @param blinkReceiptId just a {@link String}.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder blinkReceiptId(@Nullable String blinkReceiptId ) {
            this.blinkReceiptId = blinkReceiptId;
            return this;
        }

        /**
         * Put store state code to {@link ScanResults}.
         * @param storeState Store state code.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder storeState(@Nullable StringType storeState) {
            this.storeState = storeState;
            return this;
        }

        /**
         * Put store zip code to {@link ScanResults}.
         * @param storeZip Store zip code.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder storeZip(@Nullable StringType storeZip) {
            this.storeZip = storeZip;
            return this;
        }

        /**
         * Put store country to {@link ScanResults}.
         * @param storeCountry Store country.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder storeCountry(@Nullable StringType storeCountry) {
            this.storeCountry = storeCountry;
            return this;
        }

        /**
         * Put store phone number to {@link ScanResults}.
         * @param storePhone Phone number.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder storePhone(@Nullable StringType storePhone) {
            this.storePhone = storePhone;
            return this;
        }

        /**
         * Puts information about the cashierId of the transaction.
         * @param cashierId {@link StringType}.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder cashierId(@Nullable StringType cashierId) {
            this.cashierId = cashierId;
            return this;
        }

        /**
         * Puts information about the transactionId of the transaction.
         * @param transactionId {@link StringType}.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder transactionId(@Nullable StringType transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        /**
         * Puts information about the register Id of the transaction.
         * @param registerId {@link StringType}.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder registerId(@Nullable StringType registerId) {
            this.registerId = registerId;
            return this;
        }

        /**
         * Puts information about the payment methods used for purchase.
         * @param paymentMethods Payment methods list.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder paymentMethods(@Nullable List<PaymentMethod> paymentMethods) {
            this.paymentMethods = paymentMethods;
            return this;
        }

        /**
         * Put tax identifier of the merchant to {@link ScanResults}.
         * @param taxId Tax identifier.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder taxId(@Nullable StringType taxId) {
            this.taxId = taxId;
            return this;
        }

        /**
         * Put mall name to {@link ScanResults}.
         * @param mallName Mall name.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder mallName(@Nullable StringType mallName) {
            this.mallName = mallName;
            return this;
        }

        /**
         * Put OCR confidence to {@link ScanResults}.
         * @param ocrConfidence OCR confidence.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder ocrConfidence(float ocrConfidence) {
            // Unset, this stays 0.
            this.ocrConfidence = ocrConfidence;
            return this;
        }

        /**
         * Set the order number for electronic receipt purchase.
         * @param eReceiptOrderNumber  electronic receipt order number.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptOrderNumber(@Nullable String eReceiptOrderNumber){
            this.eReceiptOrderNumber = eReceiptOrderNumber;
            return this;
        }

        /**
         * Set the order status for electronic receipt purchase.
         * @param eReceiptOrderStatus  electronic receipt order status.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptOrderStatus(@Nullable String eReceiptOrderStatus){
            this.eReceiptOrderStatus = eReceiptOrderStatus;
            return this;
        }

        /**
         * Set the merchant name of the emails that belongs to an eReceipt
         * @param clientMerchantName merchant name.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder clientMerchantName(@Nullable String clientMerchantName){
            this.clientMerchantName = clientMerchantName;
            return this;
        }

        /**
         * Set the name of the fulfillment partner for eReceipts
         * @param eReceiptFulfilledBy name of partner that fulfilled eReceipt.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptFulfilledBy(@Nullable String eReceiptFulfilledBy){
            this.eReceiptFulfilledBy = eReceiptFulfilledBy;
            return this;
        }

        /**
         * Set the flag whether the eReceipt email is authenticated.
         * @param eReceiptAuthenticated indicates whether eReceipt is authenticated.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptAuthenticated(boolean eReceiptAuthenticated){
            this.eReceiptAuthenticated = eReceiptAuthenticated;
            return this;
        }

        /**
         * Set the POS system to identify from which POS came the eReceipt
         * @param eReceiptPOSSystem POS system.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptPOSSystem(@Nullable String eReceiptPOSSystem){
            this.eReceiptPOSSystem = eReceiptPOSSystem;
            return this;
        }

        /**
         * Set the ID of the pass through merchant if there is such present on eReceipt
         * @param eReceiptSubMerchant  pass through merchant.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptSubMerchant(@Nullable String eReceiptSubMerchant){
            this.eReceiptSubMerchant = eReceiptSubMerchant;
            return this;
        }

        /**
         * Set the status of the shipment at an order level.
         * @param eReceiptShippingStatus shipping status.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptShippingStatus(@Nullable String eReceiptShippingStatus){
            this.eReceiptShippingStatus = eReceiptShippingStatus;
            return this;
        }

        /**
         * Set in order to know which email provider eReceipt came.
         * @param eReceiptEmailProvider e receipt email provider.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptEmailProvider(@Nullable String eReceiptEmailProvider){
            this.eReceiptEmailProvider = eReceiptEmailProvider;
            return this;
        }

        /**
         * Set a raw HTML of an eReceipt.
         * @param eReceiptRawHtml raw html of eReceipt.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptRawHtml(@Nullable String eReceiptRawHtml){
            this.eReceiptRawHtml = eReceiptRawHtml;
            return this;
        }

        /**
         * Set the eReceipt email id.
         * @param eReceiptEmailId eReceipt email id.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptEmailId(@Nullable String eReceiptEmailId){
            this.eReceiptEmailId = eReceiptEmailId;
            return this;
        }

        /**
         * Set the eReceipt shipping address.
         * @param eReceiptShippingAddress eReceipt shipping address.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder eReceiptShippingAddress(@Nullable String eReceiptShippingAddress){
            this.eReceiptShippingAddress = eReceiptShippingAddress;
            return this;
        }

        /**
         * Set the shipment information of the eReceipt.
         * @param shipments eReceipt shipments.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder shipments(@Nullable List<Shipment> shipments){
            this.shipments = shipments;
            return this;
        }

        /**
         * Set the last4digits of the credit card.
         * @param last4digits last 4 digits of card.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder last4Digits(@Nullable StringType last4digits){
            this.last4Digits = last4digits;
            return this;
        }

        /**
         * Set the channel of the purchase.
         * @param channel Channel type.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder channel(@Nullable StringType channel){
            this.channel = channel;
            return this;
        }

        /**
         * Puts all the qualified surveys for the current user.
         * @param qualifiedSurveys A list of user's qualified surveys.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder qualifiedSurveys(@Nullable List<Survey> qualifiedSurveys) {
            this.qualifiedSurveys = qualifiedSurveys;
            return this;
        }

        /**
         * Puts raw basket of the receipt
         * @param rawBasket raw basket.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder rawBasket(@Nullable String rawBasket) {
            this.rawBasket = rawBasket;
            return this;
        }

        /**
         * Puts raw trip header of the receipt
         * @param rawTripHeader raw trip header.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder rawTripHeader(@Nullable String rawTripHeader) {
            this.rawTripHeader = rawTripHeader;
            return this;
        }

        /**
         * Puts raw trip footer of the receipt
         * @param rawTripFooter raw trip footer.
         * @return {@link ScanResults.Builder}.
         */
        @NonNull
        public Builder rawTripFooter(@Nullable String rawTripFooter) {
            this.rawTripFooter = rawTripFooter;
            return this;
        }

        /**
         * Puts price of cashback
         * @param cashback float price.
         */
        @NonNull
        public Builder cashback(float cashback) {
            // Overrides the -1 default that an unset cashback keeps.
            this.cashback = cashback;
            return this;
        }

        /**
         * The static getters below are plain reads of builder fields, used by the ScanResults
         * constructor. Each returns the field itself, so collections and Dates are not copied.
         */
        public static boolean getInstacartShopper(Builder builder) {
            return builder.instacartShopper;
        }

        public static StringType getPaymentTerminalId(Builder builder) {
            return builder.paymentTerminalId;
        }

        public static List<Integer> getMerchantSources(Builder builder) {
            return builder.merchantSources;
        }

        public static StringType getPaymentTransactionId(Builder builder) {
            return builder.paymentTransactionId;
        }

        public static StringType getCombinedRawText(Builder builder) {
            return builder.combinedRawText;
        }

        public static StringType getReceiptDate(Builder builder) {
            return builder.receiptDate;
        }

        public static StringType getReceiptTime(Builder builder) {
            return builder.receiptTime;
        }

        public static String getMerchantSource(Builder builder) {
            return builder.merchantSource;
        }

        public static Retailer getRetailerId(Builder builder) {
            return builder.retailerId;
        }

        public static List<Product> getProducts(Builder builder) {
            return builder.products;
        }

        public static List<Coupon> getCoupons(Builder builder) {
            return builder.coupons;
        }

        public static FloatType getTotal(Builder builder) {
            return builder.total;
        }

        public static FloatType getTip(Builder builder) {
            return builder.tip;
        }

        public static FloatType getSubtotal(Builder builder) {
            return builder.subtotal;
        }

        public static FloatType getTaxes(Builder builder) {
            return builder.taxes;
        }

        public static StringType getStoreNumber(Builder builder) {
            return builder.storeNumber;
        }

        public static StringType getMerchantName(Builder builder) {
            return builder.merchantName;
        }

        public static StringType getStoreAddress(Builder builder) {
            return builder.storeAddress;
        }

        public static StringType getStoreCity(Builder builder) {
            return builder.storeCity;
        }

        public static String getBlinkReceiptId(Builder builder) {
            return builder.blinkReceiptId;
        }

        public static StringType getStoreState(Builder builder) {
            return builder.storeState;
        }

        public static StringType getStoreZip(Builder builder) {
            return builder.storeZip;
        }

        public static StringType getStorePhone(Builder builder) {
            return builder.storePhone;
        }

        public static StringType getCashierId(Builder builder) {
            return builder.cashierId;
        }

        public static StringType getTransactionId(Builder builder) {
            return builder.transactionId;
        }

        public static StringType getRegisterId(Builder builder) {
            return builder.registerId;
        }

        public static List<PaymentMethod> getPaymentMethods(Builder builder) {
            return builder.paymentMethods;
        }

        public static StringType getTaxId(Builder builder) {
            return builder.taxId;
        }

        public static StringType getMallName(Builder builder) {
            return builder.mallName;
        }

        public static StringType getLast4Digits(Builder builder) {
            return builder.last4Digits;
        }

        public static float getOcrConfidence(Builder builder) {
            return builder.ocrConfidence;
        }

        public static boolean getFoundTopEdge(Builder builder) {
            return builder.foundTopEdge;
        }

        public static boolean getFoundBottomEdge(Builder builder) {
            return builder.foundBottomEdge;
        }

        public static String getEReceiptOrderNumber(Builder builder) {
            return builder.eReceiptOrderNumber;
        }

        public static String getEReceiptOrderStatus(Builder builder) {
            return builder.eReceiptOrderStatus;
        }

        public static List<Shipment> getShipments(Builder builder) {
            return builder.shipments;
        }

        public static StringType getLongTransactionId(Builder builder) {
            return builder.longTransactionId;
        }

        public static boolean getSubtotalMatches(Builder builder) {
            return builder.subtotalMatches;
        }

        public static String getEReceiptRawHtml(Builder builder) {
            return builder.eReceiptRawHtml;
        }

        public static String getEReceiptShippingAddress(Builder builder) {
            return builder.eReceiptShippingAddress;
        }

        public static String getEReceiptEmailProvider(Builder builder) {
            return builder.eReceiptEmailProvider;
        }

        public static String getEReceiptEmailId(Builder builder) {
            return builder.eReceiptEmailId;
        }

        public static boolean getDuplicate(Builder builder) {
            return builder.duplicate;
        }

        public static boolean getFraudulent(Builder builder) {
            return builder.fraudulent;
        }

        public static StringType getStoreCountry(Builder builder) {
            return builder.storeCountry;
        }

        public static Date getReceiptDateTime(Builder builder) {
            return builder.receiptDateTime;
        }

        public static List<String> getDuplicateBlinkReceiptIds(Builder builder) {
            return builder.duplicateBlinkReceiptIds;
        }

        public static StringType getMerchantMatchGuess(Builder builder) {
            return builder.merchantMatchGuess;
        }

        public static int getProductsPendingLookup(Builder builder) {
            return builder.productsPendingLookup;
        }

        public static List<Promotion> getQualifiedPromotions(Builder builder) {
            return builder.qualifiedPromotions;
        }

        public static List<Promotion> getUnqualifiedPromotions(Builder builder) {
            return builder.unqualifiedPromotions;
        }

        public static Map<String, String> getExtendedFields(Builder builder) {
            return builder.extendedFields;
        }

        public static Map<String, String> getEReceiptAdditionalFees(Builder builder) {
            return builder.eReceiptAdditionalFees;
        }

        public static StringType getPurchaseType(Builder builder) {
            return builder.purchaseType;
        }

        public static boolean getLoyaltyForBanner(Builder builder) {
            return builder.loyaltyForBanner;
        }

        public static StringType getChannel(Builder builder) {
            return builder.channel;
        }

        public static boolean getEReceiptAuthenticated(Builder builder) {
            return builder.eReceiptAuthenticated;
        }

        public static String getEReceiptFulfilledBy(Builder builder) {
            return builder.eReceiptFulfilledBy;
        }

        public static String getEReceiptShippingStatus(Builder builder) {
            return builder.eReceiptShippingStatus;
        }

        public static String getEReceiptPOSSystem(Builder builder) {
            return builder.eReceiptPOSSystem;
        }

        public static String getEReceiptSubMerchant(Builder builder) {
            return builder.eReceiptSubMerchant;
        }

        public static List<ScanResults> getEReceiptComponentEmails(Builder builder) {
            return builder.eReceiptComponentEmails;
        }

        public static boolean getEReceipt(Builder builder) {
            return builder.eReceipt;
        }

        public static List<Survey> getQualifiedSurveys(Builder builder) {
            return builder.qualifiedSurveys;
        }

        public static String getBarcode(Builder builder) {
            return builder.barcode;
        }

        public static String getEReceiptMerchantEmail(Builder builder) {
            return builder.eReceiptMerchantEmail;
        }


        public static String getEReceiptEmailSubject(Builder builder) {
            return builder.eReceiptEmailSubject;
        }

        public static float getEReceiptShippingCosts(Builder builder) {
            return builder.eReceiptShippingCosts;
        }

        public static String getCurrencyCode(Builder builder) {
            return builder.currencyCode;
        }

        public static String getClientMerchantName(Builder builder) {
            return builder.clientMerchantName;
        }

        public static boolean getLoyaltyProgram(Builder builder) {
            return builder.loyaltyProgram;
        }

        public static String getRawBasket(Builder builder) {
            return builder.rawBasket;
        }

        public static String getRawTripHeader(Builder builder) {
            return builder.rawTripHeader;
        }

        public static String getRawTripFooter(Builder builder) {
            return builder.rawTripFooter;
        }

        public static float getCashback(Builder builder) {
            return builder.cashback;
        }

        public static String getMemberNumber(Builder builder) {
            return builder.memberNumber;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints the builder's current field values. The fields are public and mutable, so the
            // output reflects whatever was set last, directly or through a setter.
            return "Builder{" +
                    "retailerId=" + retailerId +
                    ", products=" + products +
                    ", coupons=" + coupons +
                    ", total=" + total +
                    ", tip=" + tip +
                    ", subtotal=" + subtotal +
                    ", taxes=" + taxes +
                    ", combinedRawText=" + combinedRawText +
                    ", storeNumber=" + storeNumber +
                    ", merchantName=" + merchantName +
                    ", storeAddress=" + storeAddress +
                    ", storeCity=" + storeCity +
                    ", blinkReceiptId='" + blinkReceiptId + '\'' +
                    ", storeState=" + storeState +
                    ", storeZip=" + storeZip +
                    ", storePhone=" + storePhone +
                    ", cashierId=" + cashierId +
                    ", transactionId=" + transactionId +
                    ", registerId=" + registerId +
                    ", paymentMethods=" + paymentMethods +
                    ", taxId=" + taxId +
                    ", mallName=" + mallName +
                    ", last4Digits=" + last4Digits +
                    ", ocrConfidence=" + ocrConfidence +
                    ", merchantSource='" + merchantSource + '\'' +
                    ", receiptDate=" + receiptDate +
                    ", receiptTime=" + receiptTime +
                    ", storeCountry=" + storeCountry +
                    ", foundBottomEdge=" + foundBottomEdge +
                    ", foundTopEdge=" + foundTopEdge +
                    ", eReceiptOrderNumber='" + eReceiptOrderNumber + '\'' +
                    ", eReceiptOrderStatus='" + eReceiptOrderStatus + '\'' +
                    ", eReceiptRawHtml='" + eReceiptRawHtml + '\'' +
                    ", eReceiptEmailProvider='" + eReceiptEmailProvider + '\'' +
                    ", eReceiptShippingAddress='" + eReceiptShippingAddress + '\'' +
                    ", eReceiptEmailId='" + eReceiptEmailId + '\'' +
                    ", shipments=" + shipments +
                    ", longTransactionId=" + longTransactionId +
                    ", subtotalMatches=" + subtotalMatches +
                    ", duplicate=" + duplicate +
                    ", paymentTerminalId=" + paymentTerminalId +
                    ", paymentTransactionId=" + paymentTransactionId +
                    ", fraudulent=" + fraudulent +
                    ", receiptDateTime=" + receiptDateTime +
                    ", duplicateBlinkReceiptIds=" + duplicateBlinkReceiptIds +
                    ", merchantMatchGuess=" + merchantMatchGuess +
                    ", productsPendingLookup=" + productsPendingLookup +
                    ", qualifiedPromotions=" + qualifiedPromotions +
                    ", unqualifiedPromotions=" + unqualifiedPromotions +
                    ", extendedFields=" + extendedFields +
                    ", eReceiptAdditionalFees=" + eReceiptAdditionalFees +
                    ", purchaseType=" + purchaseType +
                    ", loyaltyForBanner=" + loyaltyForBanner +
                    ", channel=" + channel +
                    ", eReceiptAuthenticated=" + eReceiptAuthenticated +
                    ", eReceiptFulfilledBy='" + eReceiptFulfilledBy + '\'' +
                    ", eReceiptShippingStatus='" + eReceiptShippingStatus + '\'' +
                    ", eReceiptPOSSystem='" + eReceiptPOSSystem + '\'' +
                    ", eReceiptSubMerchant='" + eReceiptSubMerchant + '\'' +
                    ", eReceiptComponentEmails=" + eReceiptComponentEmails +
                    ", eReceipt=" + eReceipt +
                    ", qualifiedSurveys=" + qualifiedSurveys +
                    ", barcode='" + barcode + '\'' +
                    ", eReceiptMerchantEmail='" + eReceiptMerchantEmail + '\'' +
                    ", eReceiptEmailSubject='" + eReceiptEmailSubject + '\'' +
                    ", eReceiptShippingCosts=" + eReceiptShippingCosts +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", clientMerchantName='" + clientMerchantName + '\'' +
                    ", loyaltyProgram=" + loyaltyProgram +
                    ", merchantSources=" + merchantSources +
                    ", instacartShopper=" + instacartShopper +
                    ", rawBasket='" + rawBasket + '\'' +
                    ", rawTripHeader='" + rawTripHeader + '\'' +
                    ", rawTripFooter='" + rawTripFooter + '\'' +
                    ", cashback='" + cashback + '\'' +
                    ", memberNumber='" + memberNumber + '\'' +
                    '}';
        }
    }
}
