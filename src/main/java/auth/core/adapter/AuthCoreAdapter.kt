/*
 * Bridges the generic connect-adapter interfaces onto the AuthCore SDK, so that connection,
 * account lookup, signing, transaction sending and raw RPC requests all go through AuthCore's EVM
 * or Solana services. Every operation is asynchronous: each method wraps the caller's callback in
 * an AuthCore callback, forwards success values, and turns ErrorInfo into ConnectError.Custom with
 * the same code and message. The adapter holds no session state of its own. Connection status and
 * user info are read from AuthCore on each call, and the active chain comes from shared globals:
 * ConnectManager.chainType picks which wallet becomes an Account, and ParticleNetwork.isEvmChain()
 * picks the EVM or Solana branch.
 */
package auth.core.adapter

import android.text.TextUtils
import androidx.annotation.Keep
import com.alvalix.common.ConnectCallback
import com.alvalix.common.ConnectConfig
import com.alvalix.common.ConnectManager
import com.alvalix.common.DisconnectCallback
import com.alvalix.common.IConnectAdapter
import com.alvalix.common.IParticleConnectAdapter
import com.alvalix.common.RequestCallback
import com.alvalix.common.SignAllCallback
import com.alvalix.common.SignCallback
import com.alvalix.common.TransactionCallback
import com.alvalix.common.eip4361.Eip4361Message
import com.alvalix.common.eip4361.Web3jSignatureVerifier
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.alvalix.common.model.WalletReadyState
import com.alvalix.common.utils.AddressUtils
import com.alvalix.common.utils.ConnectScope
import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.AuthCoreSignCallback
import com.zendetor.auth.data.MasterPwdServiceCallback
import com.zendetor.auth.data.SyncUserInfoStatus
import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.LoginReq
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignAllOutput
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.FeeMode
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.CodeReq
import com.zendetor.base.model.EVMTransaction
import com.zendetor.base.model.EVMTransactionUtil
import com.zendetor.base.model.LoginPrompt
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.base.model.Result1Callback
import com.zendetor.base.model.ResultCallback
import com.zendetor.base.model.SupportLoginType
import com.zendetor.base.model.UserInfo
import com.zendetor.base.utils.Base58Utils
import com.zendetor.base.utils.HexUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo
import org.p2p.solanaj.core.ITransactionData
import org.p2p.solanaj.utils.TweetNaclFast
import org.p2p.solanaj.utils.crypto.Base64Utils

/**
 * Auth Core Adapter
 */
@Keep
class AuthCoreAdapter : IConnectAdapter, IParticleConnectAdapter {
    /**
     * Fixed identity values reported to the connect framework; the name is the AuthCore entry of
     * MobileWCWalletName, and name, url and icon are also copied into every Account this adapter
     * builds.
     */
    override val name: String = MobileWCWalletName.AuthCore.name
    override val icon: String = "https://static.particle.network/wallet-icons/Particle.png"
    override val url: String = "https://particle.network"
    /**
     * Only EVM and Solana are listed; request checks ConnectManager.chainType against this list
     * before launching any RPC call.
     */
    override val supportChains: List<ChainType> = listOf(ChainType.EVM, ChainType.Solana)
    /**
     * Always reported as Loadable; no method here changes it.
     */
    override val readyState: WalletReadyState = WalletReadyState.Loadable

