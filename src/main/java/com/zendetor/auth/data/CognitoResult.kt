package com.zendetor.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Each FieldAlias gives the snake_case key paired with the camelCase property.
 */
@Keep
internal data class CognitoResult(
    @FieldAlias("region")
    val region: String,
    @FieldAlias("identity_id")
    val identityId: String,
    @FieldAlias("id_token")
    val idToken: String,
    @FieldAlias("kms_key_id")
    val kmsKeyId: String,
)
