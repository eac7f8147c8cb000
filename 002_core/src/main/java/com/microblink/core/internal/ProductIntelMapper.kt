/*
 * Flattens a product lookup result into string form fields keyed as log[index][name], alongside
 * fixed debugger, source and receipt id entries.
 */
@file:JvmName("ProductIntelMapper")

package com.microblink.core.internal

import com.microblink.core.Timberland
import com.microblink.core.internal.services.ProductIntelLookupResults

fun ProductIntelLookupResults.toParameters(
    index: Int,
    blinkReceiptId: String
): Map<String, String> = buildMap {
    this["debugger"] = "false"
    this["source"] = "android"
    this["blink_receipt_id"] = blinkReceiptId

    // Parameters are serialized to JSON; if that fails, the error is logged and the request key is
    // left out.
    parameters()?.let { parameters ->
        runCatching {
            SerializationUtils.gson.toJson(parameters)
        }.onFailure {
            Timberland.e(it)
        }.getOrNull()?.let { json ->
            logKey(index, "request") to json.also { Timberland.d(it) }
        }?.let { (key, value) ->
            this[key] = value
        }
    }

    this[logKey(index, "status_code")] = statusCode().toString()

    this[logKey(index, "duration")] = duration().toString()

    // Response and throwable keys appear only when present, while status code and duration are
    // always set.
    raw()?.let { raw ->
        this[logKey(index, "response")] = raw
    }

    throwable()?.let { throwable ->
        this[logKey(index, "throwable")] = throwable.toString()
    }
}

/**
 * logKey(2, "duration") gives "log[2][duration]".
 */
internal fun logKey(index: Int, name: String) = "log[${index}][${name}]"

fun ProductIntelLookupResults.toParameters(blinkReceiptId: String): Map<String, String> =
    toParameters(0, blinkReceiptId)
