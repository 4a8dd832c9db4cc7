/*
 * Holds an EdDSA record whose keyAgg and keyPair stay raw JSON objects, read from camelCase keys,
 * not snake_case.
 */
package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

@Keep
data class EdDsaDataBackup(
    @SerializedName("id") val id: String,
    @SerializedName("keyAgg") val keyAgg: JsonObject,
    @SerializedName("keyPair") val keyPair: JsonObject,
)
