/*
 * Each public call builds a query for one action, registers a reply handler with ConnectManager,
 * then launches the link. The handler turns the redirect into either callback.failure or a decoded
 * output passed to callback.success. connect makes a fresh key pair and stores it before Phantom
 * answers. On reply, it derives the shared box from Phantom's key and saves the address, session
 * and key on that record. The other calls look the record up by address, seal their payload plus
 * session with the same box, and open the reply with it.
 */
package com.vellenor.adapter.service

import android.content.Intent
import android.net.Uri
import com.alvalix.common.ConnectManager
import com.alvalix.common.model.ConnectError
import com.google.gson.JsonObject
import com.vellenor.adapter.model.AccountDao
import com.vellenor.adapter.model.AccountInfo
import com.vellenor.adapter.tools.TweetNacl
import com.zendetor.base.utils.Base58Utils
import com.zendetor.base.utils.GsonUtils
import com.zendetor.support.SharedBox

/**
 * Talks to the Phantom app through its deep links, https://phantom.app/ul/v1/<action>: each call
 * opens the app with the dApp's X25519 public key, a nonce and a payload in a NaCl box, and the
 * app answers on the redirect link connect<app_id>://<action>, which RedirectActivity hands back
 * here. Each connected address keeps its key pair, session and Phantom's key in AccountDao.
 */
object PhantomConnectService {
    private const val BASE_URL = "https://phantom.app/ul/v1/"

    fun connect(callback: PhantomServiceCallback<ConnectOutput>) {
        val keyPair = TweetNacl.generateKeyPair()
        // Kept with no address until Phantom answers.
        val account = AccountInfo(keyPair.publicKey, keyPair.secretKey)
        // Stored, holding only the key pair, before Phantom is opened.
        AccountDao.addAccount(account)
        val params = mapOf(
            "app_url" to (ConnectManager.dAppData?.url ?: ""),
            "dapp_encryption_public_key" to keyPair.publicKey,
            "cluster" to when (ConnectManager.chainId) { 102L -> "testnet"; 103L -> "devnet"; else -> "mainnet-beta" }
        )
        open(PhantomAction.connect, params, callback) { reply ->
            val phantomPublicKey = reply.getQueryParameter("phantom_encryption_public_key")!!
            // Pairs Phantom's public key with the secret key made above. request later rebuilds
            // the same pairing from the stored account.
            val data = decrypt(TweetNacl.getSharedBox(phantomPublicKey, account.secretKey), reply)
            val json = GsonUtils.fromJson(data, JsonObject::class.java)
            AccountDao.delAccount("")
            // Fills in the address, session and Phantom's key on the same object, then adds it to
            // AccountDao again. A missing public_key or session throws, and that is reported as a
            // System error.
            account.connected(json["public_key"].asString, json["session"].asString, phantomPublicKey)
            AccountDao.addAccount(account)
            ConnectOutput(account.address)
        }
    }

    fun disconnect(publicAddress: String, callback: PhantomServiceCallback<DisConnectOutput>) {
        // The stored account is deleted only after Phantom confirms. A failed or declined
        // disconnect keeps it.
        request(PhantomAction.disconnect, publicAddress, emptyMap(), callback) { _, _ ->
            AccountDao.delAccount(publicAddress)
            DisConnectOutput(true)
        }
    }

    /** message is Base58, as Phantom takes it. */
    fun signMessage(publicAddress: String, message: String, callback: PhantomServiceCallback<SignMessageOutput>) {
        request(PhantomAction.signMessage, publicAddress, mapOf("message" to message), callback) { box, reply ->
            GsonUtils.fromJson(decrypt(box, reply), SignMessageOutput::class.java)
        }
    }

    fun signTransaction(publicAddress: String, transaction: String, callback: PhantomServiceCallback<SignTransactionOutput>) {
        request(PhantomAction.signTransaction, publicAddress, mapOf("transaction" to transaction), callback) { box, reply ->
            GsonUtils.fromJson(decrypt(box, reply), SignTransactionOutput::class.java)
        }
    }

    fun signAndSendTransaction(publicAddress: String, transaction: String, callback: PhantomServiceCallback<SignAndSendTransactionOutput>) {
        request(PhantomAction.signAndSendTransaction, publicAddress, mapOf("transaction" to transaction), callback) { box, reply ->
            GsonUtils.fromJson(decrypt(box, reply), SignAndSendTransactionOutput::class.java)
        }
    }

