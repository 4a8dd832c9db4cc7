package com.zendetor.support

import com.zendetor.auth.data.UpdateWallet
import com.zendetor.auth.data.UserData
import com.zendetor.auth.data.WalletData
import com.zendetor.auth.data.req.UpdateUserWalletsReq
import com.zendetor.base.utils.Base58Utils
import com.zendetor.mpc.data.AuthParam
import com.zendetor.mpc.readSecret
import com.zendetor.mpc.utils.JSON
import com.zendetor.mpc.utils.ServerErrorHandler
import java.security.SecureRandom
import org.web3j.utils.Numeric

/**
 * The user's wallet key shares: made on the first login (kept under a random data key, encrypted
 * type 0), moved under the master password's key (type 2) by change, and checked against a
 * password by verify. The key in use is kept locally as "<uuid>LocalKMSDataKey" or "<uuid>LocalKey".
 */
object PasswordVerifier {
    private const val ENCRYPTED_TYPE_MASTER_PASSWORD = 2

    /** After a login: wallets without a key get one; a session whose wallets are kept under a master password must restore it first. */
    suspend fun verifyPassword(userData: UserData) {
        if (userData.wallets.any { it.needCreate() }) createWallets(userData)
        if (userData.wallets.any { it.encryptedType == 2 } && !userData.securityAccount.hasSetMasterPassword) {
            userData.securityAccount.hasSetMasterPassword = true
            UserSession.setUserData(userData)
        }
    }

    private suspend fun createWallets(userData: UserData) {
        val authParam = AuthParamFactory.createAuthParam(AuthParam, userData, null)
        val dataKey = Numeric.toHexStringNoPrefix(ByteArray(32).also { SecureRandom().nextBytes(it) })
        val updates = userData.wallets.filter { it.needCreate() }.map { wallet ->
            val share = if (wallet.isSolana()) {
                EdDsa.gen(SignStrategy.MPC_ENDPOINT, authParam).also { wallet.publicAddress = Base58Utils.encode(it.pub()) }.to()
            } else {
                val key = MPCNative.ecdsaKeygen(SignStrategy.MPC_ENDPOINT, JSON.toJson(authParam))!!
                ServerErrorHandler.checkAndThrow(key)
                val childKey = JSON.fromJson(key, com.google.gson.JsonObject::class.java)["child_key"].asString
                wallet.publicAddress = JSON.fromJson(childKey, com.google.gson.JsonObject::class.java)["address"].asString
                key
            }
            wallet.encryptedData = Helper.encryptData(share, dataKey)
            wallet.encryptedType = 0
            UpdateWallet(wallet.encryptedData!!, wallet.uuid, wallet.publicAddress)
        }
        AuthApiClient.updateUserWallets(userData.uuid, UpdateUserWalletsReq(0, "", updates))
        UserSession.setUserData(userData)
        UserSession.setLocalKMSDataKey(dataKey)
    }

    /** The key the wallet's share is encrypted under, as kept on this device. */
    fun localKey(wallet: WalletData): String {
        val name = UserSession.uuid + if (wallet.encryptedType == ENCRYPTED_TYPE_MASTER_PASSWORD) "LocalKey" else "LocalKMSDataKey"
        return requireNotNull(readSecret(name)) { "the wallet's key is not on this device: restore the master password" }
    }

    /** True when the password's key opens every share kept under a master password; that key is then kept. */
    suspend fun verify(userData: UserData, password: String): Boolean {
        val key = Helper.generateKey(password, userData.uuid)
        try {
            userData.wallets.filter { it.encryptedType == ENCRYPTED_TYPE_MASTER_PASSWORD }
                .forEach { Helper.decryptData(it.encryptedData!!, key) }
        } catch (e: Exception) {
            return false
        }
        UserSession.setLocalKey(key)
        return true
    }

    /** Re-encrypts every share under the password's key and stores them with the service. */
    suspend fun change(userData: UserData, password: String): Boolean {
        val key = Helper.generateKey(password, userData.uuid)
        val updates = userData.wallets.map { wallet ->
            val share = Helper.decryptData(wallet.encryptedData!!, localKey(wallet))
            UpdateWallet(Helper.encryptData(share, key), wallet.uuid, wallet.publicAddress)
        }
        if (!AuthApiClient.updateUserWallets(userData.uuid, UpdateUserWalletsReq(ENCRYPTED_TYPE_MASTER_PASSWORD, "", updates))) return false
        userData.wallets.forEach { wallet ->
            wallet.encryptedData = updates.first { it.uuid == wallet.uuid }.encryptedData
            wallet.encryptedType = ENCRYPTED_TYPE_MASTER_PASSWORD
        }
        userData.securityAccount.hasSetMasterPassword = true
        UserSession.setUserData(userData)
        UserSession.setLocalKey(key)
        return true
    }
}
