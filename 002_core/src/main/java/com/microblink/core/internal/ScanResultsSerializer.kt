/*
 * Turns a scanned receipt result into a Gson JSON tree by acting as a JsonSerializer for
 * ScanResults. serialize reads the source's getters in a fixed order and adds a key only for
 * values that are present. Nested lists of products, coupons, payment methods, shipments and
 * promotions are handed to the helper methods below, each of which builds a fresh JsonObject.
 * serializeProduct calls itself for nested product lists, serializeShipment reuses it, and
 * component emails go back through serialize, so nesting in the source becomes nesting in the
 * JSON. Values are either passed to the Gson context, so whatever adapter Gson has for their type
 * decides their shape, or written directly as primitives with addProperty.
 */
package com.microblink.core.internal

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.microblink.core.Coupon
import com.microblink.core.PaymentMethod
import com.microblink.core.Product
import com.microblink.core.Promotion
import com.microblink.core.ScanResults
import com.microblink.core.Shipment
import java.lang.reflect.Type

/**
 * Holds no state besides the constant pattern, and every call builds new JSON objects from its
 * arguments alone, so one instance can serve repeated or nested calls.
 */
class ScanResultsSerializer : JsonSerializer<ScanResults> {
    /**
     * A null src makes every src?. chain stop early, so the result is an empty object {}, not JSON
     * null. typeOfSrc is never read, which is why the nested call below passes null for it. With a
     * null context every context?.serialize gives null, and Gson's JsonObject.add stores JsonNull
     * for that, so those keys appear with null values instead of being left out.
     */
    override fun serialize(
        src: ScanResults?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        // Gson's JsonObject keeps keys in insertion order, so the key order of the output text
        // follows the order of the statements below; moving a block moves its key.
        val obj = JsonObject()

        // Going through context lets the Gson instance's adapter for the value's runtime type
        // decide how the value is written, unlike the addProperty lines, which write a primitive
        // directly.
        src?.receiptDate()?.let { obj.add("receiptDate", context?.serialize(it)) }

        src?.receiptTime()?.let { obj.add("receiptTime", context?.serialize(it)) }

        src?.retailerId()?.let { obj.add("retailerId", context?.serialize(it)) }

        src?.products()?.let { products: List<Product?> ->
            val productList = JsonArray()
            for (product in products) {
                // Elements must be non-null: the !! throws NullPointerException on a null entry
                // and the whole receipt fails to serialize. The coupon, payment method, shipment
                // and promotion lists, and the nested product lists in serializeProduct, follow
                // the same rule.
                val productObject = serializeProduct(product!!, context)
                productList.add(productObject)
            }
            obj.add("products", productList)
        }

        src?.coupons()?.let { coupons: List<Coupon?> ->
            val couponList = JsonArray()
            for (coupon in coupons) {
                val couponObject = serializeCoupon(coupon!!, context)
                couponList.add(couponObject)
            }
            obj.add("coupons", couponList)
        }

        src?.total()?.let { obj.add("total", context?.serialize(it)) }

        src?.tip()?.let { obj.add("tip", context?.serialize(it)) }

        src?.subtotal()?.let { obj.add("subtotal", context?.serialize(it)) }

        src?.taxes()?.let { obj.add("taxes", context?.serialize(it)) }

        src?.storeNumber()?.let { obj.add("storeNumber", context?.serialize(it)) }

        src?.merchantName()?.let { obj.add("merchantName", context?.serialize(it)) }

        src?.storeAddress()?.let { obj.add("storeAddress", context?.serialize(it)) }

        src?.storeCity()?.let { obj.add("storeCity", context?.serialize(it)) }

        src?.blinkReceiptId()?.let { obj.addProperty("blinkReceiptId", it) }

        src?.storeState()?.let { obj.add("storeState", context?.serialize(it)) }

        src?.storeZip()?.let { obj.add("storeZip", context?.serialize(it)) }

        src?.storeCountry()?.let { obj.add("storeCountry", context?.serialize(it)) }

        src?.storePhone()?.let { obj.add("storePhone", context?.serialize(it)) }

        src?.cashierId()?.let { obj.add("cashierId", context?.serialize(it)) }

        src?.transactionId()?.let { obj.add("transactionId", context?.serialize(it)) }

        src?.registerId()?.let { obj.add("registerId", context?.serialize(it)) }

        src?.paymentMethods()?.let { paymentMethods: List<PaymentMethod?> ->
            val paymentMethodList = JsonArray()
            for (paymentMethod in paymentMethods) {
                val paymentMethodObject = serializePaymentMethod(paymentMethod!!, context)
                paymentMethodList.add(paymentMethodObject)
            }
            obj.add("paymentMethods", paymentMethodList)
        }

        src?.taxId()?.let { obj.add("taxId", context?.serialize(it)) }

        src?.mallName()?.let { obj.add("mallName", context?.serialize(it)) }

        src?.last4cc()?.let { obj.add("last4cc", context?.serialize(it)) }

        src?.ocrConfidence()?.let { obj.addProperty("ocrConfidence", it) }

        src?.merchantSource()?.let { obj.addProperty("merchantSource", it) }

        src?.foundTopEdge()?.let { obj.addProperty("foundTopEdge", it) }

        src?.foundBottomEdge()?.let { obj.addProperty("foundBottomEdge", it) }

        src?.eReceiptOrderNumber()?.let { obj.addProperty("eReceiptOrderNumber", it) }

        src?.eReceiptOrderStatus()?.let { obj.addProperty("eReceiptOrderStatus", it) }

        src?.eReceiptRawHtml()?.let { obj.addProperty("eReceiptRawHtml", it) }

        src?.eReceiptShippingAddress()?.let { obj.addProperty("eReceiptShippingAddress", it) }

        src?.shipments()?.let { shipments: List<Shipment?> ->
            val shipmentList = JsonArray()
            for (shipment in shipments) {
                val shipmentObject = serializeShipment(shipment!!, context)
                shipmentList.add(shipmentObject)
            }
            obj.add("shipments", shipmentList)
        }

        src?.longTransactionId()?.let { obj.add("longTransactionId", context?.serialize(it)) }

        src?.subtotalMatches()?.let { obj.addProperty("subtotalMatches", it) }

        src?.eReceiptEmailProvider()?.let { obj.addProperty("eReceiptEmailProvider", it) }

        src?.eReceiptEmailId()?.let { obj.addProperty("eReceiptEmailId", it) }

        src?.eReceiptAuthenticated()?.let { obj.addProperty("eReceiptAuthenticated", it) }

        // The getter carries an is prefix, but the key is written without it as instacartShopper.
        src?.isInstacartShopper()?.let { obj.addProperty("instacartShopper", it) }

        src?.eReceipt()?.let { obj.addProperty("eReceipt", it) }

        src?.eReceiptComponentEmails()
            ?.let { componentEmails: List<ScanResults?> ->
                val componentEmailList =
                    JsonArray()
                for (componentEmail in componentEmails) {
                    // Each component email goes through this same method, so it gets the full
                    // receipt layout and may itself hold further component emails. A null entry
                    // becomes {} through the null-src path instead of throwing.
                    val componentEmailObject = serialize(componentEmail, null, context)
                    componentEmailList.add(componentEmailObject)
                }
                obj.add("eReceiptComponentEmails", componentEmailList)
            }

        src?.duplicate()?.let { obj.addProperty("duplicate", it) }

        src?.fraudulent()?.let { obj.addProperty("fraudulent", it) }

        // This timestamp and submissionDate bypass the context and are turned into strings with
        // the shared pattern, so Gson's own date settings do not affect them.
        src?.receiptDateTime()
            ?.let {
                obj.addProperty(
                    "receiptDateTime",
                    DateUtils.dateToString(RECEIPT_DATE_TIME_FORMAT, it),
                )
            }

        src?.duplicateBlinkReceiptIds()?.let { duplicateBlinkReceiptIds: List<String?> ->
            val duplicateBlinkReceiptIdList = JsonArray()
            for (duplicateBlinkReceiptId in duplicateBlinkReceiptIds) {
                // Gson's JsonArray.add(String) stores JsonNull for a null element, so null ids
                // stay in the array as null entries instead of failing like the object lists
                // above.
                duplicateBlinkReceiptIdList.add(duplicateBlinkReceiptId)
            }
            obj.add("duplicateBlinkReceiptIds", duplicateBlinkReceiptIdList)
        }

        src?.merchantMatchGuess()?.let { obj.add("merchantMatchGuess", context?.serialize(it)) }

        src?.productsPendingLookup()?.let { obj.addProperty("productsPendingLookup", it) }

        // qualified() and unqualified() share serializePromotion, but their keys carry a
        // Promotions suffix that the getter names lack.
        src?.qualified()?.let { promotions: List<Promotion?> ->
            val promotionsList = JsonArray()
            for (promo in promotions) {
                val promotionObject = serializePromotion(promo!!)
                promotionsList.add(promotionObject)
            }
            obj.add("qualifiedPromotions", promotionsList)
        }

        src?.unqualified()?.let { promotions: List<Promotion?> ->
            val promotionsList = JsonArray()
            for (promo in promotions) {
                val promotionObject = serializePromotion(promo!!)
                promotionsList.add(promotionObject)
            }
            obj.add("unqualifiedPromotions", promotionsList)
        }

        src?.extendedFields()?.let { extendedFields: Map<String?, String?> ->
            val extendedFieldsObject = JsonObject()
            for ((key, value) in extendedFields) {
                // Every value is written as a JSON string or, when null, as JSON null;
                // numeric-looking values stay strings.
                extendedFieldsObject.addProperty(key, value)
            }
            obj.add("extendedFields", extendedFieldsObject)
        }

        src?.eReceiptAdditionalFees()?.let { eReceiptAdditionalFees: Map<String?, String?> ->
            val eReceiptAdditionalFeesObject = JsonObject()
            for ((key, value) in eReceiptAdditionalFees) {
                eReceiptAdditionalFeesObject.addProperty(key, value)
            }
            obj.add("eReceiptAdditionalFees", eReceiptAdditionalFeesObject)
        }

        src?.purchaseType()?.let { obj.add("purchaseType", context?.serialize(it)) }

        src?.loyaltyForBanner()?.let { obj.addProperty("loyaltyForBanner", it) }

        src?.channel()?.let { obj.add("channel", context?.serialize(it)) }

        src?.submissionDate()
            ?.let {
                obj.addProperty(
                    "submissionDate",
                    DateUtils.dateToString(RECEIPT_DATE_TIME_FORMAT, it),
                )
            }

        src?.eReceiptFulfilledBy()?.let { obj.addProperty("eReceiptFulfilledBy", it) }

        src?.eReceiptShippingStatus()?.let { obj.addProperty("eReceiptShippingStatus", it) }

        src?.eReceiptPOSSystem()?.let { obj.addProperty("eReceiptPOSSystem", it) }

        src?.eReceiptSubMerchant()?.let { obj.addProperty("eReceiptSubMerchant", it) }

        src?.barcode()?.let { obj.addProperty("barcode", it) }

        src?.eReceiptMerchantEmail()?.let { obj.addProperty("eReceiptMerchantEmail", it) }

        src?.eReceiptEmailSubject()?.let { obj.addProperty("eReceiptEmailSubject", it) }

        src?.eReceiptShippingCosts()?.let { obj.addProperty("eReceiptShippingCosts", it) }

        src?.currencyCode()?.let { obj.addProperty("currencyCode", it) }

        src?.clientMerchantName()?.let { obj.addProperty("clientMerchantName", it) }

        src?.loyaltyProgram()?.let { obj.addProperty("loyaltyProgram", it) }

        // The elements are non-null Ints, so each becomes a JSON number with no null check needed.
        src?.merchantSources()?.let { merchantSources: List<Int> ->
            val merchantSourceList = JsonArray()
            for (merchantSource in merchantSources) {
                merchantSourceList.add(merchantSource)
            }
            obj.add("merchantSources", merchantSourceList)
        }

        src?.paymentTerminalId()?.let { obj.add("paymentTerminalId", context?.serialize(it)) }

        src?.paymentTransactionId()?.let { obj.add("paymentTransactionId", context?.serialize(it)) }

        src?.combinedRawText()?.let { obj.add("combinedRawText", context?.serialize(it)) }

        src?.rawBasket()?.let { obj.add("rawBasket", context?.serialize(it)) }

        src?.rawTripHeader()?.let { obj.add("rawTripHeader", context?.serialize(it)) }

        src?.rawTripFooter()?.let { obj.add("rawTripFooter", context?.serialize(it)) }

        src?.cashback()
            ?.let { cashback: Float -> obj.add("cashback", context?.serialize(cashback)) }

        src?.memberNumber()?.let { memberNumber: String -> obj.add("memberNumber", context?.serialize(memberNumber)) }

        return obj
    }

