package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
data class SimpleWallet(
    val chain_name: String,
    @FieldAlias("public_address") val publicAddress: String,
    val uuid: String
)