    /**
     * Chooses a login flow from the runtime type of config. Null uses the email login with every
     * SupportLoginType allowed and no prompt. ConnectConfigJWT logs in with a token. Phone and
     * email configs log in directly when both the address and a code are present, and otherwise
     * use the variant that takes a login type, prefill, supported types, prompt and page config.
     * ConnectConfigSocialLogin passes its login type and prompt. Each success builds one Account
     * from the wallet matching the current chain.
     */
    override fun <T : ConnectConfig> connect(config: T?, callback: ConnectCallback) {
        if (config == null) {
            AuthCore.connect(LoginType.EMAIL, "", SupportLoginType.values().toList(), LoginPrompt.None,
                null, object : AuthCoreServiceCallback<UserInfo> {
                    override fun failure(info: ErrorInfo) {
                        callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                    }

                    override fun success(info: UserInfo) {
                        // The wallet is chosen by comparing each wallet's chainName to the string
                        // value of the current ChainType, so the chain set in ConnectManager when
                        // success arrives decides which address is returned. The !! throws if
                        // AuthCore has no user info, and first throws NoSuchElementException when
                        // no wallet matches.
                        val walletName = ConnectManager.chainType.value
                        val wallet = AuthCore.getUserInfo()!!.wallets.first { it.chainName == walletName }
                        callback.onConnected(
                            Account(
                                wallet.publicAddress,
                                name,
                                url,
                                null,
                                listOf(icon)
                            )
                        )
                    }
                })
        }else if(config is ConnectConfigJWT){
            val jwtConfig = config as? ConnectConfigJWT
            if(jwtConfig == null){
                callback.onError(ConnectError.Params())
                return;
            }
            // The token alone is handed to AuthCore, with no login type, prompt or page config;
            // success is handled the same way as in the other branches.
            AuthCore.connect(jwtConfig.jwt,  object : AuthCoreServiceCallback<UserInfo> {
                override fun failure(errorInfo: ErrorInfo) {
                    callback.onError(ConnectError.Custom(errorInfo.code, errorInfo.message.orEmpty()))
                }

                override fun success(userInfo: UserInfo) {
                    val walletName = ConnectManager.chainType.value
                    val wallet = AuthCore.getUserInfo()!!.wallets.first { it.chainName == walletName }
                    callback.onConnected(
                        Account(
                            wallet.publicAddress,
                            name,
                            url,
                            null,
                            listOf(icon)
                        )
                    )
                }
            })
        } else if (config is ConnectConfigPhone) {
            val cfg = config as? ConnectConfigPhone
            if (cfg == null) {
                callback.onError(ConnectError.Params())
                return
            }
            // Both phone and code must be non-empty, with TextUtils.isEmpty treating null and ""
            // alike, for the direct code login. The return after it stops the second connect call
            // below from also starting.
            if (!TextUtils.isEmpty(cfg.phone) && !TextUtils.isEmpty(cfg.code)) {
                AuthCore.connect(LoginReq(phone = cfg.phone, code = cfg.code), object : AuthCoreServiceCallback<UserInfo> {
                    override fun failure(errorInfo: ErrorInfo) {
                        callback.onError(ConnectError.Custom(errorInfo.code, errorInfo.message.orEmpty()))
                    }

                    override fun success(userInfo: UserInfo) {
                        val walletName = ConnectManager.chainType.value
                        val wallet = AuthCore.getUserInfo()!!.wallets.first { it.chainName == walletName }
                        callback.onConnected(
                            Account(
                                wallet.publicAddress,
                                name,
                                url,
                                null,
                                listOf(icon)
                            )
                        )
                    }
                })
                return
            }
            // Reached when phone or code is missing: uses the PHONE login type with cfg.phone as
            // prefill, passing the config's supported types, prompt and page config unchanged.
            AuthCore.connect(LoginType.PHONE, cfg.phone, cfg.supportLoginTypes, cfg.prompt, cfg.loginPageConfig,
                object : AuthCoreServiceCallback<UserInfo> {
                    override fun failure(info: ErrorInfo) {
                        callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                    }

                    override fun success(info: UserInfo) {
                        val walletName = ConnectManager.chainType.value
                        val wallet = AuthCore.getUserInfo()!!.wallets.first { it.chainName == walletName }
                        callback.onConnected(
                            Account(
                                wallet.publicAddress,
                                name,
                                url,
                                null,
                                listOf(icon)
                            )
                        )
                    }
                })
        } else if (config is ConnectConfigEmail) {
            val cfg = config as? ConnectConfigEmail
            if (cfg == null) {
                callback.onError(ConnectError.Params())
                return
            }
            // Same rule as the phone branch: email plus code logs in with a LoginReq, and the
            // early return prevents a second connect call.
            if (!TextUtils.isEmpty(cfg.email) && !TextUtils.isEmpty(cfg.code)) {
                AuthCore.connect(LoginReq(email = cfg.email, code = cfg.code), object : AuthCoreServiceCallback<UserInfo> {
                    override fun failure(errorInfo: ErrorInfo) {
                        callback.onError(ConnectError.Custom(errorInfo.code, errorInfo.message.orEmpty()))
                    }

                    override fun success(userInfo: UserInfo) {
                        val walletName = ConnectManager.chainType.value
                        val wallet = AuthCore.getUserInfo()!!.wallets.first { it.chainName == walletName }
                        callback.onConnected(
                            Account(
                                wallet.publicAddress,
                                name,
                                url,
                                null,
                                listOf(icon)
                            )
                        )
                    }
                })
                return
            }
            // Used when either the email or the code is empty, with cfg.email as prefill for the
            // EMAIL login type.
            AuthCore.connect(LoginType.EMAIL, cfg.email, cfg.supportLoginTypes, cfg.prompt, cfg.loginPageConfig,
                object : AuthCoreServiceCallback<UserInfo> {
                    override fun failure(info: ErrorInfo) {
                        callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                    }

                    override fun success(info: UserInfo) {
                        val walletName = ConnectManager.chainType.value
                        val wallet = AuthCore.getUserInfo()!!.wallets.first { it.chainName == walletName }
                        callback.onConnected(
                            Account(
                                wallet.publicAddress,
                                name,
                                url,
                                null,
                                listOf(icon)
                            )
                        )
                    }
                })
        } else if (config is ConnectConfigSocialLogin) {
            val cfg = config as? ConnectConfigSocialLogin
            if (cfg == null) {
                callback.onError(ConnectError.Params())
                return
            }
            // Social login takes only the chosen login type and prompt; no prefill or page config
            // is passed.
            AuthCore.connect(cfg.loginType, cfg.prompt, object : AuthCoreServiceCallback<UserInfo> {
                override fun failure(info: ErrorInfo) {
                    callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                }

                override fun success(info: UserInfo) {
                    val walletName = ConnectManager.chainType.value
                    val wallet = AuthCore.getUserInfo()!!.wallets.first { it.chainName == walletName }
                    callback.onConnected(
                        Account(
                            wallet.publicAddress,
                            name,
                            url,
                            null,
                            listOf(icon)
                        )
                    )
                }
            })
        }
    }

