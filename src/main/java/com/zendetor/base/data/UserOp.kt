/*
 * Holds the string fields of a user operation and lets Android pass it between components as a
 * Parcelable. writeToParcel writes all eleven fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two lists must always change
 * together. Only signature may be null; every other field is read with a non-null assertion.
 */
package com.zendetor.base.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserOp(
    val callData: String,
    val callGasLimit: String,
    val initCode: String,
    val maxFeePerGas: String,
    val maxPriorityFeePerGas: String,
    val nonce: String,
    val paymasterAndData: String,
    val preVerificationGas: String,
    val sender: String,
    var signature: String?,
    val verificationGasLimit: String,
) : Parcelable {

    /**
     * The wrapper classes in this package call this directly and then append their own fields, so
     * this field order is the layout they depend on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(callData)
        parcel.writeString(callGasLimit)
        parcel.writeString(initCode)
        parcel.writeString(maxFeePerGas)
        parcel.writeString(maxPriorityFeePerGas)
        parcel.writeString(nonce)
        parcel.writeString(paymasterAndData)
        parcel.writeString(preVerificationGas)
        parcel.writeString(sender)
        parcel.writeString(signature)
        parcel.writeString(verificationGasLimit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserOp> {
        /**
         * Reads in exactly the order writeToParcel wrote. A null in any field except signature
         * throws NullPointerException from the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel): UserOp {
            return UserOp(
                callData = parcel.readString()!!,
                callGasLimit = parcel.readString()!!,
                initCode = parcel.readString()!!,
                maxFeePerGas = parcel.readString()!!,
                maxPriorityFeePerGas = parcel.readString()!!,
                nonce = parcel.readString()!!,
                paymasterAndData = parcel.readString()!!,
                preVerificationGas = parcel.readString()!!,
                sender = parcel.readString()!!,
                signature = parcel.readString(),
                verificationGasLimit = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserOp?> {
            return arrayOfNulls(size)
        }
    }
}
