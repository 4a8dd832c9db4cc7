package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.zendetor.support.JsonBodyWrapper

/**
 * Same fields as EcdsaData, but the keys are JsonBodyWrapper and carry no aliases.
 */
@Keep
data class EcdsaDataBackup(
    val id: String,
    val masterKey: JsonBodyWrapper,
    val childKey: JsonBodyWrapper,
)
