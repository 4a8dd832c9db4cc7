package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Every field has an explicit alias, id included, and none of them may be null.
 */
@Keep
data class EdDsaData(
    @FieldAlias("id") val id: String,
    @FieldAlias("key_agg") val keyAgg: String,
    @FieldAlias("key_pair") val keyPair: String,
)
