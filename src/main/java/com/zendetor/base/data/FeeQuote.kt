/*
 * Holds a balance and a fee, both as strings, plus the token they are quoted in, and makes them
 * Parcelable. The Parcel constructor reads fields in the same order that writeToParcel writes
 * them, so the two must change together.
 */
package com.zendetor.base.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FeeQuote(
    val balance: String,
    val fee: String,
    val tokenInfo: FeeQuoteTokenInfo
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        FeeQuoteTokenInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(balance)
        parcel.writeString(fee)
        // No presence flag comes before the token because tokenInfo is non-null, and its fields
        // follow the fee directly.
        tokenInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeeQuote> {
        override fun createFromParcel(parcel: Parcel): FeeQuote {
            return FeeQuote(parcel)
        }

        override fun newArray(size: Int): Array<FeeQuote?> {
            return arrayOfNulls(size)
        }
    }
}
