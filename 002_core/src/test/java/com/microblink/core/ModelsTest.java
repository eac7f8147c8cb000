/*
 * Round-trips a receipt built by the receipt() helper through a Parcel and through the shared Gson
 * instance, then parses a few server models with Gson. The Parcel test writes, rewinds and reads
 * back with CREATOR, and compares nested lists by their toString forms. The JSON test reads the
 * tree Gson produces by field name. The helper fills every list, including shipments, component
 * e-mails and qualified promotions, and then appends a second product with add().
 */
package com.microblink.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.JsonObject;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.services.Mailbox;
import com.microblink.core.internal.services.ProductIntelProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * The receipt models through a Parcel and through Gson.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void scanResultsKeepEveryFieldThroughAParcel() {
        ScanResults results = receipt();
        Parcel parcel = Parcel.obtain();
        results.writeToParcel(parcel, 0);
        // The Parcel must be rewound to position 0 before reading, or createFromParcel would start
        // after the written data.
        parcel.setDataPosition(0);
        ScanResults copy = ScanResults.CREATOR.createFromParcel(parcel);

        assertEquals("BR-1", copy.blinkReceiptId());
        assertEquals("Corner Store", copy.merchantName().value());
        // A product's null attributes list comes back as an empty list after the Parcel, so the
        // original's toString is adjusted before comparing.
        assertEquals(results.products().toString().replace("attributes=null", "attributes=[]"),
                copy.products().toString());
        // Index 1 is the product appended by add(), and its added flag must survive the Parcel.
        assertTrue(copy.products().get(1).added());
        assertEquals(results.coupons().toString(), copy.coupons().toString());
        assertEquals(results.paymentMethods().toString(), copy.paymentMethods().toString());
        // The shipment was built with the same milk product twice, and both entries must remain.
        assertEquals(2, copy.shipments().get(0).products().size());
        assertEquals("part-1", copy.eReceiptComponentEmails().get(0).blinkReceiptId());
        // BigDecimal.equals also compares scale, so "1.50" must keep its two decimal places
        // through the Parcel.
        assertEquals(new BigDecimal("1.50"), copy.qualified().get(0).reward());
    }

    @Test
    public void scanResultsAreWrittenAsJsonWithEveryList() {
        ScanResults results = receipt();
        JsonObject json = SerializationUtils.gson.toJsonTree(results).getAsJsonObject();

        // The date is written as text in LONG_DATE_TIME_FORMATTER. The test therefore compares it
        // with DateUtils' own formatting rather than a literal.
        assertEquals(DateUtils.dateToString(DateUtils.LONG_DATE_TIME_FORMATTER, results.receiptDateTime()),
                json.get("receiptDateTime").getAsString());

        // Two products are expected: the one given to the builder plus the one add() appended.
        assertEquals(2, json.getAsJsonArray("products").size());
        assertEquals(1, json.getAsJsonArray("coupons").size());
        assertEquals("Cash", json.getAsJsonArray("paymentMethods").get(0).getAsJsonObject()
                .getAsJsonObject("paymentMethod").get("value").getAsString());
        assertEquals(2, json.getAsJsonArray("shipments").get(0).getAsJsonObject().getAsJsonArray("products").size());
        assertEquals("part-1", json.getAsJsonArray("eReceiptComponentEmails").get(0).getAsJsonObject()
                .get("blinkReceiptId").getAsString());
        // The reward keeps its BigDecimal scale in JSON, so getAsString gives "1.50" rather than
        // "1.5".
        assertEquals("1.50", json.getAsJsonArray("qualifiedPromotions").get(0).getAsJsonObject()
                .get("reward").getAsString());
    }

    @Test
    public void gsonReadsTheServerModels() {
        assertEquals(0.75, SerializationUtils.gson.fromJson("{\"probability\":0.75}", ProductIntelProduct.class)
                .probability(), 0);
        assertEquals(90f, SerializationUtils.gson.fromJson("{\"value\":2.5,\"confidence\":90}", FloatType.class)
                .confidence(), 0f);
        StringType nulls = SerializationUtils.gson.fromJson("{\"value\":null,\"confidence\":null}", StringType.class);
        assertNull(nulls.value());
        // A null confidence stays neither null nor zero: StringType reads it as -1.
        assertEquals(-1f, nulls.confidence(), 0f);

        // is_e_receipt arrives as the number 1, and the copy made by Mailbox.copy reports
        // eReceipt() as true.
        Mailbox copy = Mailbox.copy(SerializationUtils.gson.fromJson(
                "{\"shipping_status\":\"shipped\",\"is_e_receipt\":1}", Mailbox.class));
        assertEquals("shipped", copy.shippingStatus());
        assertTrue(copy.eReceipt());
    }

    private static ScanResults receipt() {
        // The same milk instance is reused in the shipment, which holds it twice, and in the
        // receipt's products.
        Product milk = Product.newBuilder().upc("111").productName("Milk").totalPrice(new FloatType(1.5f)).build();
        Shipment shipment = Shipment.newBuilder().status("shipped").products(Arrays.asList(milk, milk)).build();
        // products is given a mutable ArrayList because add() at the end appends the Bakery
        // product to the built results as index 1.
        return ScanResults.newBuilder()
                .blinkReceiptId("BR-1")
                .receiptDateTime(new Date(1715956500000L))
                .merchantName(new StringType("Corner Store"))
                .products(new ArrayList<>(Collections.singletonList(milk)))
                .coupons(Collections.singletonList(new Coupon(CouponType.STORE, new FloatType(0.5f), null, null)))
                .paymentMethods(Collections.singletonList(new PaymentMethod(new StringType("Cash"), null, null, new FloatType(3f))))
                .shipments(Collections.singletonList(shipment))
                .eReceiptComponentEmails(Collections.singletonList(ScanResults.newBuilder().blinkReceiptId("part-1").build()))
                .qualifiedPromotions(Collections.singletonList(new Promotion(7, "milk", new BigDecimal("1.50"), "USD")))
                .build()
                .add("Bakery", "222", "Bread", null, 2f, 1f);
    }
}
