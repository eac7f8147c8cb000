/*
 * Carries connection, write and read timeouts in milliseconds and lets them cross an Android
 * Parcel. writeToParcel writes the three ints in declaration order, and CREATOR reads them back
 * positionally in that same order, so the two must change together.
 */
package com.microblink.core.network

import android.os.Parcel
import android.os.Parcelable

class RequestTimeout(
    val connectionTimeoutMillis: Int,
    val writeTimeoutMillis: Int,
    val readTimeoutMillis: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(connectionTimeoutMillis)
        dest.writeInt(writeTimeoutMillis)
        dest.writeInt(readTimeoutMillis)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * 10 * 1000 ms gives 10,000 ms, so DEFAULT waits ten seconds for each phase.
         */
        private const val DEFAULT_TIMEOUT = 10 * 1000
        val DEFAULT = RequestTimeout(
            connectionTimeoutMillis = DEFAULT_TIMEOUT,
            writeTimeoutMillis = DEFAULT_TIMEOUT,
            readTimeoutMillis = DEFAULT_TIMEOUT,
        )
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestTimeout> {
            override fun createFromParcel(parcel: Parcel): RequestTimeout {
                // Each readInt fills the next constructor argument, matching the write order.
                return RequestTimeout(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<RequestTimeout?> {
                return arrayOfNulls(size)
            }
        }
    }
}
