/*
 * Bundles a UserOp, its hash and a FeeQuote into one Parcelable. All three are written inline into
 * a single parcel in a fixed order: the UserOp fields, then the hash, then the FeeQuote.
 * createFromParcel reads them back in that same order.
 */
package com.zendetor.base.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VerifyingPaymasterNative(
    val userOp: UserOp,
    val userOpHash: String,
    val feeQuote: FeeQuote
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userOp.writeToParcel(parcel, flags)
        parcel.writeString(userOpHash)
        // FeeQuote is written last, so createFromParcel must read it after the hash or every later
        // value would be misaligned.
        feeQuote.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyingPaymasterNative> {
        override fun createFromParcel(parcel: Parcel): VerifyingPaymasterNative {
            return VerifyingPaymasterNative(
                UserOp.createFromParcel(parcel),
                parcel.readString()!!,
                FeeQuote.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VerifyingPaymasterNative?> {
            return arrayOfNulls(size)
        }
    }
}
