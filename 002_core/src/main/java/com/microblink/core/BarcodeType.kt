package com.microblink.core

import androidx.annotation.Keep

/**
 * Type of parsed barcode data for cases where specific data could be parsed from the barcode.
 */
@Keep
enum class BarcodeType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values.
     */
    Unknown,
    ContactInfo,
    Email,
    Isbn,
    Phone,
    Product,
    Sms,
    Text,
    Url,
    Wifi,
    Geo,
    CalendarEvent,
    DriverLicense
}
