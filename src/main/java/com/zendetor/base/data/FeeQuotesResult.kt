/*
 * Groups the paymaster quotes into one Parcelable: gasless and token variants that may be absent,
 * and a native variant that is always present. Each nested object writes itself inline, so the
 * reader must consume the same sequence of flags and payloads.
 */
package com.zendetor.base.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FeeQuotesResult(
    val verifyingPaymasterGasless: VerifyingPaymasterGasless?,
    val verifyingPaymasterNative: VerifyingPaymasterNative,
    val tokenPaymaster: tokenPaymaster?
) : Parcelable {
    // Nullable members are preceded by an int flag: 0 = absent, 1 = present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else VerifyingPaymasterGasless.CREATOR.createFromParcel(parcel),
        VerifyingPaymasterNative.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) com.zendetor.base.data.tokenPaymaster.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * Layout is a flag, the optional gasless payload, the native payload with no flag, a flag,
     * then the optional token payload.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (verifyingPaymasterGasless == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            verifyingPaymasterGasless.writeToParcel(parcel, flags)
        }

        verifyingPaymasterNative.writeToParcel(parcel, flags)
        if (tokenPaymaster == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            tokenPaymaster.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeeQuotesResult> {
        override fun createFromParcel(parcel: Parcel): FeeQuotesResult {
            return FeeQuotesResult(parcel)
        }

        override fun newArray(size: Int): Array<FeeQuotesResult?> {
            return arrayOfNulls(size)
        }
    }
}
