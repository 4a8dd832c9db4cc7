/*
 * Wraps a UserOp and its hash for Parcelable transport, with the UserOp fields written inline and
 * then userOpHash. Unlike the other wrappers, userOpHash is a var, so it can be replaced after
 * construction.
 */
package com.zendetor.base.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VerifyingPaymasterToken(
    val userOp: UserOp,
    var userOpHash: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userOp.writeToParcel(parcel, flags)
        parcel.writeString(userOpHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyingPaymasterToken> {
        override fun createFromParcel(parcel: Parcel): VerifyingPaymasterToken {
            // A null hash in the parcel throws NullPointerException through the !! assertion.
            return VerifyingPaymasterToken(
                UserOp.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VerifyingPaymasterToken?> {
            return arrayOfNulls(size)
        }
    }
}
