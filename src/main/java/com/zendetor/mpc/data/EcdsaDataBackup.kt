package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * Same fields as EcdsaData, but the keys are JsonObject and carry no aliases.
 */
@Keep
data class EcdsaDataBackup(
    val id: String,
    val masterKey: JsonObject,
    val childKey: JsonObject,
)
