/*
 * Pairs a paymaster address with its fee quotes and implements Parcelable by hand. writeToParcel
 * writes the address, then the quote count, then each quote, and CREATOR reads them back in that
 * same order.
 */
package com.zendetor.base.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class tokenPaymaster(
    val tokenPaymasterAddress: String,
    val feeQuotes: List<FeeQuote>,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<tokenPaymaster> {
        override fun createFromParcel(parcel: Parcel): tokenPaymaster {

            // The !! throws if a null string was read here.
            val tokenPaymasterAddressresult = parcel.readString()!!

            val size = parcel.readInt()
            // The count read just before sets how many FeeQuote records are read in sequence; a
            // count of 2 reads two quotes.
            val feeQuotesresult = (0 until size).map {
                FeeQuote.CREATOR.createFromParcel(parcel)
            }

            return tokenPaymaster(
                tokenPaymasterAddress=tokenPaymasterAddressresult,
                feeQuotes = feeQuotesresult
            )
        }

        override fun newArray(size: Int): Array<tokenPaymaster?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tokenPaymasterAddress)
        out.writeInt(feeQuotes.size)
        for (quote in feeQuotes) {
            quote.writeToParcel(out, flags)
        }
    }
}