    /**
     * Optional values are added only when non-null, except the run of names written
     * unconditionally below. possibleProducts and subProducts recurse into this method
     * depth-first, so a product at any depth carries the same keys as a top-level one.
     */
    fun serializeProduct(product: Product, context: JsonSerializationContext?): JsonElement {
        val obj = JsonObject()

        product.productNumber()?.let { obj.add("productNumber", context?.serialize(it)) }

        // Read from description() but stored under productDescription.
        product.description()?.let { obj.add("productDescription", context?.serialize(it)) }

        product.quantity()?.let { obj.add("quantity", context?.serialize(it)) }

        product.unitPrice()?.let { obj.add("unitPrice", context?.serialize(it)) }

        product.unitOfMeasure()?.let { obj.add("unitOfMeasure", context?.serialize(it)) }

        product.totalPrice()?.let { obj.add("totalPrice", context?.serialize(it)) }

        product.fullPrice()?.let { obj.addProperty("fullPrice", it) }

        product.line()?.let { obj.addProperty("line", it) }

        // These nine keys are written without a null check. addProperty stores JsonNull for a null
        // value, so every product object contains all nine keys, with null where unknown, while
        // the other keys are left out when absent.
        obj.addProperty("productName", product.productName())

        obj.addProperty("brand", product.brand())

        obj.addProperty("category", product.category())

        obj.addProperty("size", product.size())

        obj.addProperty("rewardsGroup", product.rewardsGroup())

        obj.addProperty("competitorRewardsGroup", product.competitorRewardsGroup())

        obj.addProperty("upc", product.upc())

        obj.addProperty("imageUrl", product.imageUrl())

        obj.addProperty("shippingStatus", product.shippingStatus())

        product.additionalLines()?.let {
            val additionalLines = JsonArray()
            for (additionalLine in it) {
                val additionalLineObject = JsonObject()
                // Each additional line becomes a three-key object. type and text go through the
                // context and show as JSON null when missing, while lineNumber is written
                // directly.
                additionalLineObject.add("type", context?.serialize(additionalLine.type()))
                additionalLineObject.add("text", context?.serialize(additionalLine.text()))
                additionalLineObject.addProperty("lineNumber", additionalLine.lineNumber())
                additionalLines.add(additionalLineObject)
            }
            obj.add("additionalLines", additionalLines)
        }

        product.priceAfterCoupons()?.let { obj.add("priceAfterCoupons", context?.serialize(it)) }

        // Read from voided() but stored under isVoided.
        product.voided()?.let { obj.addProperty("isVoided", it) }

        product.probability()?.let { obj.addProperty("probability", it) }

        product.sensitive()?.let { obj.addProperty("sensitive", it) }

        product.possibleProducts()?.let {
            val possibleProducts = JsonArray()
            for (possibleProduct in it) {
                // A candidate product is serialized exactly like the product itself, including its
                // own possibleProducts and subProducts.
                val possibleProductObject = serializeProduct(possibleProduct!!, context)
                possibleProducts.add(possibleProductObject)
            }
            obj.add("possibleProducts", possibleProducts)
        }

        product.subProducts()?.let { subProducts: List<Product?> ->
            val subProductList = JsonArray()
            for (subProduct in subProducts) {
                val subProductObject = serializeProduct(subProduct!!, context)
                subProductList.add(subProductObject)
            }
            obj.add("subProducts", subProductList)
        }

        product.added()?.let { obj.addProperty("added", it) }

        product.blinkReceiptBrand()?.let { obj.addProperty("blinkReceiptBrand", it) }

        product.blinkReceiptCategory()?.let { obj.addProperty("blinkReceiptCategory", it) }

        product.extendedFields()
            ?.let { extendedFields: Map<String?, String?> ->
                val extendedFieldsObject =
                    JsonObject()
                for ((key, value) in extendedFields) {
                    extendedFieldsObject.addProperty(key, value)
                }
                obj.add("extendedFields", extendedFieldsObject)
            }

        product.fuelType()?.let { obj.addProperty("fuelType", it) }

        product.descriptionPrefix()?.let { obj.add("descriptionPrefix", context?.serialize(it)) }

        product.descriptionPostfix()?.let { obj.add("descriptionPostfix", context?.serialize(it)) }

        product.pricePostFix()?.let { obj.add("pricePostFix", context?.serialize(it)) }

        product.skuPrefix()?.let { obj.add("skuPrefix", context?.serialize(it)) }

        product.skuPostfix()?.let { obj.add("skuPostfix", context?.serialize(it)) }

        product.attributes()?.let { attributes: List<Map<String?, String?>?> ->
            val attributeList = JsonArray()
            for (attribute in attributes) {
                val attributeObject = JsonObject()
                // Each map in the list becomes one object in the array, with string or null
                // values. A null map throws through the !!, in the same way as a null product.
                for ((key, value) in attribute!!) {
                    attributeObject.addProperty(key, value)
                }
                attributeList.add(attributeObject)
            }
            obj.add("attributes", attributeList)
        }

        product.sector()?.let { obj.addProperty("sector", it) }

        product.department()?.let { obj.addProperty("department", it) }

        product.majorCategory()?.let { obj.addProperty("majorCategory", it) }

        product.subCategory()?.let { obj.addProperty("subCategory", it) }

        product.itemType()?.let { obj.addProperty("itemType", it) }

        return obj
    }

