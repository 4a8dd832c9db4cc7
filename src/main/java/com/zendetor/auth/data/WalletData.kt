package com.zendetor.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Any chainName other than a WalletChain value makes both isEvm and isSolana false.
 */
@Keep
data class WalletData(
    @FieldAlias("public_address") var publicAddress: String,
    @FieldAlias("encrypted_data") var encryptedData: String?,
    @FieldAlias("encrypted_type") var encryptedType: Int,
    @FieldAlias("encrypted_kms_data_key") var encryptedKmsDataKey: String?,
    @FieldAlias("uuid") val uuid: String,
    @FieldAlias("chain_name") var chainName: String
) {

    /**
     * True only when publicAddress is the empty string.
     */
    fun needCreate(): Boolean {
        return publicAddress?.isEmpty() ?: true
    }

    fun isEvm(): Boolean {
        return chainName == WalletChain.evm.value
    }

    fun isSolana(): Boolean {
        return chainName == WalletChain.solana.value
    }
}
