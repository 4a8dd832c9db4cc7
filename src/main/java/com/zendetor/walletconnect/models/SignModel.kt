/*
 * Holds a signing request's topic, request id, method and optional peer and chain details so it
 * can cross Android component boundaries as a Parcelable. writeToParcel writes all eight strings
 * in declaration order, and CREATOR reads them back in that order. Adding, removing or reordering
 * a field must change both sides together.
 */
package com.zendetor.walletconnect.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SignModel(
    val topic: String,
    val icon: String?,
    val url: String?,
    val peerName: String?,
    val requestId: String,
    val params: String?,
    val chain: String?,
    val method: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(topic)
        out.writeString(icon)
        out.writeString(url)
        out.writeString(peerName)
        out.writeString(requestId)
        out.writeString(params)
        out.writeString(chain)
        out.writeString(method)
    }

    companion object {
        // Reads the fields in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<SignModel> = object : Parcelable.Creator<SignModel> {
            override fun createFromParcel(parcel: Parcel): SignModel {
                // Only topic, requestId and method use !!, since their types are non-null; a null
                // there throws. The other fields round-trip null unchanged.
                val topic = parcel.readString()!!
                val icon = parcel.readString()
                val url = parcel.readString()
                val peerName = parcel.readString()
                val requestId = parcel.readString()!!
                val params = parcel.readString()
                val chain = parcel.readString()
                val method = parcel.readString()!!
                return SignModel(topic, icon, url, peerName, requestId, params, chain, method)
            }

            override fun newArray(size: Int): Array<SignModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
