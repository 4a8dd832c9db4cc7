/*
 * Connects the shared wallet-adapter interface to the Phantom wallet on Solana by passing each
 * request to PhantomConnectService and translating its replies. The typed signing methods first
 * check that the active chain is Solana and that AccountDao holds a record for the address, then
 * send encoded transactions to the service. Results come back through PhantomServiceCallback. On
 * success the adapter marks the address active and re-encodes Base58 payloads as Base64 before
 * calling the caller's callback. Service errors become ConnectError.Custom with the same code and
 * message. The string-taking overloads decode Base58 into Transaction objects and delegate to the
 * typed overloads, so the checks run once, there.
 */
package com.vellenor.adapter

import com.alvalix.common.ConnectCallback
import com.alvalix.common.ConnectConfig
import com.alvalix.common.ConnectManager
import com.alvalix.common.DisconnectCallback
import com.alvalix.common.IConnectAdapter
import com.alvalix.common.RequestCallback
import com.alvalix.common.SignAllCallback
import com.alvalix.common.SignCallback
import com.alvalix.common.TransactionCallback
import com.alvalix.common.activeConnectSuccess
import com.alvalix.common.activeSignSuccess
import com.alvalix.common.eip4361.Eip4361Message
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.alvalix.common.model.WalletReadyState
import com.alvalix.common.utils.AppUtils
import com.zendetor.base.iaa.FeeMode
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.base.utils.Base58Utils
import com.vellenor.adapter.model.AccountDao
import com.vellenor.adapter.service.ConnectOutput
import com.vellenor.adapter.service.DisConnectOutput
import com.vellenor.adapter.service.PhantomConnectService
import com.vellenor.adapter.service.PhantomServiceCallback
import com.vellenor.adapter.service.PhantomServiceError
import com.vellenor.adapter.service.SignAllTransactionsOutput
import com.vellenor.adapter.service.SignAndSendTransactionOutput
import com.vellenor.adapter.service.SignMessageOutput
import com.vellenor.adapter.service.SignTransactionOutput

import org.p2p.solanaj.core.ITransactionData
import org.p2p.solanaj.core.SolanaTransaction
import org.p2p.solanaj.core.Transaction
import org.p2p.solanaj.utils.TweetNaclFast
import org.p2p.solanaj.utils.crypto.Base64Utils

/**
 * Holds no connection state of its own; connected, getAccounts and verify all read from
 * AccountDao.
 */
class PhantomConnectAdapter : IConnectAdapter {
    override val name: String
        get() = MobileWCWalletName.Phantom.name

    override val icon: String
        get() = "https://static.wallet-sdk.example/wallet-icons/Phantom.png"

    override val url: String
        get() = "https://phantom.app"

    /**
     * Only Solana is listed, so every typed signing method rejects any other
     * ConnectManager.chainType with UnSupportChain.
     */
    override val supportChains: List<ChainType> = listOf(ChainType.Solana)

    /**
     * config is never read, and the whole connection flow is left to PhantomConnectService.
     */
    override fun <T : ConnectConfig> connect(config: T?, callback: ConnectCallback) {
        PhantomConnectService.connect(object : PhantomServiceCallback<ConnectOutput> {
            override fun success(output: ConnectOutput) {
                // The returned public key is marked active before the Account is built and passed
                // to onConnected.
                this@PhantomConnectAdapter.activeConnectSuccess(output.publicKey)
                // The account gets the returned public key plus this adapter's name, url and icon,
                // which are the same fields getAccounts uses.
                val account = Account(
                    output.publicKey,
                    this@PhantomConnectAdapter.name,
                    this@PhantomConnectAdapter.url,
                    null,
                    icons = listOf(this@PhantomConnectAdapter.icon)
                )
                callback.onConnected(account)
            }

            override fun failure(e: PhantomServiceError) {
                callback.onError(ConnectError.Custom(e.code, e.message))
            }
        })
    }

    /**
     * An address counts as connected only when AccountDao returns a record for it; the wallet app
     * is never asked.
     */
    override fun connected(publicAddress: String): Boolean {
        val db = AccountDao.getAccount(publicAddress)
        return db != null
    }

    override fun disconnect(publicAddress: String, callback: DisconnectCallback) {
        PhantomConnectService.disconnect(
            publicAddress,
            object : PhantomServiceCallback<DisConnectOutput> {
                // A successful disconnect gives the caller no data; only the service's failure
                // carries a code and message.
                override fun success(output: DisConnectOutput) {
                    callback.onDisconnected()
                }

                override fun failure(e: PhantomServiceError) {
                    callback.onError(ConnectError.Custom(e.code, e.message))
                }
            })
    }

