/*
 * Pairs a UserOp with its hash so the pair can be passed as one Parcelable. The UserOp's fields
 * are written inline into the same parcel, followed by userOpHash, and createFromParcel reads them
 * back in that order.
 */
package com.zendetor.base.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VerifyingPaymasterGasless(
    val userOp: UserOp,
    val userOpHash: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userOp.writeToParcel(parcel, flags)
        parcel.writeString(userOpHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyingPaymasterGasless> {
        /**
         * The UserOp must be read first because its fields come before the hash in the parcel.
         */
        override fun createFromParcel(parcel: Parcel): VerifyingPaymasterGasless {
            return VerifyingPaymasterGasless(
                UserOp.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VerifyingPaymasterGasless?> {
            return arrayOfNulls(size)
        }
    }
}
