/*
 * Carries the data extracted for one email: merchant and order details, money amounts as nullable
 * Floats, product and promotion lists, and an integer e-receipt flag. Gson fills most fields from
 * snake_case keys. The public fields subject, htmlBody, emailId and sender have no
 * @SerializedName, so Gson matches them by their Java names. These and a few other fields can also
 * be set in place through setters that return this. copy() makes a shallow duplicate, and
 * eReceipt() turns the integer flag into a boolean.
 */
package com.microblink.core.internal.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Mailbox {

    @SerializedName("client_merchant_name")
    private String clientMerchantName;

    @SerializedName("banner_id")
    private int bannerId;

    @SerializedName("fulfilled_by")
    private String fulfilledBy;

    @SerializedName("order_status")
    private String orderStatus;

    @SerializedName("blink_receipt_id")
    private String blinkReceiptId;

    @SerializedName("message")
    private String message;

    @SerializedName("index")
    private int index;

    @SerializedName("email_date")
    private String date;

    @SerializedName("email_time")
    private String time;

    @SerializedName("merchant_name")
    private String merchant;

    @SerializedName("order_number")
    private String orderNumber;

    /**
     * Amounts are boxed Floats here and in total, taxes and shippingCosts. An amount absent from
     * the JSON stays null rather than 0.0, so callers can tell missing from zero.
     */
    @Nullable
    @SerializedName("subtotal")
    private Float subtotal;

    @Nullable
    @SerializedName("total")
    private Float total;

    @Nullable
    @SerializedName("taxes")
    private Float taxes;

    @SerializedName("shipping_address")
    private String shippingAddress;

    /**
     * Each list field stays null, not empty, when its key is missing, so callers must null-check
     * before iterating.
     */
    @SerializedName("products")
    private List<ProductInfo> products;

    @SerializedName("shipping_status")
    private String shippingStatus;

    @SerializedName("purchase_type")
    private String purchaseType;

    @SerializedName("authenticated")
    private boolean authenticated;

    @SerializedName("possible_products")
    private List<PossibleProduct> possibleProducts;

    @SerializedName("sub_merchant")
    private String subMerchant;

    @SerializedName("pos_system")
    private String posSystem;

    /**
     * This key and unqualifiedPromotions are camelCase, unlike the snake_case keys around them, so
     * the JSON must use exactly those spellings.
     */
    @SerializedName("qualifiedPromotions")
    private List<QualifyingPromotion> qualifiedPromotions;

    @SerializedName("unqualifiedPromotions")
    private List<QualifyingPromotion> unqualifiedPromotions;

    @SerializedName("related_blink_receipt_ids")
    private List<String> relatedBlinkReceiptIds;

    @Nullable
    @SerializedName("shipping_costs")
    private Float shippingCosts;

    @SerializedName("currency_code")
    private String currencyCode;

    /**
     * Gson builds Mailbox through its implicit no-arg constructor, so this initializer runs and -1
     * stays when the JSON has no is_e_receipt key. eReceipt() then reports false.
     */
    @SerializedName("is_e_receipt")
    private int isEReceipt = -1;

    /**
     * Gson also reads and writes these public fields, and callers can set them directly or through
     * the chaining setters below.
     */
    @Nullable
    public String subject;

    @Nullable
    public String htmlBody;

    @Nullable
    public String emailId;

    @Nullable
    public String sender;

    /**
     * Copies every field by reference. Lists such as products and the promotion lists end up
     * shared, so mutating a list in the copy changes the original. A field added to the class
     * needs its own line here, or copies keep only its default.
     */
    public static Mailbox copy(@NonNull Mailbox other) {
        Mailbox copy = new Mailbox();
        copy.clientMerchantName = other.clientMerchantName;
        copy.bannerId = other.bannerId;
        copy.fulfilledBy = other.fulfilledBy;
        copy.orderStatus = other.orderStatus;
        copy.blinkReceiptId = other.blinkReceiptId;
        copy.message = other.message;
        copy.index = other.index;
        copy.date = other.date;
        copy.time = other.time;
        copy.merchant = other.merchant;
        copy.orderNumber = other.orderNumber;
        copy.subtotal = other.subtotal;
        copy.total = other.total;
        copy.taxes = other.taxes;
        copy.shippingAddress = other.shippingAddress;
        copy.products = other.products;
        copy.shippingStatus = other.shippingStatus;
        copy.purchaseType = other.purchaseType;
        copy.authenticated = other.authenticated;
        copy.possibleProducts = other.possibleProducts;
        copy.subMerchant = other.subMerchant;
        copy.posSystem = other.posSystem;
        copy.qualifiedPromotions = other.qualifiedPromotions;
        copy.unqualifiedPromotions = other.unqualifiedPromotions;
        copy.relatedBlinkReceiptIds = other.relatedBlinkReceiptIds;
        copy.shippingCosts = other.shippingCosts;
        copy.currencyCode = other.currencyCode;
        copy.isEReceipt = other.isEReceipt;
        copy.subject = other.subject;
        copy.htmlBody = other.htmlBody;
        copy.emailId = other.emailId;
        copy.sender = other.sender;
        return copy;
    }

    /**
     * Only the value 1 gives true; -1, 0 and any other integer give false.
     */
    public boolean eReceipt() {
        return isEReceipt == 1 ? true : false;
    }

    @Nullable
    public List<QualifyingPromotion> qualifiedPromotions() {
        return qualifiedPromotions;
    }

    @Nullable
    public List<QualifyingPromotion> unQualifiedPromotions() {
        return unqualifiedPromotions;
    }

    @Nullable
    public Float shippingCosts() {
        return shippingCosts;
    }

    @Nullable
    public String currencyCode() {
        return currencyCode;
    }

    @Nullable
    public String clientMerchantName() {
        return clientMerchantName;
    }

    @Nullable
    public String subMerchant() {
        return subMerchant;
    }

    @Nullable
    public String posSystem() {
        return posSystem;
    }

    @Nullable
    public List<PossibleProduct> possibleProducts() {
        return possibleProducts;
    }

    @Nullable
    public String fulfilledBy() {
        return fulfilledBy;
    }

    @Nullable
    public String orderStatus() {
        return orderStatus;
    }

    @NonNull
    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    public boolean authenticated() {
        return authenticated;
    }

    @Nullable
    public String purchaseType() {
        return purchaseType;
    }

    @Nullable
    public String shippingStatus() {
        return shippingStatus;
    }

    public int bannerId() {
        return bannerId;
    }

    @Nullable
    public String message() {
        return message;
    }

    public int index() {
        return index;
    }

    @Nullable
    public String date() {
        return date;
    }

    @Nullable
    public String time() {
        return time;
    }

    @Nullable
    public String merchant() {
        return merchant;
    }

    @Nullable
    public String orderNumber() {
        return orderNumber;
    }

    @Nullable
    public Float subtotal() {
        return subtotal;
    }

    @Nullable
    public Float total() {
        return total;
    }

    @Nullable
    public Float taxes() {
        return taxes;
    }

    @Nullable
    public String shippingAddress() {
        return shippingAddress;
    }

    @Nullable
    public List<ProductInfo> products() {
        return products;
    }

    /**
     * Reads htmlBody, which is set by html(String), copy() or Gson.
     */
    @Nullable
    public String html() {
        return htmlBody;
    }

    /**
     * Setters mutate this instance and return it so calls can be chained, e.g.
     * mailbox.html(body).subject(s).sender(from).
     */
    @NonNull
    public Mailbox html(@NonNull String htmlBody) {
        this.htmlBody = htmlBody;
        return this;
    }

    @Nullable
    public String sender() {
        return sender;
    }

    @NonNull
    public Mailbox sender(@Nullable String sender) {
        this.sender = sender;
        return this;
    }

    @Nullable
    public String subject() {
        return subject;
    }

    @NonNull
    public Mailbox subject(@Nullable String subject) {
        this.subject = subject;
        return this;
    }

    @NonNull
    public Mailbox blinkReceiptId(@NonNull String blinkReceiptId) {
        this.blinkReceiptId = blinkReceiptId;
        return this;
    }

    @Nullable
    public String emailId() {
        return emailId;
    }

    @NonNull
    public Mailbox emailId(@NonNull String emailId) {
        this.emailId = emailId;
        return this;
    }

    /**
     * Sets the list that unQualifiedPromotions() returns; qualifiedPromotions has no setter.
     */
    public Mailbox unqualifiedPromos(@Nullable List<QualifyingPromotion> unqualifiedPromotions) {
        this.unqualifiedPromotions = unqualifiedPromotions;
        return this;
    }

    /**
     * date and time are stored as the raw strings given; nothing here parses or checks their
     * format.
     */
    @NonNull
    public Mailbox date(@NonNull String date) {
        this.date = date;
        return this;
    }

    @NonNull
    public Mailbox time(@NonNull String time) {
        this.time = time;
        return this;
    }

    @Nullable
    public List<String> relatedBlinkReceiptIds() {
        return relatedBlinkReceiptIds;
    }

    /**
     * The output includes the whole htmlBody, so its length grows with the email.
     */
    @Override
    public String toString() {
        return "Mailbox{" +
                "clientMerchantName='" + clientMerchantName + '\'' +
                ", bannerId=" + bannerId +
                ", fulfilledBy='" + fulfilledBy + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", blinkReceiptId='" + blinkReceiptId + '\'' +
                ", message='" + message + '\'' +
                ", index=" + index +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", merchant='" + merchant + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", subtotal=" + subtotal +
                ", total=" + total +
                ", taxes=" + taxes +
                ", shippingAddress='" + shippingAddress + '\'' +
                ", products=" + products +
                ", shippingStatus='" + shippingStatus + '\'' +
                ", purchaseType='" + purchaseType + '\'' +
                ", authenticated=" + authenticated +
                ", possibleProducts=" + possibleProducts +
                ", subMerchant='" + subMerchant + '\'' +
                ", posSystem='" + posSystem + '\'' +
                ", qualified=" + qualifiedPromotions +
                ", unqualified=" + unqualifiedPromotions +
                ", relatedBlinkReceiptIds=" + relatedBlinkReceiptIds +
                ", shippingCosts=" + shippingCosts +
                ", currencyCode='" + currencyCode + '\'' +
                ", isEReceipt=" + isEReceipt +
                ", subject='" + subject + '\'' +
                ", htmlBody='" + htmlBody + '\'' +
                ", emailId='" + emailId + '\'' +
                ", sender='" + sender + '\'' +
                '}';
    }
}
