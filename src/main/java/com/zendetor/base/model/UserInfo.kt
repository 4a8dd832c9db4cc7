package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the auth service returns it.
 */
@Keep
data class UserInfo(
    val uuid: String,
    val token: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val wallets: List<Wallet> = emptyList(),
    @SerializedName("security_account") val securityAccount: SecurityAccount? = null,
    @SerializedName("thirdparty_user_info") val thirdpartyUserInfo: ThirdpartyUserInfo? = null,
    @SerializedName("jwt_id") val jwtId: String? = null
)
