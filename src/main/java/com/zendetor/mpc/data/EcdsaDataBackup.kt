package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.JsonObject as JsonBodyWrapper

/**
 * Same fields as EcdsaData, but the keys are JsonBodyWrapper and carry no aliases.
 */
@Keep
data class EcdsaDataBackup(
    val id: String,
    val masterKey: JsonBodyWrapper,
    val childKey: JsonBodyWrapper,
)
