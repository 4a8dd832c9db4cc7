package com.zendetor.support

import com.amazonaws.services.kms.model.EncryptRequest
import com.amazonaws.util.Base64
import com.zendetor.auth.data.UpdateWallet
import com.zendetor.auth.data.UserData
import com.zendetor.auth.data.WalletData
import com.zendetor.auth.data.req.UpdateUserWalletsReq
import com.zendetor.base.utils.Base58Utils
import com.zendetor.mpc.data.AuthParam
import com.zendetor.mpc.readSecret
import com.zendetor.mpc.utils.JSON
import com.zendetor.mpc.utils.ServerErrorHandler
import java.nio.ByteBuffer
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.utils.Numeric

/**
 * The user's wallet key shares: made on the first login (kept under a random data key, encrypted
 * type 0, its copy under the user's AWS KMS key kept by the service), moved under the master
 * password's key (type 2) by change, and checked against a password by verify. The key in use is
 * kept locally as "<uuid>LocalKMSDataKey" or "<uuid>LocalKey".
 */
object PasswordVerifier {
    private const val ENCRYPTED_TYPE_MASTER_PASSWORD = 2

    /** After a login: wallets without a key get one; a session whose wallets are kept under a master password must restore it first. */
    suspend fun verifyPassword(userData: UserData) {
        if (userData.wallets.any { it.needCreate() }) createWallets(userData)
        // After a logout or on another device the data key is fetched again from its KMS copy.
        val kept = userData.wallets.firstOrNull { it.encryptedType == 0 && !it.encryptedKmsDataKey.isNullOrEmpty() }
        if (kept != null && readSecret(userData.uuid + "LocalKMSDataKey") == null) {
            val dataKey = decryptPassword(userData.cognitoResult ?: AuthApiClient.fetchCognitoResult(), kept.encryptedKmsDataKey!!)
            UserSession.setLocalKMSDataKey(Numeric.toHexStringNoPrefix(Base64.decode(dataKey)))
        }
        if (userData.wallets.any { it.encryptedType == 2 } && !userData.securityAccount.hasSetMasterPassword) {
            userData.securityAccount.hasSetMasterPassword = true
            UserSession.setUserData(userData)
        }
    }

    private suspend fun createWallets(userData: UserData) {
        val authParam = AuthParamFactory.createAuthParam(AuthParam, userData, null)
        val rawKey = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val dataKey = Numeric.toHexStringNoPrefix(rawKey)
        val kmsDataKey = encryptDataKey(rawKey)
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
            wallet.encryptedKmsDataKey = kmsDataKey
            UpdateWallet(wallet.encryptedData!!, wallet.uuid, wallet.publicAddress)
        }
        check(AuthApiClient.updateUserWallets(userData.uuid, UpdateUserWalletsReq(0, kmsDataKey, updates))) { "the service did not store the new wallets" }
        UserSession.setUserData(userData)
        UserSession.setLocalKMSDataKey(dataKey)
    }

    /** The data key's copy under the user's KMS key (Cognito credentials), as decryptPassword opens it. */
    private suspend fun encryptDataKey(rawKey: ByteArray): String {
        val cognitoResult = AuthApiClient.fetchCognitoResult()
        ParticleMasterPwdHelper.fetchOnIo(cognitoResult)
        return withContext(Dispatchers.IO) {
            val request = EncryptRequest().withKeyId(cognitoResult.kmsKeyId).withPlaintext(ByteBuffer.wrap(rawKey))
            String(Base64.encode(ParticleMasterPwdHelper.kmsClient!!.encrypt(request).ciphertextBlob.array()), Charsets.UTF_8)
        }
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