    fun signAllTransaction(publicAddress: String, transactions: List<String>, callback: PhantomServiceCallback<SignAllTransactionsOutput>) {
        request(PhantomAction.signAllTransactions, publicAddress, mapOf("transactions" to transactions), callback) { box, reply ->
            GsonUtils.fromJson(decrypt(box, reply), SignAllTransactionsOutput::class.java)
        }
    }

    /** A call within the session of a connected address: its payload goes boxed for Phantom. */
    private fun <T : PhantomOutput> request(
        action: PhantomAction,
        publicAddress: String,
        payload: Map<String, Any>,
        callback: PhantomServiceCallback<T>,
        onReply: (SharedBox, Uri) -> T
    ) {
        // An address with no stored account fails at once with Unauthorized, without opening
        // Phantom.
        val account = AccountDao.getAccount(publicAddress)
        if (account == null) {
            val error = ConnectError.Unauthorized()
            callback.failure(PhantomServiceError(error.message, error.code))
            return
        }
        val box = TweetNacl.getSharedBox(account.otherPublicKey, account.secretKey)
        // Each call gets a fresh nonce. The reply carries its own nonce, which decrypt uses.
        val nonce = TweetNacl.getNonce()
        // Adding the pair replaces any payload key named session. For example, {"message": m}
        // becomes {"message": m, "session": s}.
        val json = GsonUtils.toJson(payload + ("session" to account.session))
        val params = mapOf(
            "dapp_encryption_public_key" to account.publicKey,
            "nonce" to nonce,
            "payload" to Base58Utils.encode(box.box(json.toByteArray(Charsets.UTF_8), Base58Utils.decode(nonce)))
        )
        // The reply is opened with the same box, since Phantom answers under the same key pair.
        open(action, params, callback) { reply -> onReply(box, reply) }
    }

    /**
     * Waits for the redirect, then opens Phantom. The reply's errorCode fails the call, as does a
     * reply that can't be read.
     */
    private fun <T : PhantomOutput> open(
        action: PhantomAction,
        params: Map<String, String>,
        callback: PhantomServiceCallback<T>,
        onReply: (Uri) -> T
    ) {
        val builder = Uri.parse(BASE_URL + action.name).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        // Each action gets its own return path: redirectUrl plus the action's name.
        builder.appendQueryParameter("redirect_link", ConnectManager.redirectUrl + action.name)
        // The handler is registered before Phantom is launched below, so it is already in place
        // when a reply comes back.
        ConnectManager.handleRedirectResult { reply ->
            val errorCode = reply?.getQueryParameter("errorCode")
            if (errorCode != null) {
                // Phantom's codes are JSON-RPC ones, e.g. 4001 when the user declines.
                val message = reply.getQueryParameter("errorMessage") ?: ""
                // A non-numeric code falls back to -32603, the JSON-RPC internal error. For
                // example, errorCode=4001 gives 4001, and errorCode=abc gives -32603.
                callback.failure(PhantomServiceError(message, errorCode.toIntOrNull() ?: -32603))
                return@handleRedirectResult
            }
            val output = try {
                // A null reply is turned into an exception, so it takes the same System-error path
                // as a decoding failure.
                onReply(reply ?: throw IllegalStateException("Phantom sent no reply"))
            } catch (e: Exception) {
                val error = ConnectError.System(e)
                callback.failure(PhantomServiceError(error.message, error.code))
                return@handleRedirectResult
            }
            // success runs outside the try, so an exception thrown by the callback itself is not
            // turned into a failure.
            callback.success(output)
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an activity, for
        // example the application.
        val intent = Intent(Intent.ACTION_VIEW, builder.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ConnectManager.context.startActivity(intent)
    }

    private fun decrypt(box: SharedBox, reply: Uri): String {
        // A reply without data or nonce throws here, and open reports that as a System error.
        val data = Base58Utils.decode(reply.getQueryParameter("data")!!)
        val nonce = Base58Utils.decode(reply.getQueryParameter("nonce")!!)
        // open returns null when the ciphertext does not authenticate under this box and nonce.
        // That becomes an exception, and therefore a System error.
        val bytes = box.open(data, nonce) ?: throw IllegalStateException("Phantom reply is not sealed for this session")
        return String(bytes, Charsets.UTF_8)
    }
}
