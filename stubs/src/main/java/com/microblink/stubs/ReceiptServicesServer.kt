/*
 * Routes each request by its encoded path alone, reading the body as a url-encoded form only under
 * that content type and reading the query parameters from the URL. It answers with Gson-built JSON
 * made from those values; a request with no URL gets 400 and an unknown path gets 404.
 */
package com.microblink.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLDecoder
import javax.imageio.ImageIO
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Stand-in for the receipt servers that 002_core's services call (licence registration, product
 * intelligence, long-tail merchant detection, promotions, receipt lookups and frames), which can't
 * be had here.
 *
 * A dispatcher for okhttp's MockWebServer: it answers each endpoint by its path, in the shapes the
 * services' models read, worked out from what the request carries. The licence endpoint always
 * refuses. Point the services at it with the system property `com.microblink.core.server`
 * (ServiceGenerator.SERVER_PROPERTY), for example `http://localhost:<server port>`.
 */
class ReceiptServicesServer : Dispatcher() {

    private val gson = Gson()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val form = form(request)
        val path = url.encodedPath
        return when {
            path == "/api/licensees" -> json(licence(request))
            path == "/api/products/product_intelligence_lookup" -> json(productIntelligence(form))
            path == "/api/merchant_detections/long_tail" -> json(longTail(form))
            path == "/api/v2/promotions/search_by_audience_user" -> json(audience(url))
            path == "/api/v2/promotions/validate_receipt" -> json(validate(form))
            path == "/api/debugs/pvp_logs" -> MockResponse().setBody("logged ${form.value("status_code")}")
            path == "/api/debugs/blink_receipt_id" -> json(receiptInfo(url))
            path == "/api/e_receipts/aggregated_data" -> json(aggregated(url))
            path.startsWith("/api/receipt_images/") -> MockResponse()
                .setHeader("Content-Type", "image/png").setBody(Buffer().write(frame()))
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** Refuses every licence: success false and no token, echoing the device that was sent. */
    private fun licence(request: RecordedRequest): JsonObject {
        val device = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject
            .getAsJsonObject("licensee").getAsJsonObject("device")
        return JsonObject().apply {
            addProperty("success", false)
            add("idfv", device.get("idfv"))
            add("operating_system", device.get("operating_system"))
            add("sdk_version", device.get("sdk_version"))
            add("device_type", device.get("type"))
            add("last_location", device.get("location"))
            add("device_name", device.getAsJsonObject("device_info")?.get("deviceName"))
        }
    }

    /** One result a posted product, its data read back from the product's own fields. */
    private fun productIntelligence(form: List<Pair<String, String>>): JsonObject {
        val results = JsonArray()
        for (index in productIndices(form)) {
            val product = JsonObject().apply {
                addProperty("receipt_short_description", form.value("products[$index][rsd]"))
                addProperty("product_name", form.value("products[$index][rsd]"))
                addProperty("receipt_product_number", form.value("products[$index][rpn]"))
                addProperty("price", form.value("products[$index][unit_price]")?.toDouble())
                addProperty("probability", 1.0)
            }
            results.add(JsonObject().apply {
                addProperty("index", index)
                addProperty("product_index", index)
                add("product_data", product)
            })
        }
        return JsonObject().apply {
            addProperty("success", true)
            add("results", results)
        }
    }

    /** Names the merchant that was guessed; without a guess, detects none. */
    private fun longTail(form: List<Pair<String, String>>): JsonObject = JsonObject().apply {
        val guess = form.value("merchant_guess")
        addProperty("success", guess != null)
        if (guess != null) {
            add("merchant_detection", JsonObject().apply { addProperty("merchant_name", guess) })
        }
    }

    /** A promotion targeted at the user, and an untargeted one where a location is given. */
    private fun audience(url: HttpUrl): JsonObject = JsonObject().apply {
        val user = url.queryParameter("user_id")
        val latitude = url.queryParameter("latitude")
        val longitude = url.queryParameter("longitude")
        add("targeted", JsonArray().apply { if (user != null) add(promotion("user-$user", BigDecimal.ONE)) })
        add("untargeted", JsonArray().apply {
            if (latitude != null && longitude != null) add(promotion("near-$latitude,$longitude", BigDecimal.ONE))
        })
    }

    /**
     * Each posted slug comes back once: qualified by every posted product with a tenth of the
     * total as reward, or unqualified when no product was posted. A named merchant adds a survey.
     */
    private fun validate(form: List<Pair<String, String>>): JsonObject {
        val products = productIndices(form)
        val reward = (form.value("total")?.toBigDecimal() ?: BigDecimal.ZERO)
            .divide(BigDecimal.TEN).setScale(2, RoundingMode.HALF_UP)
        val qualified = JsonArray()
        val unqualified = JsonArray()
        for ((_, slug) in form.filter { it.first == "promotion_slugs[]" }) {
            val entry = JsonObject().apply { add("promotion", promotion(slug, reward)) }
            if (products.isEmpty()) {
                entry.add("errors", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("code", 1)
                        addProperty("message", "no qualifying products")
                    })
                })
                unqualified.add(entry)
            } else {
                entry.add("qualified_product_indices", JsonArray().apply { products.forEach { add(it) } })
                qualified.add(entry)
            }
        }
        return JsonObject().apply {
            addProperty("message", "validated ${products.size} products")
            add("qualified", qualified)
            add("unqualified", unqualified)
            add("errors", JsonArray())
            add("survey_qualified", JsonArray().apply { form.value("merchant_name")?.let { add(survey(it, form)) } })
        }
    }

    private fun survey(merchant: String, form: List<Pair<String, String>>) = JsonObject().apply {
        addProperty("id", 1)
        addProperty("slug", "survey-$merchant")
        addProperty("reward_value", "0.25")
        addProperty("start_date", form.value("purchased_date"))
        addProperty("end_date", form.value("submission_date"))
        add("survey_combinations", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("id", 1)
                addProperty("question_text", "How was your visit to $merchant?")
                addProperty("question_type", "multiple_choice")
                add("survey_answers", JsonArray().apply {
                    listOf("Good", "Bad").forEachIndexed { i, text ->
                        add(JsonObject().apply {
                            addProperty("id", i + 1)
                            addProperty("answer_text", text)
                        })
                    }
                })
            })
        })
    }

    /** The receipt asked for, under its id, with one product, one frame and one promotion. */
    private fun receiptInfo(url: HttpUrl): JsonObject {
        val id = url.queryParameter("blink_receipt_id")
        val frame = url.newBuilder().encodedPath("/api/receipt_images/$id/0.png").query(null).build()
        val receipt = JsonObject().apply {
            addProperty("blink_receipt_id", id)
            addProperty("banner_id", 1)
            addProperty("merchant_name", "Corner Store")
            addProperty("purchased_date", "2024-05-17T00:00:00")
            addProperty("purchased_time", "2000-01-01T14:35:00")
            addProperty("total", 3.0)
            add("product_receipts", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("receipt_product_number", "123")
                    addProperty("receipt_short_description", "MILK 1L")
                    addProperty("unit_quantity", 2.0)
                    addProperty("unit_price", 1.5)
                    addProperty("purchased_price", 3.0)
                })
            })
            add("receipt_images", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("blink_receipt_id", id)
                    addProperty("image_url", frame.toString())
                })
            })
            add("qualified_promotions", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("id", 7)
                    addProperty("slug", "milk")
                    addProperty("total_reward_value", "0.30")
                    add("qualified_promotion_instances", JsonArray().apply {
                        add(JsonObject().apply { add("qualified_product_indices", JsonArray().apply { add(0) }) })
                    })
                })
            })
        }
        return JsonObject().apply {
            addProperty("success", true)
            add("receipt", receipt)
        }
    }

    /** One element an e-receipt asked for, under the keys it was asked with. */
    private fun aggregated(url: HttpUrl): JsonArray = JsonArray().apply {
        var i = 0
        while (url.queryParameter("ereceipt[$i][blink_receipt_id]") != null) {
            add(JsonObject().apply {
                for (key in listOf("blink_receipt_id", "merchant_name", "order_number")) {
                    addProperty(key, url.queryParameter("ereceipt[$i][$key]"))
                }
            })
            i++
        }
    }

    private fun frame(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(4, 6, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    private fun promotion(slug: String, reward: BigDecimal) = JsonObject().apply {
        addProperty("id", slug.hashCode().toLong() and 0xffff)
        addProperty("slug", slug)
        addProperty("promotion_name", slug)
        addProperty("reward_value", reward)
        addProperty("reward_currency", "USD")
    }

    private fun json(body: Any): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    /** The url-encoded form of a POST, in order, repeated keys kept. */
    private fun form(request: RecordedRequest): List<Pair<String, String>> {
        if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") != true) {
            return emptyList()
        }
        return request.body.clone().readUtf8().split('&').filter { it.isNotEmpty() }.map {
            val (key, value) = (it.split('=', limit = 2) + "").take(2).map { part -> URLDecoder.decode(part, "UTF-8") }
            key to value
        }
    }

    private fun List<Pair<String, String>>.value(key: String): String? = firstOrNull { it.first == key }?.second

    private fun productIndices(form: List<Pair<String, String>>): List<Int> =
        form.mapNotNull { Regex("""products\[(\d+)]\[""").find(it.first)?.groupValues?.get(1)?.toInt() }
            .distinct().sorted()
}
