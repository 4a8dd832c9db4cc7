/*
 * Defines a data class that holds fourteen smart account fields as its own overriding properties,
 * passes the same values to SmartAccountInfo, and makes the type Parcelable. writeToParcel writes
 * the fields in declaration order. A Parcel is read back sequentially, so the CREATOR from
 * ParcelCreator2 has to read them in that same order and with the same types.
 */
package com.zendetor.erc4337.infrastructure.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zendetor.base.model.SmartAccountInfo
import com.zendetor.support.ParcelCreator2

@Keep
data class SmartAccountInfoTable(
  override val chainId: Long,
  override val createdAt: Long,
  override val entryPointAddress: String,
  override val eoaAddress: String,
  override val factoryAddress: String,
  override val fallBackHandlerAddress: String,
  override val implementationAddress: String,
  override val index: Int,
  override val isDeployed: Boolean,
  override val owner: String,
  override val smartAccountAddress: String,
  override val updatedAt: Long,
  override val version: String,
  override val name: String
) : SmartAccountInfo(
  chainId,
  createdAt,
  entryPointAddress,
  eoaAddress,
  factoryAddress,
  fallBackHandlerAddress,
  implementationAddress,
  index,
  isDeployed,
  owner,
  smartAccountAddress,
  updatedAt,
  version,
  name
), Parcelable {
  /**
   * Returns 0 because none of the fields is a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(chainId)
    dest.writeLong(createdAt)
    dest.writeString(entryPointAddress)
    dest.writeString(eoaAddress)
    dest.writeString(factoryAddress)
    dest.writeString(fallBackHandlerAddress)
    dest.writeString(implementationAddress)
    dest.writeInt(index)
    // Parcel writing is done without a Boolean call here: true is written as 1 and false as 0, and
    // the reader must turn this Int back into the Boolean.
    dest.writeInt(if (isDeployed) 1 else 0)
    dest.writeString(owner)
    dest.writeString(smartAccountAddress)
    dest.writeLong(updatedAt)
    dest.writeString(version)
    dest.writeString(name)
  }

  companion object {
    /**
     * Exposes CREATOR as a static field, which the Parcelable mechanism looks up by name.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<SmartAccountInfoTable> = ParcelCreator2(22)
  }
}
