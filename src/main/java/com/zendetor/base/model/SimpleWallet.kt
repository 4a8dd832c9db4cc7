/*
 * Wallet record in which chain_name and uuid serve as their own JSON keys, while public_address is
 * mapped explicitly.
 */
package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SimpleWallet(
    val chain_name: String,
    @SerializedName("public_address") val publicAddress: String,
    val uuid: String
)