    /**
     * Builds one Account per stored record, so an empty store yields an empty list.
     */
    override fun getAccounts(): List<Account> {
        val accounts = AccountDao.getAdapterAccount()
        return accounts.map {
            Account(
                it.publicAddress,
                this.name,
                this.url,
                null,
                icons = listOf(this.icon)
            )
        }
    }

    /**
     * Recomputed on every read by checking, through ConnectManager.context, whether the Phantom
     * package is installed.
     */
    override val readyState: WalletReadyState
        get() {
            val pkg = "app.phantom"
            val isInstalled = AppUtils.isAppInstalled(
                ConnectManager.context,
                pkg
            )
            return if (isInstalled) {
                WalletReadyState.Installed
            } else {
                WalletReadyState.NotDetected
            }
        }

    override fun login(
        publicAddress: String,
        message: Eip4361Message,
        callback: SignCallback
    ) {
        // Encodes the EIP-4361 message as Base58 and goes through signMessage, so login gets the
        // same chain and connection checks and the same Base64 signature output.
        this.signMessage(publicAddress, message.toBase58(), callback)
    }

    override fun request(
        publicAddress: String,
        method: String,
        params: List<Any>?,
        callback: RequestCallback
    ) {
        // No generic RPC is offered, so every request fails with UnSupportMethod.
        callback.onError(ConnectError.UnSupportMethod())
    }

    override fun signAllTransactions(
        publicAddress: String,
        transactions: List<ITransactionData>,
        callback: SignAllCallback,
        chainId: Long?
    ) {
        // Checks run in a fixed order: chain, then connection, then an empty batch, then the
        // element type. A disconnected address on the wrong chain therefore reports
        // UnSupportChain, not Unauthorized.
        if (!this.supportChains.contains(ConnectManager.chainType)) {
            callback.onError(ConnectError.UnSupportChain())
            return
        }
        if (!this.connected(publicAddress)) {
            callback.onError(ConnectError.Unauthorized())
            return
        }

        if (transactions.isEmpty()) {
            callback.onError(ConnectError.Params())
            return
        }
        // One non-Solana item rejects the whole batch with Params, so nothing is sent to the
        // service.
        if (transactions.any { it !is SolanaTransaction }) {
            callback.onError(ConnectError.Params())
            return
        }
        // Each transaction is serialized by its own encode(), and the list keeps the input order.
        val txs = transactions.map { it.encode() }

        PhantomConnectService.signAllTransaction(
            publicAddress,
            txs,
            object : PhantomServiceCallback<SignAllTransactionsOutput> {
                override fun success(output: SignAllTransactionsOutput) {
                    this@PhantomConnectAdapter.activeSignSuccess(publicAddress)

                    // Phantom returns the signed transactions Base58-encoded; each one is
                    // re-encoded as Base64 in the same order before onSigned.
                    val base64Txs = output.transactions.map {
                        val decodeData = Base58Utils.decode(it)
                        Base64Utils.encode(decodeData)
                    }
                    callback.onSigned(base64Txs)
                }

                override fun failure(e: PhantomServiceError) {
                    callback.onError(ConnectError.Custom(e.code, e.message))
                }
            })
    }

    override fun signAndSendTransaction(
        publicAddress: String,
        transaction: ITransactionData,
        callback: TransactionCallback,
        chainId: Long?
    ) {
        if (!this.supportChains.contains(ConnectManager.chainType)) {
            callback.onError(ConnectError.UnSupportChain())
            return
        }
        if (!this.connected(publicAddress)) {
            callback.onError(ConnectError.Unauthorized())
            return
        }

        // Only SolanaTransaction instances are accepted; any other ITransactionData fails with
        // Params.
        if (transaction !is SolanaTransaction) {
            callback.onError(ConnectError.Params())
            return
        }
        val tx = transaction.encode()
        PhantomConnectService.signAndSendTransaction(
            publicAddress,
            tx,
            object : PhantomServiceCallback<SignAndSendTransactionOutput> {
                override fun success(output: SignAndSendTransactionOutput) {
                    this@PhantomConnectAdapter.activeSignSuccess(publicAddress)

                    // The transaction signature comes back as Base58 and reaches onTransaction as
                    // Base64.
                    val signature = Base58Utils.decode(output.signature)
                    callback.onTransaction(Base64Utils.encode(signature))
                }

                override fun failure(e: PhantomServiceError) {
                    callback.onError(ConnectError.Custom(e.code, e.message))
                }
            })
    }

