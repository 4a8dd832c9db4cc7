package com.zendetor.auth

import androidx.annotation.Keep
import com.zendetor.auth.data.AuthCoreSignCallback
import com.zendetor.auth.data.SignedType
import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.JsonRpcResponse
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.SignOutput
import com.zendetor.base.iaa.FeeMode
import com.zendetor.base.iaa.FeeModeNative
import com.zendetor.base.iaa.IAAService
import com.zendetor.base.isSupportedERC4337
import com.zendetor.base.model.EVMTransaction
import com.zendetor.base.model.EVMTransactionUtil
import com.zendetor.base.utils.HexUtils
import com.zendetor.support.UserSession
import com.zendetor.support.JsonRpcClient
import com.zendetor.support.quickSendCoroutine
import com.zendetor.support.WalletSigner
import com.google.gson.JsonElement
import com.zendetor.mpc.utils.JSON
import com.zendetor.mpc.utils.stringify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.web3j.crypto.Hash
import org.web3j.utils.Numeric

@Keep
class EVMWallet {

    /**
     * Throws when an IAA service is registered, AA mode is on, and the current chain does not
     * support ERC-4337.
     */
    private fun assertBiconomySend(){
        if(ParticleNetwork.iAAService != null &&
            ParticleNetwork.getAAService().isAAModeEnable() &&
            !ParticleNetwork.getChainInfo().isSupportedERC4337()){
            throw RuntimeException("BiconomyService is enable, but current chain is not supported")
        }
    }



    /**
     * Builds the EIP-191 digest: Keccak-256 over the prefix followed by the raw message bytes.
     * Throws if no user is logged in.
     */
    private fun processPersonalSign(message: String): String {
        // chain type is queried but not enforced
        ParticleNetwork.getChainInfo().isEvmChain()
        if (UserSession.getUserData() == null) {
            throw IllegalArgumentException("wallet not connected")
        }

        // The "0x" prefix is optional, so "0x0102" and "0102" give the same two bytes.
        val rawData = Numeric.hexStringToByteArray(Numeric.cleanHexPrefix(message))
        // The length is the decimal byte count, not the hex digit count. For example, "0x0102"
        // gives a prefix ending in "\n2".
        val prefix = "\u0019Ethereum Signed Message:\n${rawData.size}"
        val result = Hash.sha3(
            prefix.toByteArray(Charsets.UTF_8) + rawData
        )
        return HexUtils.encode(result)
    }

    fun getAddress(): String? {
        val evmWallet = UserSession.getUserData()?.evmWallet
        return evmWallet?.publicAddress
    }

    fun getBiconomyService():IAAService{
        if (ParticleNetwork.iAAService == null) {
            throw NullPointerException("biconomy service is null,call ParticleNetwork.setBiconomyService() first!")
        }
        // The check above guards this; the service is read again rather than kept from the check.
        return ParticleNetwork.iAAService!!
    }

    /**
     * Sign a message using EIP-191
     *
     * @param hexUnSignedMessage The hex encoded message to sign, with or without '0x' prefix
     * @param callback {@link AuthCoreSignCallback} The callback that is triggered after the signing is executed
     */
    fun personalSign(hexUnSignedMessage: String, callback: AuthCoreSignCallback<SignOutput>) {
        // Hashing runs first, so a missing user or bad hex throws before the stored callback is
        // replaced.
        val processedMessage = processPersonalSign(hexUnSignedMessage)
        WalletSigner.signCallback = callback
        // The prompt shows the original hex, while the signer receives the digest.
        WalletSigner.signWithPrompt(
            data = processedMessage,
            type = SignedType.Message,
            message = hexUnSignedMessage
        )
    }

    /**
     * Sign a message using EIP-191 as a unique message
     *
     * @param hexUnSignedMessage The hex encoded message to sign, with or without '0x' prefix
     * @param callback {@link AuthCoreSignCallback} The callback that is triggered after the signing is executed
     */
    fun personalSignUnique(hexUnSignedMessage: String, callback: AuthCoreSignCallback<SignOutput>) {
        val processedMessage = processPersonalSign(hexUnSignedMessage)
        WalletSigner.signCallback = callback
        WalletSigner.signWithPrompt(
            data = processedMessage,
            type = SignedType.MessageUnique,
            message = hexUnSignedMessage
        )
    }

