/*
 * Groups encoded URL paths into sets that the Set<String>.path extension can match against a URL.
 */
package com.microblink.core.internal

/**
 * The retailer search and receipt image paths are shared constants because each appears in two
 * sets.
 */
internal object LicensingPaths {
    private const val RECEIPT_IMAGES_PATH = "/api/receipt_images"
    private const val RETAILER_IDENTIFICATION_SEARCH_PATH = "/api/retailer_identifications/search_v2"

    /**
     * JvmName keeps the Java getter named pii rather than getPii.
     */
    @get:JvmName("pii")
    val pii = setOf(RETAILER_IDENTIFICATION_SEARCH_PATH, RECEIPT_IMAGES_PATH,
        "/parse_receipt.php")

    @get:JvmName("inScan")
    val inScan = setOf(
        RETAILER_IDENTIFICATION_SEARCH_PATH,
        "/api/merchant_detections/long_tail",
        "/api/stores/lookup",
        "/api/products/product_percentage_lookup",
        "/json/AbnDetails.aspx",
        "/api/products/product_intelligence_lookup",
        "/api/receipts/duplicate_search_v2",
        "/api/v2/promotions/validate_receipt"
    )

    @get:JvmName("saveData")
    val saveData = setOf(RECEIPT_IMAGES_PATH, "/api/receipts")
}