    /**
     * Overload for callers without an address; the override below ignores the address it receives,
     * so this returns AuthCore's connection status.
     */
    fun connected(): Boolean {
        return connected("")
    }

    /**
     * The publicAddress argument is not consulted, so every address gets the same answer: true
     * whenever AuthCore reports a connection.
     */
    override fun connected(publicAddress: String): Boolean {
        return AuthCore.isConnected()
    }

    /**
     * Same result as both connected overloads, read directly from AuthCore.
     */
    fun isConnected(): Boolean {
        return AuthCore.isConnected()
    }

    /**
     * Overload for callers without an address; the override below ignores the address and asks
     * AuthCore to disconnect.
     */
    fun disconnect(callback: DisconnectCallback) {
        disconnect("", callback)
    }

    override fun disconnect(publicAddress: String, callback: DisconnectCallback) {
        AuthCore.disconnect(object : ResultCallback {
            override fun success() {
                callback.onDisconnected()
            }

            override fun failure() {
                // AuthCore's ResultCallback failure carries no ErrorInfo, so a fixed code 10000
                // and message are reported instead.
                callback.onError(ConnectError.Custom(10000, "disconnect failed"))
            }
        })
    }

    /**
     * Returns an Account for every user wallet whose chainName equals the current chain type's
     * value, so the list may hold zero, one or several entries. With no user info it returns an
     * empty list, never null.
     */
    override fun getAccounts(): List<Account> {
        return AuthCore.getUserInfo()?.let { userInfo ->
            val walletName = ConnectManager.chainType.value
            userInfo.wallets.filter { it.chainName == walletName }.map { wallet ->
                Account(
                    wallet.publicAddress,
                    name,
                    url,
                    null,
                    listOf(icon)
                )
            }
        } ?: emptyList()
    }

    /**
     * Returns AuthCore's user info as is; a null value reaches the caller unchanged.
     */
    override fun getUserInfo(): UserInfo? {
        return AuthCore.getUserInfo()
    }

    /**
     * Signs an EIP-4361 login message through signMessage, which does the EVM or Solana routing.
     * The message is Base58-encoded when ConnectManager.chainType is Solana and hex-encoded
     * otherwise. signMessage routes by ParticleNetwork.isEvmChain(), so both sources must name the
     * same chain for the encoding to suit the signer.
     */
    override fun login(publicAddress: String, message: Eip4361Message, callback: SignCallback) {
        signMessage(
            publicAddress,
            if (ConnectManager.chainType == ChainType.Solana) message.toBase58() else message.toHex(),
            callback
        )
    }

