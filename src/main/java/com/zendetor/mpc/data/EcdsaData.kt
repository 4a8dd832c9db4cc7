package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Only masterKey and childKey carry aliases; id keeps its own name. None may be null.
 */
@Keep
data class EcdsaData(
    val id: String,
    @FieldAlias("master_key") val masterKey: String,
    @FieldAlias("child_key") val childKey: String,
)
