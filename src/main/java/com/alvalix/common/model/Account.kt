/*
 * Holds an account's public address and optional profile fields, mnemonic and chain id, and writes
 * them to an Android Parcel and reads them back in one fixed field order.
 */
package com.alvalix.common.model

import android.os.Parcel
import android.os.Parcelable

data class Account(
    val publicAddress: String,
    val name: String? = null,
    val url: String? = null,
    val description: String? = null,
    val icons: List<String>? = null,
    val mnemonic: String? = null,
    val chainId: Long? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(publicAddress)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(description)
        dest.writeStringList(icons)
        dest.writeString(mnemonic)
        // A Long cannot be written as null, so an int flag of 1 or 0 comes first; createFromParcel
        // reads this flag and turns 0 back into null.
        if (chainId != null) {
            dest.writeInt(1)
            dest.writeLong(chainId)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            // Reads fields in the exact order writeToParcel wrote them, so changing one order
            // without the other misreads every later field; a null publicAddress throws here.
            return Account(
                publicAddress = parcel.readString()!!,
                name = parcel.readString(),
                url = parcel.readString(),
                description = parcel.readString(),
                icons = parcel.createStringArrayList(),
                mnemonic = parcel.readString(),
                chainId = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}