    /**
     * Only non-null coupon fields are written. The type is stored under couponType as its name
     * string, without going through the context.
     */
    fun serializeCoupon(coupon: Coupon, context: JsonSerializationContext?): JsonElement {
        val obj = JsonObject()
        coupon.type()?.let { obj.addProperty("couponType", it.name) }
        coupon.amount()?.let { obj.add("amount", context?.serialize(it)) }
        coupon.sku()?.let { obj.add("sku", context?.serialize(it)) }
        coupon.description()?.let { obj.add("description", context?.serialize(it)) }
        coupon.relatedProductIndex()?.let { obj.addProperty("relatedProductIndex", it) }
        return obj
    }

    /**
     * All four fields are optional and go through the context, so a payment method with none of
     * them set becomes {}.
     */
    fun serializePaymentMethod(
        paymentMethod: PaymentMethod,
        context: JsonSerializationContext?,
    ): JsonElement {
        val obj = JsonObject()
        paymentMethod.paymentMethod()?.let { obj.add("paymentMethod", context?.serialize(it)) }
        paymentMethod.cardType()?.let { obj.add("cardType", context?.serialize(it)) }
        paymentMethod.cardIssuer()?.let { obj.add("cardIssuer", context?.serialize(it)) }
        paymentMethod.amount()?.let { obj.add("amount", context?.serialize(it)) }
        return obj
    }

