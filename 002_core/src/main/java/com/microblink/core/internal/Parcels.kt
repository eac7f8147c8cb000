@file:JvmName("Parcels")

package com.microblink.core.internal

import android.os.Parcel

/**
 * Extension function to write nullable [Boolean] value to [Parcel].
 * The value is written as a single byte: -1 for null, 0 for false and 1 for true.
 */
internal inline fun Parcel.writeBoolean(value: Boolean?) {
  // Null gets its own byte so it reads back as null, not false.
  when (value) {
    null -> writeByte(-1)
    true -> writeByte(1)
    false -> writeByte(0)
  }
}

/**
 * Extension function to read nullable [Boolean] value from [Parcel].
 * Expects the byte format written by [writeBoolean] and fails on any other byte value.
 */
internal inline fun Parcel.toBoolean(): Boolean? {
  // Consumes one byte; read in the same order as written.
  return when (val byte = readByte()) {
    (-1).toByte() -> null
    1.toByte() -> true
    0.toByte() -> false
    else -> error("Invalid boolean byte value: $byte")
  }
}
