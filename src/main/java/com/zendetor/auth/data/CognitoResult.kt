package com.zendetor.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName gives the snake_case key paired with the camelCase property.
 */
@Keep
internal data class CognitoResult(
    @SerializedName("region")
    val region: String,
    @SerializedName("identity_id")
    val identityId: String,
    @SerializedName("id_token")
    val idToken: String,
    @SerializedName("kms_key_id")
    val kmsKeyId: String,
)