    override fun signMessage(
        publicAddress: String,
        message: String,
        callback: SignCallback,
        chainId: Long?
    ) {
        if (!this.supportChains.contains(ConnectManager.chainType)) {
            callback.onError(ConnectError.UnSupportChain())
            return
        }
        if (!this.connected(publicAddress)) {
            callback.onError(ConnectError.Unauthorized())
            return
        }
        // The message string is passed on unchanged, which is how login's Base58 text reaches the
        // service.
        PhantomConnectService.signMessage(
            publicAddress,
            message,
            object : PhantomServiceCallback<SignMessageOutput> {
                override fun success(output: SignMessageOutput) {
                    // Converted from Base58 to Base64, the form that verify expects as
                    // signedMessage.
                    val signature = Base58Utils.decode(output.signature)
                    val signatureBase64 = Base64Utils.encode(signature)
                    this@PhantomConnectAdapter.activeSignSuccess(publicAddress)
                    callback.onSigned(signatureBase64)
                }

                override fun failure(e: PhantomServiceError) {
                    callback.onError(ConnectError.Custom(e.code, e.message))
                }
            })
    }

    override fun signTransaction(
        publicAddress: String,
        transaction: ITransactionData,
        callback: SignCallback,
        chainId: Long?
    ) {
        if (!this.supportChains.contains(ConnectManager.chainType)) {
            callback.onError(ConnectError.UnSupportChain())
            return
        }
        if (!this.connected(publicAddress)) {
            callback.onError(ConnectError.Unauthorized())
            return
        }

        if (transaction !is SolanaTransaction) {
            callback.onError(ConnectError.Params())
            return
        }
        val tx = transaction.encode()
        PhantomConnectService.signTransaction(
            publicAddress,
            tx,
            object : PhantomServiceCallback<SignTransactionOutput> {
                override fun success(output: SignTransactionOutput) {
                    this@PhantomConnectAdapter.activeSignSuccess(publicAddress)
                    // The signed transaction comes back as Base58 and is handed on as Base64.
                    val txDecode = Base58Utils.decode(output.transaction)
                    callback.onSigned(Base64Utils.encode(txDecode))
                }

                override fun failure(e: PhantomServiceError) {
                    callback.onError(ConnectError.Custom(e.code, e.message))
                }
            })
    }

    override fun signTypedData(
        publicAddress: String,
        data: String,
        callback: SignCallback,
        chainId: Long?
    ) {
        // Typed-data signing is not offered here, so every call fails with UnSupportMethod.
        callback.onError(ConnectError.UnSupportMethod())
    }

    override fun verify(publicAddress: String, signedMessage: String, originalMessage: String): Boolean {
        // An unknown address returns false rather than raising an error.
        val account = AccountDao.getAccount(publicAddress) ?: return false

        // The stored Base58 address is decoded into the Ed25519 public key. An empty secret key is
        // enough here, because only detached verification is used.
        val fnSignature = TweetNaclFast.Signature(
            Base58Utils.decode(
                account.address
            ), byteArrayOf()
        )
        // signedMessage is the Base64 signature that signMessage hands out.
        val signature = Base64Utils.decode(signedMessage)
        // The original text is checked as its UTF-8 bytes, so it must match byte for byte what was
        // signed.
        val msg = originalMessage.toByteArray(Charsets.UTF_8)
        return fnSignature.detached_verify(msg, signature)
    }

    override fun signAndSendTransaction(
        publicAddress: String,
        transaction: String, callback: TransactionCallback,
        chainId: Long?
    ) {
        // Expects the whole serialized transaction in Base58. Exceptions from decoding or
        // Transaction.from are not caught here and do not reach the callback.
        val txDecode = Base58Utils.decode(transaction)
        val txInstance = Transaction.from(txDecode)
        // chainId is not forwarded, so the typed overload runs with its default.
        this.signAndSendTransaction(publicAddress, txInstance, callback)
    }

    override fun signTransaction(
        publicAddress: String,
        transaction: String, callback: SignCallback, chainId: Long?
    ) {
        val txDecode = Base58Utils.decode(transaction)
        val txInstance = Transaction.from(txDecode)
        // As in signAndSendTransaction, chainId is dropped and all validation happens in the typed
        // overload.
        this.signTransaction(publicAddress, txInstance, callback)
    }

    override fun signAndSendTransaction(
        publicAddress: String,
        transaction: String,
        feeMode: FeeMode,
        callback: TransactionCallback,
        chainId: Long?
    ) {
        // The fee-mode variant throws instead of reporting through the callback.
        throw UnsupportedOperationException("Not supported")
    }

    override fun signAllTransactions(
        publicAddress: String,
        transactions: Array<String>,
        callback: SignAllCallback,
        chainId: Long?
    ) {
        // Each Base58 string is decoded and parsed in order. An empty array becomes an empty list,
        // which the typed overload then rejects with Params.
        val txs = transactions.map {
            val txDecode = Base58Utils.decode(it)
            Transaction.from(txDecode)
        }
        this.signAllTransactions(publicAddress, txs, callback)
    }
}
