package com.zendetor.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * publicAddress defaults to null; encryptedData and publicAddress stay mutable after construction.
 */
@Keep
data class UpdateWallet(
    @FieldAlias("encrypted_data") var encryptedData: String,
    @FieldAlias("wallet_uuid") val uuid: String,
    @FieldAlias("public_address") var publicAddress: String? = null,
)