    /**
     * Make a JSON-RPC call
     * @param payload {@link JsonRpcRequest} The JSON-RPC request payload
     * @return {@link JsonRpcResponse} The JSON-RPC response
     */
    suspend fun request(payload: JsonRpcRequest): JsonRpcResponse<JsonElement> {
        return JsonRpcClient.request(payload)
    }

    /**
     * Signs and sends a transaction
     *
     * @param transaction The transaction to sign and send
     * @param callback {@link AuthCoreSignCallback} The callback that is triggered after the transaction is signed and submitted
     */
    fun sendTransaction(transaction: EVMTransaction, callback: AuthCoreSignCallback<SignOutput>) {
        // chain type is queried but not enforced
        ParticleNetwork.getChainInfo().isEvmChain()
        if (UserSession.getUserData() == null) {
            throw IllegalArgumentException("wallet not connected")
        }
        // Also null when the user data has no EVM wallet or no address.
        if (getAddress() == null) {
            throw IllegalArgumentException("wallet not connected")
        }
        // The transaction object is kept in signer state, and data carries the string form that
        // stringify builds from it.
        WalletSigner.transaction = transaction
        WalletSigner.signCallback = callback
        WalletSigner.signWithPrompt(
            data = JSON.stringify(transaction),
            type = SignedType.SignSendTransaction,
            message = null
        )
    }

    /**
     * Sign typed data (EIP-712)
     *
     * @param data The typed data as a JSON string
     * @param callback {@link AuthCoreSignCallback} The callback that is triggered after the typed data is signed
     */

    fun signTypedData(data: String, callback: AuthCoreSignCallback<SignOutput>) {
        // chain type is queried but not enforced
        ParticleNetwork.getChainInfo().isEvmChain()
        if (UserSession.getUserData() == null) {
            throw IllegalArgumentException("wallet not connected")
        }

        WalletSigner.signCallback = callback
        WalletSigner.signWithPrompt(
            data = data,
            type = SignedType.TypedData,
            message = null
        )
    }


    /**
     * Sign typed data (EIP-712) as unique data
     *
     * @param data The typed data as a JSON string
     * @param callback {@link AuthCoreSignCallback} The callback that is triggered after the typed data is signed
     */
    fun signTypedDataUnique(data: String, callback: AuthCoreSignCallback<SignOutput>) {
        // chain type is queried but not enforced
        ParticleNetwork.getChainInfo().isEvmChain()
        if (UserSession.getUserData() == null) {
            throw IllegalArgumentException("wallet not connected")
        }
        WalletSigner.signCallback = callback
        WalletSigner.signWithPrompt(
            data = data,
            type = SignedType.TypedDataUnique,
            message = null
        )
    }



    /**
     * Sends a serialized transaction; with AA mode enabled it is handled in a coroutine on the IO dispatcher
     * @param feeMode fee mode, FeeModeNative() by default
     */
    fun sendTransaction(transaction: String, callback: AuthCoreSignCallback<SignOutput>, feeMode: FeeMode = FeeModeNative()) {
        // chain type is queried but not enforced
        ParticleNetwork.getChainInfo().isEvmChain()
        // feeMode is only used on the AA path. That path returns at once and reports only through
        // the callback. The other path decodes synchronously, so decode errors reach the caller.
        if (ParticleNetwork.isAAModeEnable()) {
            // Each call creates a new scope that is not tied to any lifecycle, so nothing cancels
            // it.
            CoroutineScope(Dispatchers.IO).launch {
                quickSendCoroutine(this@EVMWallet,transaction,feeMode,callback)
            }
        }else{
            sendTransaction(EVMTransactionUtil.decodeTransaction(transaction),callback)
        }
    }

}
