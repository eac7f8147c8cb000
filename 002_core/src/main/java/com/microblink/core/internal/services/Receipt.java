/*
 * Read-only Gson model of one receipt record, nested in ReceiptInfo, with its products, images and
 * qualified promotions as nested lists. Fields are set only by deserialization; there are no
 * setters, and each getter returns the stored field. Primitive fields fall back to 0, 0.0 or false
 * when their key is missing, so a zero id or a false pvpCallSucceeded cannot be told apart from an
 * absent key, while boxed Float amounts and object fields stay null. Fields and getters are
 * interleaved; the key in each @SerializedName, not the declaration position, decides which JSON
 * value lands where.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Receipt {
    @Nullable
    public String channel() {
        return channel;
    }

    @SerializedName("channel")
    private String channel;

    @Nullable
    public String taxId() {
        return taxId;
    }

    @SerializedName("tax_id")
    private String taxId;

    @Nullable
    public String phoneNumber() {
        return phoneNumber;
    }

    @SerializedName("phone_number")
    private String phoneNumber;

    /**
     * Boxed Float, so a receipt with no taxes key gives null rather than 0.0, which stays distinct
     * from a real zero tax.
     */
    @Nullable
    public Float taxes() {
        return taxes;
    }

    @SerializedName("taxes")
    @Nullable
    private Float taxes;

    @Nullable
    public Float total() {
        return total;
    }

    @SerializedName("total")
    @Nullable
    private Float total;

    /**
     * Primitive int, so a missing key reads as 0.
     */
    public int framesTimedOut() {
        return framesTimedOut;
    }

    @SerializedName("frames_timed_out")
    private int framesTimedOut;

    /**
     * Null when the receipt_images key is absent; an empty JSON array gives an empty list instead.
     */
    @Nullable
    public List<ReceiptImage> images() {
        return images;
    }

    @SerializedName("receipt_images")
    private List<ReceiptImage> images;

    /**
     * Each entry may itself hold subproducts, so this list is the top level of a product tree.
     */
    @Nullable
    public List<ReceiptProduct> products() {
        return products;
    }

    @SerializedName("product_receipts")
    private List<ReceiptProduct> products;
    /**
     * The primitive id reads 0 when the key is missing.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("banner_id")
    private int bannerId;
    @SerializedName("device_id")
    private long deviceId;
    @SerializedName("purchased_date")
    private String purchasedDate;
    @SerializedName("purchased_time")
    private String purchasedTime;
    @SerializedName("product_count")
    private int productCount;
    /**
     * Boxed like total and taxes, so a missing subtotal is null, not 0.0.
     */
    @SerializedName("subtotal")
    @Nullable
    private Float subtotal;
    /**
     * latitude and longitude are primitive doubles, so a missing key gives 0.0, which is
     * indistinguishable from a real coordinate on the equator or prime meridian.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("store_location_number")
    private String storeLocationNumber;
    @SerializedName("cashier_id")
    private String cashierId;
    @SerializedName("cashier_name")
    private String cashierName;
    @SerializedName("register_id")
    private String registerId;
    @SerializedName("frame_count")
    private int frameCount;
    /**
     * Primitive double, so it reads 0.0 when the key is absent.
     */
    @SerializedName("session_length")
    private double sessionLength;
    @SerializedName("blink_receipt_id")
    private String blinkReceiptId;
    @SerializedName("barcode")
    private String barcode;
    /**
     * Kept as text, so a value such as "0421" keeps its leading zero.
     */
    @SerializedName("last_4_cc")
    private String last4cc;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("merchant_name")
    private String merchantName;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("zip_code")
    private String zipCode;
    @SerializedName("card_issuer")
    private String cardIssuer;
    @SerializedName("scan_settings")
    private String scanSettings;
    @SerializedName("client_user_id")
    private String clientUserId;
    /**
     * Reads false both when the key is false and when it is absent.
     */
    @SerializedName("pvp_call_succeeded")
    private boolean pvpCallSucceeded;
    @SerializedName("card_type")
    private String cardType;
    /**
     * Primitive count, defaulting to 0 when the key is missing.
     */
    @SerializedName("products_pending_lookup")
    private int productsPendingLookup;
    @SerializedName("linux_failed_message")
    private String linuxFailedMessage;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("sdk_version")
    private String sdkVersion;

    @Nullable
    public List<ReceiptPromotion> qualifiedPromotions() {
        return qualifiedPromotions;
    }

    /**
     * Concatenates every field, and the nested lists call their own toString in turn, so the
     * output covers all products, images and promotions.
     */
    @Override
    public String toString() {
        return "Receipt{" +
            "id=" + id +
            ", bannerId=" + bannerId +
            ", deviceId=" + deviceId +
            ", date='" + purchasedDate + '\'' +
            ", time='" + purchasedTime + '\'' +
            ", productCount=" + productCount +
            ", subtotal=" + subtotal +
            ", latitude=" + latitude +
            ", longitude=" + longitude +
            ", transactionId='" + transactionId + '\'' +
            ", storeLocationNumber='" + storeLocationNumber + '\'' +
            ", cashierId='" + cashierId + '\'' +
            ", cashierName='" + cashierName + '\'' +
            ", registerId='" + registerId + '\'' +
            ", frameCount=" + frameCount +
            ", sessionLength=" + sessionLength +
            ", blinkReceiptId='" + blinkReceiptId + '\'' +
            ", barcode='" + barcode + '\'' +
            ", last4cc='" + last4cc + '\'' +
            ", paymentMethod='" + paymentMethod + '\'' +
            ", merchantName='" + merchantName + '\'' +
            ", address='" + address + '\'' +
            ", city='" + city + '\'' +
            ", state='" + state + '\'' +
            ", zipCode='" + zipCode + '\'' +
            ", cardIssuer='" + cardIssuer + '\'' +
            ", scanSettings='" + scanSettings + '\'' +
            ", clientUserId='" + clientUserId + '\'' +
            ", pvpCallSucceeded=" + pvpCallSucceeded +
            ", cardType='" + cardType + '\'' +
            ", productsPendingLookup=" + productsPendingLookup +
            ", linuxFailedMessage='" + linuxFailedMessage + '\'' +
            ", countryCode='" + countryCode + '\'' +
            ", sdkVersion='" + sdkVersion + '\'' +
            ", products=" + products +
            ", images=" + images +
            ", framesTimedOut=" + framesTimedOut +
            ", total=" + total +
            ", taxes=" + taxes +
            ", phoneNumber='" + phoneNumber + '\'' +
            ", taxId='" + taxId + '\'' +
            ", channel='" + channel + '\'' +
            ", qualifiedPromotions=" + qualifiedPromotions +
            '}';
    }

    /**
     * Declared after toString, yet mapped like any other field, since Gson matches by the
     * annotated key and not by position.
     */
    @SerializedName("qualified_promotions")
    private List<ReceiptPromotion> qualifiedPromotions;

    public long id() {
        return id;
    }

    public int bannerId() {
        return bannerId;
    }

    public long deviceId() {
        return deviceId;
    }

    /**
     * Returned as the raw string from the JSON; nothing here parses it into a date, and time() is
     * held separately.
     */
    @Nullable
    public String date() {
        return purchasedDate;
    }

    @Nullable
    public String time() {
        return purchasedTime;
    }

    public int productCount() {
        return productCount;
    }

    @Nullable
    public Float subtotal() {
        return subtotal;
    }

    /**
     * Returns 0.0 for a missing key; see the field.
     */
    public double latitude() {
        return latitude;
    }

    public double longitude() {
        return longitude;
    }

    @Nullable
    public String transactionId() {
        return transactionId;
    }

    @Nullable
    public String storeLocationNumber() {
        return storeLocationNumber;
    }

    @Nullable
    public String cashierId() {
        return cashierId;
    }

    @Nullable
    public String cashierName() {
        return cashierName;
    }

    @Nullable
    public String registerId() {
        return registerId;
    }

    public int frameCount() {
        return frameCount;
    }

    public double sessionLength() {
        return sessionLength;
    }

    @Nullable
    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    @Nullable
    public String barcode() {
        return barcode;
    }

    @Nullable
    public String last4cc() {
        return last4cc;
    }

    @Nullable
    public String paymentMethod() {
        return paymentMethod;
    }

    @Nullable
    public String merchantName() {
        return merchantName;
    }

    @Nullable
    public String address() {
        return address;
    }

    @Nullable
    public String city() {
        return city;
    }

    @Nullable
    public String state() {
        return state;
    }

    @Nullable
    public String zipCode() {
        return zipCode;
    }

    @Nullable
    public String cardIssuer() {
        return cardIssuer;
    }

    @Nullable
    public String scanSettings() {
        return scanSettings;
    }

    @Nullable
    public String clientUserId() {
        return clientUserId;
    }

    /**
     * False when the key is missing as well as when it is false.
     */
    public boolean pvpCallSucceeded() {
        return pvpCallSucceeded;
    }

    @Nullable
    public String cardType() {
        return cardType;
    }

    public int productsPendingLookup() {
        return productsPendingLookup;
    }

    @Nullable
    public String linuxFailedMessage() {
        return linuxFailedMessage;
    }

    @Nullable
    public String countryCode() {
        return countryCode;
    }

    @Nullable
    public String sdkVersion() {
        return sdkVersion;
    }
}
