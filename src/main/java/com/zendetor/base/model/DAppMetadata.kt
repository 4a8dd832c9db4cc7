/*
 * Describes a dApp for WalletConnect and makes it Parcelable by hand, so it can travel in Bundles
 * and Intents; writeToParcel and Creator.createFromParcel must keep the same field order.
 */
package com.zendetor.base.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DAppMetadata(
    val walletConnectProjectId: String,
    val name: String,
    val icon: String,
    val url: String,
    val description: String,
    val redirect: String? = null,
    val verifyUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format; reordering without changing createFromParcel to match
     * silently swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(walletConnectProjectId)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(url)
        dest.writeString(description)
        dest.writeString(redirect)
        dest.writeString(verifyUrl)
    }

    class Creator : Parcelable.Creator<DAppMetadata> {
        override fun createFromParcel(source: Parcel): DAppMetadata {
            // The first five reads are non-null asserted, so a parcel with null in any of them
            // throws NullPointerException.
            return DAppMetadata(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<DAppMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DAppMetadata> = Creator()
    }
}
