/*
 * Gson-mapped wallet record holding an address, encrypted key material, an integer encryption type
 * and a chain name string.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WalletData(
    @SerializedName("public_address") var publicAddress: String,
    @SerializedName("encrypted_data") var encryptedData: String?,
    @SerializedName("encrypted_type") var encryptedType: Int,
    @SerializedName("encrypted_kms_data_key") var encryptedKmsDataKey: String?,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("chain_name") var chainName: String
) {

    /**
     * Returns true when publicAddress is an empty string.
     */
    fun needCreate(): Boolean {
        return publicAddress?.isEmpty() ?: true
    }

    /**
     * Compares chainName with the WalletChain string, so "evm_chain" gives true and "evm" gives
     * false.
     */
    fun isEvm(): Boolean {
        return chainName == WalletChain.evm.value
    }

    fun isSolana(): Boolean {
        return chainName == WalletChain.solana.value
    }
}
