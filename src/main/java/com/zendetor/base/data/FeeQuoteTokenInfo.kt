/*
 * Describes a token by address, chain id, decimals, logo URI, name and symbol, and writes it into
 * a Parcel. FeeQuote embeds these fields inline in its own parcel.
 */
package com.zendetor.base.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FeeQuoteTokenInfo(
    val address: String,
    val chainId: Long,
    val decimals: Int,
    val logoURI: String,
    val name: String,
    val symbol: String
) : Parcelable {
    /**
     * Reads a string, a long, an int, then three strings, matching writeToParcel; reordering
     * either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The order of these writes sets the layout that the Parcel constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeLong(chainId)
        parcel.writeInt(decimals)
        parcel.writeString(logoURI)
        parcel.writeString(name)
        parcel.writeString(symbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeeQuoteTokenInfo> {
        override fun createFromParcel(parcel: Parcel): FeeQuoteTokenInfo {
            return FeeQuoteTokenInfo(parcel)
        }

        override fun newArray(size: Int): Array<FeeQuoteTokenInfo?> {
            return arrayOfNulls(size)
        }
    }
}
