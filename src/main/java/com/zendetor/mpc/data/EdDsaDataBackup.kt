package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias
import com.google.gson.JsonObject as JsonBodyWrapper

/**
 * These aliases stay camelCase, unlike the snake_case key_agg and key_pair in EdDsaData.
 */
@Keep
data class EdDsaDataBackup(
    @FieldAlias("id") val id: String,
    @FieldAlias("keyAgg") val keyAgg: JsonBodyWrapper,
    @FieldAlias("keyPair") val keyPair: JsonBodyWrapper,
)
