package com.zendetor.auth.data

import com.zendetor.mpc.BiometricHelper
import com.zendetor.mpc.BiometricStatus
import com.zendetor.mpc.readSecret
import com.zendetor.support.AppContextHolder
import com.zendetor.base.ParticleNetwork

import androidx.annotation.Keep
import com.zendetor.base.model.SecurityAccount
import com.zendetor.base.model.ThirdpartyUserInfo
import com.zendetor.base.model.UserInfo
import com.zendetor.base.model.Wallet
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the login routes and /users/{uuid} return it, stored as JSON under
 * "userInfo". masterPwdNeedRestore is local only.
 */
@Keep
data class UserData(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("token") val token: String,
    @SerializedName("mac_key") val macKey: String,
    @SerializedName("security_account") var securityAccount: SecurityAccount,
    @SerializedName("wallets") var wallets: List<WalletData> = emptyList(),
    @SerializedName("thirdparty_user_info") var thirdpartyUserInfo: ThirdpartyUserInfo? = null,
    @SerializedName("master_pwd_need_restore") var masterPwdNeedRestore: Boolean = false,
    @SerializedName("jwt_id") val jwtId: String? = null
) {
    @SerializedName("cognito_result")
    internal var cognitoResult: CognitoResult? = null

    /** What callers see of the user: the public wallets, never their encrypted shares. */
    val info: UserInfo
        get() = UserInfo(
            uuid, token, securityAccount.email, securityAccount.phone,
            wallets.map { Wallet(it.chainName, it.publicAddress, it.uuid) },
            securityAccount, thirdpartyUserInfo, jwtId
        )

    val evmWallet: WalletData? get() = wallets.firstOrNull { it.isEvm() }

    val solanaWallet: WalletData? get() = wallets.firstOrNull { it.isSolana() }

    /** The wallet of the current chain's kind. */
    val currChainWallet: WalletData? get() = if (ParticleNetwork.isEvmChain()) evmWallet else solanaWallet

    fun needRestoreMasterPwd(): Boolean = masterPwdNeedRestore

    fun hasSetPaymentPassword(): Boolean = securityAccount.hasSetPaymentPassword

    /** Face pay is set when the payment password is kept on this device under the biometric key. */
    fun hasSetFacePay(): Boolean = readSecret("${uuid}_payment_password_sha256") != null

    fun isDeviceSupportedFacePay(): Boolean =
        BiometricHelper.biometricStatus(AppContextHolder.context) != BiometricStatus.UNSUPPORTED

    fun isDeviceFacePayReady(): Boolean = BiometricHelper.biometricStatus(AppContextHolder.context) == BiometricStatus.READY

    /** Takes the rest of the user's info from a newer copy; callers set the account and wallets. */
    fun update(other: UserData) {
        thirdpartyUserInfo = other.thirdpartyUserInfo ?: thirdpartyUserInfo
    }
}
