package com.zendetor.base.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
data class Wallet(
    @FieldAlias("chain_name")
    val chainName: String,
    @FieldAlias("public_address")
    val publicAddress: String,
    @FieldAlias("uuid")
    val uuid: String
)
