package com.microblink.core.internal

import androidx.annotation.Keep
import com.microblink.core.PaymentMethod
import kotlin.jvm.JvmStatic

@Keep
/**
 * Various utilities for Payment class.
 */
object PaymentUtils {

    /**
     * Searches for valid payment method with card type or card issuer set.
     * @param payments List of [PaymentMethod] instances to search in.
     * @return First payment that has card type or card issuer detected or null if there isn't any.
     */
    @JvmStatic
    fun findPaymentWithCardInfo(payments: List<PaymentMethod?>?): PaymentMethod? {
        // A null list yields null instead of throwing; null entries below are skipped.
        payments ?: return null

        for (payment in payments) {
            payment ?: continue
            // Either field being non-empty is enough; list order decides, so the earliest match
            // wins.
            if ((TypeValueUtils.value(payment.cardType()).isNotEmpty()) || (TypeValueUtils.value(payment.cardIssuer()).isNotEmpty()))
                return payment
        }
        return null
    }
}