    /**
     * Supplies the application context held by ParticleNetwork; the caller's callback may be null
     * and is forwarded as given.
     */
    override fun openAccountAndSecurity(callback: WebServiceCallback<WebOutput>?) {
        AuthCore.openAccountAndSecurity(ParticleNetwork.context, callback)
    }

    /**
     * Sends a raw JSON-RPC call, method plus optional params, through AuthCore's EVM or Solana
     * service on the IO dispatcher, and hands the response's result string to onRequestCallback.
     * Chains outside supportChains get UnSupportChain, and nothing is launched for them.
     */
    override fun request(publicAddress: String, method: String, params: List<Any>?, callback: RequestCallback) {
        if (supportChains.contains(ConnectManager.chainType)) {
            // Failures inside the coroutine are routed to callback.onError by this handler.
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                callback.onError(ConnectError.Custom(10000, throwable.message.orEmpty()))
            }
            ConnectScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                // The branch is picked by ParticleNetwork.isEvmChain(), not by the chainType
                // checked above; every non-EVM chain goes to the Solana service.
                val resp = if (ParticleNetwork.isEvmChain()) {
                    AuthCore.evm.request(JsonRpcRequest(method, params))
                } else {
                    AuthCore.solana.request(JsonRpcRequest(method, params))
                }
                // A null result makes !! throw, and the handler above reports it through onError
                // with code 10000, as it does any exception from the request. The callback runs on
                // an IO thread, not on the main thread.
                callback.onRequestCallback(resp.result!!.asString)
            }
            // Returns as soon as the coroutine is launched; the outcome arrives later through the
            // callback.
            return
        }
        callback.onError(ConnectError.UnSupportChain())
    }

    /**
     * Forwards the code request and the caller's callback to AuthCore unchanged.
     */
    fun sendCode(req: CodeReq, callback: Result1Callback) {
        AuthCore.sendCode(req, callback)
    }

    /**
     * Adapts AuthCore's MasterPwdServiceCallback to the caller's Result1Callback, passing
     * ErrorInfo through untouched; afterConnected defaults to false and is forwarded as given.
     */
    fun setMasterPassword(resultCallback: Result1Callback, afterConnected: Boolean = false) {
        AuthCore.setMasterPassword(object : MasterPwdServiceCallback {
            override fun failure(info: ErrorInfo) {
                resultCallback.failure(info)
            }

            override fun success() {
                resultCallback.success()
            }
        }, afterConnected)
    }

    /**
     * Same callback adaptation as setMasterPassword, but without the afterConnected flag.
     */
    fun changeMasterPassword(resultCallback: Result1Callback) {
        AuthCore.changeMasterPassword(object : MasterPwdServiceCallback {
            override fun failure(info: ErrorInfo) {
                resultCallback.failure(info)
            }

            override fun success() {
                resultCallback.success()
            }
        })
    }

    /**
     * Batch signing of serialized transactions is handled only off EVM. The array is copied to a
     * list for the Solana service, and all signatures come back together in one onSigned call. On
     * EVM the call fails at once with UnSupportMethod. publicAddress and chainId are not used.
     */
    override fun signAllTransactions(
        publicAddress: String,
        transactions: Array<String>,
        callback: SignAllCallback,
        chainId: Long?
    ) {
        if (ParticleNetwork.isEvmChain()) {
            callback.onError(ConnectError.UnSupportMethod())
        } else AuthCore.solana.signAllTransactions(transactions.toList(),
            object : AuthCoreSignCallback<SignAllOutput> {
                override fun failure(info: ErrorInfo) {
                    callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                }

                override fun success(output: SignAllOutput) {
                    callback.onSigned(output.signatures)
                }
            })
    }

    /**
     * Always reports UnSupportMethod, on every chain; batch signing here takes only serialized
     * strings, through the overload above.
     */
    override fun signAllTransactions(
        publicAddress: String,
        transactions: List<ITransactionData>,
        callback: SignAllCallback,
        chainId: Long?
    ) {
        callback.onError(ConnectError.UnSupportMethod())
    }

    /**
     * String transactions are routed by chain. On EVM the string is decoded into an EVMTransaction
     * and passed to the ITransactionData overload. On Solana it goes straight to AuthCore's
     * signAndSendTransaction, and the returned signature is passed to onTransaction.
     */
    override fun signAndSendTransaction(
        publicAddress: String,
        transaction: String,
        callback: TransactionCallback,
        chainId: Long?
    ) {
        if (ParticleNetwork.isEvmChain()) {
            // On EVM chains the transaction is hex-encoded JSON
            val jsonStr = String(HexUtils.decode(HexUtils.removePrefix(transaction)))
            // This three-argument call uses the interface's default for chainId; the chainId
            // received here is not passed on.
            signAndSendTransaction(
                publicAddress,
                EVMTransactionUtil.createTransactionWithJson(jsonStr),
                callback
            )
        } else {
            AuthCore.solana
                .signAndSendTransaction(transaction, object : AuthCoreSignCallback<SignOutput> {
                    override fun failure(info: ErrorInfo) {
                        callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                    }

                    override fun success(output: SignOutput) {
                        callback.onTransaction(output.signature!!)
                    }
                })
        }
    }

    /**
     * Handles EVM only. The object is cast to EVMTransaction, so any other ITransactionData
     * implementation makes the cast throw ClassCastException, which nothing here catches. Non-EVM
     * callers get a custom 10000 error pointing them to the string overload.
     */
    override fun signAndSendTransaction(
        publicAddress: String,
        transaction: ITransactionData,
        callback: TransactionCallback,
        chainId: Long?
    ) {
        if (ParticleNetwork.isEvmChain()) {
            AuthCore.evm.sendTransaction(transaction as EVMTransaction, object : AuthCoreSignCallback<SignOutput> {
                override fun failure(info: ErrorInfo) {
                    callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                }

                override fun success(output: SignOutput) {
                    callback.onTransaction(output.signature!!)
                }
            })
        } else {
            callback.onError(ConnectError.Custom(10000, "This method is only supported on EVM chain, use transaction Base58 string instead."))
        }
    }

    /**
     * On EVM the string goes to AuthCore's sendTransaction as is, together with feeMode. Unlike
     * the plain string overload, no hex or JSON decoding happens here. On other chains the call
     * fails with UnSupportMethod.
     */
    override fun signAndSendTransaction(
        publicAddress: String,
        transaction: String,
        feeMode: FeeMode,
        callback: TransactionCallback,
        chainId: Long?
    ) {
        if (ParticleNetwork.isEvmChain()) {
            AuthCore.evm
                .sendTransaction(transaction, object : AuthCoreSignCallback<SignOutput> {
                    override fun failure(info: ErrorInfo) {
                        callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                    }

                    override fun success(output: SignOutput) {
                        callback.onTransaction(output.signature!!)
                    }
                }, feeMode)
        } else {
            callback.onError(ConnectError.UnSupportMethod())
        }
    }

    /**
     * Routes to personalSign on EVM and to signMessage on Solana. Both paths apply !! to the
     * output signature, and the caller's publicAddress and chainId go unused.
     */
    override fun signMessage(
        publicAddress: String,
        message: String,
        callback: SignCallback,
        chainId: Long?
    ) {
        if (ParticleNetwork.isEvmChain()) {
            AuthCore.evm.personalSign(message, object : AuthCoreSignCallback<SignOutput> {
                override fun failure(info: ErrorInfo) {
                    callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                }

                override fun success(output: SignOutput) {
                    callback.onSigned(output.signature!!)
                }
            })
        } else {
            AuthCore.solana.signMessage(message, object : AuthCoreSignCallback<SignOutput> {
                override fun failure(info: ErrorInfo) {
                    callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                }

                override fun success(output: SignOutput) {
                    callback.onSigned(output.signature!!)
                }
            })
        }
    }

    /**
     * Only EVM has a unique variant, personalSignUnique. On Solana this makes the same signMessage
     * call as signMessage does.
     */
    override fun signMessageUnique(
        publicAddress: String,
        message: String,
        callback: SignCallback
    ) {
        if (ParticleNetwork.isEvmChain()) {
            AuthCore.evm.personalSignUnique(message, object : AuthCoreSignCallback<SignOutput> {
                override fun failure(info: ErrorInfo) {
                    callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                }

                override fun success(output: SignOutput) {
                    callback.onSigned(output.signature!!)
                }
            })
        } else {
            AuthCore.solana.signMessage(message, object : AuthCoreSignCallback<SignOutput> {
                override fun failure(info: ErrorInfo) {
                    callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                }

                override fun success(output: SignOutput) {
                    callback.onSigned(output.signature!!)
                }
            })
        }
    }

    /**
     * Signing a single transaction without sending it is handled only on Solana; EVM callers get
     * UnSupportMethod.
     */
    override fun signTransaction(
        publicAddress: String,
        transaction: String,
        callback: SignCallback,
        chainId: Long?
    ) {
        if (ParticleNetwork.isEvmChain()) {
            callback.onError(ConnectError.UnSupportMethod())
        } else {
            AuthCore.solana
                .signTransaction(transaction, object : AuthCoreSignCallback<SignOutput> {
                    override fun failure(info: ErrorInfo) {
                        callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                    }

                    override fun success(output: SignOutput) {
                        callback.onSigned(output.signature!!)
                    }
                })
        }
    }

    /**
     * Always reports UnSupportMethod, on every chain; single transactions are signed only as
     * serialized strings, through the overload above.
     */
    override fun signTransaction(
        publicAddress: String,
        transaction: ITransactionData,
        callback: SignCallback,
        chainId: Long?
    ) {
        callback.onError(ConnectError.UnSupportMethod())
    }

    /**
     * Typed-data signing is EVM only: the data string is forwarded unchanged, and Solana callers
     * get UnSupportMethod.
     */
    override fun signTypedData(
        publicAddress: String,
        data: String,
        callback: SignCallback,
        chainId: Long?
    ) {
        if (ParticleNetwork.isEvmChain()) {
            AuthCore.evm.signTypedData(data, object : AuthCoreSignCallback<SignOutput> {
                override fun failure(info: ErrorInfo) {
                    callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                }

                override fun success(output: SignOutput) {
                    callback.onSigned(output.signature!!)
                }
            })
        } else {
            callback.onError(ConnectError.UnSupportMethod())
        }
    }

    /**
     * EVM-only counterpart of signTypedData that calls signTypedDataUnique; unlike
     * signMessageUnique, it has no Solana path.
     */
    override fun signTypedDataUnique(
        publicAddress: String,
        data: String,
        callback: SignCallback
    ) {
        if (ParticleNetwork.isEvmChain()) {
            AuthCore.evm.signTypedDataUnique(data, object : AuthCoreSignCallback<SignOutput> {
                override fun failure(info: ErrorInfo) {
                    callback.onError(ConnectError.Custom(info.code, info.message.orEmpty()))
                }

                override fun success(output: SignOutput) {
                    callback.onSigned(output.signature!!)
                }
            })
        } else {
            callback.onError(ConnectError.UnSupportMethod())
        }
    }

    /**
     * Delegates chain switching to AuthCore with the caller's callback. The adapter stores no
     * chain itself, since every other method reads the chain from ParticleNetwork or
     * ConnectManager at call time.
     */
    override fun switchChain(chain: ChainInfo, callback: ResultCallback) {
        AuthCore.switchChain(chain, callback)
    }

    /**
     * Suspends until AuthCore returns its sync status, so unlike the callback-based methods it
     * must be called from a coroutine.
     */
    suspend fun syncUserInfo(): SyncUserInfoStatus {
        return AuthCore.syncUserInfo()
    }

    /**
     * Checks a signature locally without calling AuthCore; the format of publicAddress, not the
     * active chain, decides which scheme is used.
     */
    override fun verify(
        publicAddress: String,
        signedMessage: String,
        originalMessage: String
    ): Boolean {
        // EVM-format addresses are handed with the signature and the original message to
        // Web3jSignatureVerifier, whose Boolean is returned directly.
        return if (AddressUtils.isEVMAddress(publicAddress)) {
            Web3jSignatureVerifier.verifySignature(
                publicAddress,
                signedMessage,
                originalMessage
            )
        } else {
            // Solana: ed25519 detached signature, base64 signature against a base58 public key
            val nacl = TweetNaclFast.Signature(Base58Utils.decode(publicAddress), ByteArray(0))
            // An empty secret key is enough here because only detached_verify is called; the
            // original message is checked as its UTF-8 bytes.
            nacl.detached_verify(originalMessage.toByteArray(), Base64Utils.decode(signedMessage))
        }
    }
}
