/*
 * Request body for updating a user's wallets. It carries an integer encryption type, an encrypted
 * KMS data key string and the UpdateWallet entries, each under a snake_case wire key.
 */
package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.zendetor.auth.data.UpdateWallet
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateUserWalletsReq(
    @field:SerializedName("encrypted_type") val encryptedType: Int,
    @field:SerializedName("encrypted_kms_data_key") val encryptedKmsDataKey: String,
    @field:SerializedName("wallets") val wallets: List<UpdateWallet>,
)
