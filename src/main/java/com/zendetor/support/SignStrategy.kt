package com.zendetor.support

import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.UserData
import com.zendetor.auth.data.WalletData
import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.SendTransactionResult
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.EIP1559TransactionData
import com.zendetor.base.model.EVMTransactionUtil
import com.zendetor.base.utils.Base58Utils
import com.zendetor.mpc.data.AuthParam
import com.zendetor.mpc.data.Signature
import com.zendetor.mpc.utils.JSON
import com.zendetor.mpc.utils.ServerErrorHandler
import com.zendetor.mpc.utils.parse
import com.zendetor.mpc.utils.stringify
import java.math.BigInteger
import java.util.Base64
import org.web3j.crypto.Hash
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

typealias SignatureData = String

/**
 * The MPC signer that the sign sheet runs once the user has confirmed: the wallet's key share is
 * decrypted with the local key (PasswordVerifier.localKey) and signs through MPCNative, with the
 * payment token (when given) that the sheet's check of the payment password earned: its `password`
 * arguments. EVM signatures are 0x-hex
 * r|s|v, Solana signatures Base64; Solana messages and transactions come Base58-encoded.
 */
object SignStrategy {
    const val MPC_ENDPOINT = ""

    private fun authParam(userData: UserData, paymentToken: String?): AuthParam =
        AuthParamFactory.createAuthParam(AuthParam, userData, paymentToken)

    private fun share(wallet: WalletData?): String {
        requireNotNull(wallet) { "wallet not connected" }
        return Helper.decryptData(wallet.encryptedData!!, PasswordVerifier.localKey(wallet))
    }

    private suspend fun ecdsaSign(hash: ByteArray, userData: UserData, password: String?): Sign.SignatureData {
        val param = MPCNative.ecdsaSign(MPC_ENDPOINT, JSON.stringify(authParam(userData, password)),
            Numeric.toHexString(hash), share(userData.evmWallet))
        ServerErrorHandler.checkAndThrow(param!!)
        val signature = JSON.parse<Signature>(param)
        return Sign.SignatureData((27 + signature.v).toByte(), Numeric.hexStringToByteArray(signature.r), Numeric.hexStringToByteArray(signature.s))
    }

    private fun Sign.SignatureData.toHex() = Numeric.toHexString(r + s + v)

    private suspend fun eddsaSign(message: ByteArray, userData: UserData, password: String?): ByteArray {
        val sign = EdDsa.from(share(userData.solanaWallet)).sign(MPC_ENDPOINT, authParam(userData, password), Numeric.toHexString(message))
        return Numeric.hexStringToByteArray(sign.r.bytesStr) + Numeric.hexStringToByteArray(sign.s)
    }

    /** A serialized Solana transaction (Base58) with the wallet's signature in the fee payer's slot. */
    private suspend fun signSolanaTransaction(transaction: String, userData: UserData, password: String?): String {
        val bytes = Base58Utils.decode(transaction)
        val count = bytes[0].toInt()
        require(count in 1..127) { "invalid transaction" }
        val signature = eddsaSign(bytes.copyOfRange(1 + 64 * count, bytes.size), userData, password)
        System.arraycopy(signature, 0, bytes, 1, signature.size)
        return Base58Utils.encode(bytes)
    }

    /** EVM: the 32-byte digest in hex (personal_sign builds it); Solana: the Base58 message. */
    suspend fun signMessage(text: String, userData: UserData, password: String?): String =
        if (ParticleNetwork.isEvmChain()) {
            ecdsaSign(Numeric.hexStringToByteArray(text), userData, password).toHex()
        } else {
            Base64.getEncoder().encodeToString(eddsaSign(Base58Utils.decode(text), userData, password))
        }

    /** EIP-712: signs the hash of the typed data JSON. */
    suspend fun signTypedData(text: String, userData: UserData, password: String?): String =
        ecdsaSign(StructuredDataEncoder(text).hashStructuredData(), userData, password).toHex()

    /** Signs and broadcasts: an EVM transaction (its JSON) for the current chain, or WalletSigner.signData on Solana. */
    suspend fun sendTransaction(text: String, userData: UserData, password: String?): SendTransactionResult {
        val signed = if (ParticleNetwork.isEvmChain()) {
            Numeric.toHexString(signEvmTransaction(text, userData, password))
        } else {
            signSolanaTransaction(WalletSigner.signData!!, userData, password)
        }
        val method = if (ParticleNetwork.isEvmChain()) "eth_sendRawTransaction" else "sendTransaction"
        val response = JsonRpcClient.request(JsonRpcRequest(method, listOf(signed)))
        return SendTransactionResult(response.id ?: "", response.result?.takeIf { !it.isJsonNull }?.asString, response.error)
    }

    private suspend fun signEvmTransaction(text: String, userData: UserData, password: String?): ByteArray {
        val tx = WalletSigner.transaction ?: EVMTransactionUtil.createTransactionWithJson(text)
        val chainId = ParticleNetwork.chainInfo.id
        val txChainId = tx.chainId?.let { Numeric.toBigInt(it).toLong() }
        require(txChainId == null || txChainId == chainId) { "transaction chain id $txChainId does not match the current chain $chainId" }
        fun num(value: String?) = value?.let { Numeric.toBigInt(it) } ?: BigInteger.ZERO
        val raw = if (tx is EIP1559TransactionData) {
            RawTransaction.createTransaction(chainId, num(tx.nonce), num(tx.gasLimit), tx.to, num(tx.value), tx.data,
                num(tx.maxPriorityFeePerGas), num(tx.maxFeePerGas))
        } else {
            RawTransaction.createTransaction(num(tx.nonce), num(tx.gasPrice), num(tx.gasLimit), tx.to, num(tx.value), tx.data ?: "0x")
        }
        // an EIP-1559 transaction carries its chain id; a legacy one is signed for it (EIP-155)
        val unsigned = if (tx is EIP1559TransactionData) TransactionEncoder.encode(raw) else TransactionEncoder.encode(raw, chainId)
        val signature = ecdsaSign(Hash.sha3(unsigned), userData, password)
        return if (tx is EIP1559TransactionData) TransactionEncoder.encode(raw, signature)
        else TransactionEncoder.encode(raw, TransactionEncoder.createEip155SignatureData(signature, chainId))
    }

    /** Solana: signs one serialized transaction. */
    suspend fun signData(data: String, userData: UserData, password: String?): String =
        signSolanaTransaction(data, userData, password)

    /** Solana: signs each serialized transaction. */
    suspend fun signMultiData(transactions: List<String>, userData: UserData, password: String?): List<SignatureData> =
        transactions.map { signSolanaTransaction(it, userData, password) }
}