    /**
     * status is written even when null, which gives JsonNull, and products is always present. A
     * shipment with no products yields an empty array, and each product is serialized with the
     * same rules as a receipt product.
     */
    fun serializeShipment(shipment: Shipment, context: JsonSerializationContext?): JsonElement {
        val obj = JsonObject()
        obj.addProperty("status", shipment.status())
        val productList = JsonArray()
        for (product in shipment.products()) {
            productList.add(serializeProduct(product!!, context))
        }
        obj.add("products", productList)
        return obj
    }

    /**
     * Takes no context, so every value is written directly with addProperty and no Gson adapter
     * applies. id and errorCode are always present, and the remaining fields appear only when
     * non-null.
     */
    fun serializePromotion(promo: Promotion): JsonElement {
        val obj = JsonObject()
        obj.addProperty("id", promo.id())
        promo.slug()?.let { obj.addProperty("slug", it) }
        // Written as the exact decimal, so a reward such as 1.5 keeps its fraction.
        promo.reward()?.let { obj.addProperty("reward", it) }
        promo.rewardCurrency()?.let { obj.addProperty("rewardCurrency", it) }
        obj.addProperty("errorCode", promo.errorCode())
        promo.errorMessage()?.let { obj.addProperty("errorMessage", it) }
        return obj
    }

    companion object {
        /**
         * Shared by receiptDateTime and submissionDate. In the usual date-pattern letters it reads
         * as day, month and four-digit year joined by dashes, a literal T, then hours, minutes and
         * seconds and a zone offset.
         */
        private const val RECEIPT_DATE_TIME_FORMAT = "dd-MM-yyyy'T'HH:mm:ssZZZ"
    }
}
