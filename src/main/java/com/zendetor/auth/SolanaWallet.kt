package com.zendetor.auth

import androidx.annotation.Keep
import com.zendetor.auth.data.AuthCoreSignCallback
import com.zendetor.auth.data.SignedType
import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.JsonRpcResponse
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.SignAllOutput
import com.zendetor.base.data.SignOutput
import com.zendetor.support.UserSession
import com.zendetor.support.JsonRpcClient
import com.zendetor.support.WalletSigner
import com.google.gson.JsonElement

@Keep
class SolanaWallet {

    /**
     * Null when no user is logged in or the user has no Solana wallet.
     */
    fun getAddress(): String? {
        return UserSession.getUserData()?.solanaWallet?.publicAddress
    }

    /**
     * Make a JSON-RPC call
     * @param payload {@link JsonRpcRequest} The JSON-RPC request payload
     * @return {@link JsonRpcResponse} The JSON-RPC response
     */
    suspend fun request(payload: JsonRpcRequest): JsonRpcResponse<JsonElement> {
        // chain type is queried but not enforced
        ParticleNetwork.getChainInfo().isSolanaChain()
        // There is no login check here; the request is passed through as is.
        return JsonRpcClient.request(payload)
    }



    /**
     * Sign a list of unsigned transactions
     *
     * @param serializedTransactions list of serialized unsigned transactions
     * @param callback {@link AuthCoreSignCallback} The callback that is triggered after the transaction is signed
     */
    fun signAllTransactions(
        serializedTransactions: List<String>,
        callback: AuthCoreSignCallback<SignAllOutput>
    ) {
        // chain type is queried but not enforced
        ParticleNetwork.getChainInfo().isSolanaChain()

        // Data is empty, so the list reaches the signer only through the transactions field set
        // here.
        WalletSigner.signCallback = callback
        WalletSigner.transactions = serializedTransactions
        WalletSigner.signWithPrompt(
            data = "",
            type = SignedType.SignAllTransactions,
            message = null
        )
    }

    /**
     * Sign and send an unsigned transaction
     *
     * @param serializedTransaction serialized unsigned transaction
     * @param callback {@link AuthCoreSignCallback} The callback that is triggered after the transaction is signed
     */
    fun signAndSendTransaction(serializedTransaction: String, callback: AuthCoreSignCallback<SignOutput>) {
        // chain type is queried but not enforced
        ParticleNetwork.getChainInfo().isSolanaChain()

        // Stored in signData, which signTransaction also uses; only the SignedType decides whether
        // the transaction is sent.
        WalletSigner.signData = serializedTransaction
        WalletSigner.signCallback = callback
        WalletSigner.signWithPrompt(
            data = "",
            type = SignedType.SignSendTransaction,
            message = null
        )
    }

    /**
     * Sign a message without sending
     *
     * @param message The message to sign
     * @param callback {@link AuthCoreSignCallback} The callback that is triggered after the message is signed
     */
    fun signMessage(message: String, callback: AuthCoreSignCallback<SignOutput>) {
        // chain type is queried but not enforced
        ParticleNetwork.getChainInfo().isSolanaChain()
        // Throws before the callback is stored, so a pending callback is left in place.
        if (UserSession.getUserData() == null) {
            throw IllegalArgumentException("wallet not connected")
        }

        // The message goes to the signer unhashed, unlike EVM personal signing, and the prompt
        // shows it as is.
        WalletSigner.signCallback = callback
        WalletSigner.signWithPrompt(
            data = message,
            type = SignedType.Message,
            message = message
        )
    }

    /**
     * Sign but not send a transaction
     *
     * @param transaction serialized unsigned transaction
     * @param callback {@link AuthCoreSignCallback} The callback that is triggered after the transaction is signed
     */
    fun signTransaction(transaction: String, callback: AuthCoreSignCallback<SignOutput>) {
        // chain type is queried but not enforced
        ParticleNetwork.getChainInfo().isSolanaChain()

        WalletSigner.signData = transaction
        WalletSigner.signCallback = callback
        WalletSigner.signWithPrompt(
            data = "",
            type = SignedType.SignTransaction,
            message = null
        )
    }

}
