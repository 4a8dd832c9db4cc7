/*
 * Connects the app to external wallets over the WalletConnect sign client, for EVM chains only,
 * and carries out connection, message signing, typed-data signing and transaction sending.
 * Sessions live in a file-backed store kept per adapter name. `connected`, `disconnect`,
 * `getAccounts` and the topic lookup read from that store, so an address counts as connected only
 * while a stored session lists it. Each operation cancels the previous `job` and subscribes a new
 * listener to `ParticleSignDappDelegate.wcEventModels`. It then sends a request on the address's
 * session topic and opens the wallet app. Results go to the callback on the main dispatcher, so
 * only one operation at a time can receive wallet events.
 */
package com.wallet.connect.adapter

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.alvalix.common.ConnectCallback
import com.alvalix.common.ConnectConfig
import com.alvalix.common.ConnectManager
import com.alvalix.common.DisconnectCallback
import com.alvalix.common.IConnectAdapter
import com.alvalix.common.RequestCallback
import com.alvalix.common.SignAllCallback
import com.alvalix.common.SignCallback
import com.alvalix.common.TransactionCallback
import com.alvalix.common.eip4361.Eip4361Message
import com.alvalix.common.eip4361.Web3jSignatureVerifier
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.alvalix.common.model.WalletReadyState
import com.alvalix.common.utils.AppUtils
import com.google.gson.Gson
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.iaa.FeeMode
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.EIP1559TransactionData
import com.zendetor.base.model.EVMTransaction
import com.zendetor.base.model.EVMTransactionUtil
import com.zendetor.base.model.LegacyTransactionData
import com.zendetor.base.model.MobileWCWallet
import com.zendetor.base.utils.GsonUtils
import com.zendetor.base.utils.HexUtils
import com.wallet.connect.adapter.model.Constants
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import org.p2p.solanaj.core.ITransactionData
import org.walletconnect.ConnectLogic
import org.walletconnect.Session
import org.walletconnect.dapp.domain.ParticleSignDappDelegate
import org.walletconnect.impls.FileWCSessionStore
import org.walletconnect.impls.WCSessionStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses pick the wallet through `mobileWallet` and supply the result hooks called here, such
 * as `onApprovedSession`, `signMessageResult` and `signAndSendError`.
 */
abstract class BaseWalletConnectAdapter : IConnectAdapter {
    /**
     * A SupervisorJob means a failing listener or hook coroutine does not cancel its siblings or
     * the scope. Listeners run on IO, and each callback switches to Main explicitly.
     */
    var connectScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Chain checks in `request`, `signTypedData`, `signMessage` and `signAndSendTransaction`
     * reject any other chain type with UnSupportChain.
     */
    override val supportChains: List<ChainType> = listOf(ChainType.EVM)


    /**
     * With `None`, `openWalletApp` launches nothing and returns true, so operations go ahead
     * without a deep link and without reporting NotDetected.
     */
    open val mobileWallet: MobileWCWallet = MobileWCWallet.None

    /** Installed when the wallet's package is. */
    override val readyState: WalletReadyState
        get() = if (AppUtils.isAppInstalled(ConnectManager.context, mobileWallet.packageName)) WalletReadyState.Installed else WalletReadyState.NotDetected

    /** The listener of the operation under way; the next one cancels it. */
    var job: Job? = null

    /**
     * With no replay, a URI emitted while nobody collects is dropped, so a late subscriber has to
     * read `qrUri` instead.
     */
    internal val _qrUriModel = MutableSharedFlow<String>()
    /**
     * Holds the last pairing URI from `connect`, for every adapter and not just the ones that emit
     * it.
     */
    var qrUri: String? = null
    val qrUriModel = _qrUriModel.asSharedFlow()

    /**
     * WalletConnect Session Storage
     */
    internal val storage: WCSessionStore by lazy {
        // The folder is keyed by the adapter's `name`, so each wallet adapter reads and writes its
        // own sessions. It is created lazily on first access.
        val dir = File(ConnectManager.context.getFilesDir(), "Particle/Connect/" + name + "/")
        if (!dir.isDirectory) {
            dir.mkdirs()
        }
        val config = File(dir, "session_store_v2.json")
        // `createNewFile` does nothing when the file already exists, so stored sessions survive.
        // The store always gets a file to open.
        config.createNewFile()
        FileWCSessionStore(config)
    }


    /**
     * Groups sessions by their first account, keeps the one with the newest `updateTime` in each
     * group, and returns the topic of the first one whose accounts contain `pubKey`, ignoring
     * case. For example, two sessions for 0xA updated at 5 and 9 give the topic of the one at 9.
     * Grouping is case-sensitive while matching is not. When nothing matches, `[0]` throws
     * IndexOutOfBoundsException, which the signing methods catch and report as a System error.
     */
    private fun getCurrChainTopic(pubKey: String): String {
        val currTopic = storage.list().groupBy {
            it.accounts[0]
        }.mapValues { entry ->
            entry.value.maxByOrNull { e -> e.updateTime }
        }.values.filter { it != null }.filter {
            it!!.accounts.map { account -> account.uppercase() }.contains(pubKey.uppercase())
        }.map { it!!.topic }[0]
        return currTopic

    }

    /**
     * Returns false only when the wallet package is not installed, and true when it launched the
     * app or no deep link applies. Callers treat false as NotDetected.
     */
    private fun openWalletApp(pairingUri: String? = null): Boolean {
        if (mobileWallet == MobileWCWallet.None) {
            //not support deeplink
            return true
        }

        //open wallet app
        if (AppUtils.isAppInstalled(
                ConnectManager.context,
                mobileWallet.packageName
            )
        ) {
            val intent = Intent(Intent.ACTION_VIEW)
            if (pairingUri != null) {
                if (mobileWallet.scheme != "wc") {
                    intent.data =
                        Uri.parse(mobileWallet.scheme + "://" + "wc?uri=" + Uri.encode(pairingUri))
                } else {
                    intent.data = Uri.parse(pairingUri)
                }
            } else {
                intent.data =
                    if (mobileWallet.scheme != "wc") Uri.parse(mobileWallet.scheme + "://" + "wc") else Uri.parse(
                        mobileWallet.scheme + "://"
                    )
            }
            // NEW_TASK lets startActivity be called from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Binding the intent to the package keeps another app that handles the same scheme
            // from taking it.
            intent.setPackage(mobileWallet.packageName)
            ConnectManager.context.startActivity(intent)
            return true
        }
        return false
    }


    /**
     * Approval is handed to `onApprovedSession` while the listener keeps running. Rejection calls
     * `rejectConnection` and stops the listener, so later events cannot reach this callback.
     */
    override fun <T : ConnectConfig> connect(config: T?, callback: ConnectCallback) {
        job?.cancel()
        job = ParticleSignDappDelegate.wcEventModels.onEach {
            Log.i("WalletConnect", "walletEvent: $it")
            when (it) {
                is Sign.Model.ApprovedSession -> {
                    connectScope.launch(Dispatchers.Main) {
                        onApprovedSession(it, callback)
                    }
                }
                is Sign.Model.RejectedSession -> {
                    connectScope.launch(Dispatchers.Main) {
                        rejectConnection(callback)
                    }
                    job?.cancel()
                }
                else -> {}
            }


        }.launchIn(connectScope)
        // The lambda receives the pairing URI, which is stored, published for
        // `WalletConnectAdapter`, and used to deep-link into the wallet. Pairing errors reach the
        // callback through `ConnectErrorCallback`.
        ConnectLogic.connectToWallet(0, onConnectToWallet@{ pairingUri ->
            qrUri = pairingUri
            // Only `WalletConnectAdapter` instances emit the URI to `qrUriModel`. Other subclasses
            // rely on the deep link alone.
            if (this is WalletConnectAdapter) {
                connectScope.launch(Dispatchers.Main) {
                    emitPairingUri(pairingUri)
                }
            }
            // NotDetected is reported only when the wallet package is not installed. Its listener
            // stops, so another wallet's approval is not taken for this one.
            if (!openWalletApp(pairingUri)) {
                job?.cancel()
                callback.onError(ConnectError.NotDetected())
            }
            return@onConnectToWallet
        }, ConnectErrorCallback(callback))
    }

    /**
     * Only the local store is checked, ignoring case. Whether the wallet still holds the session
     * is not asked.
     */
    override fun connected(publicAddress: String): Boolean {
        return storage.list().find { session ->
            session.accounts.map { account -> account.uppercase() }.contains(publicAddress.uppercase())
        } != null
    }


    /**
     * Every stored session listing the address, ignoring case, is removed and its topic
     * disconnected.
     */
    override fun disconnect(publicAddress: String, callback: DisconnectCallback) {
        val topic = storage.list().filter {
            it.accounts.map { e -> e.uppercase() }.contains(publicAddress.uppercase())
        }.map { it.topic }

        topic.forEach {
            storage.remove(it)
            val disconnect = Sign.Params.Disconnect(sessionTopic = it)
            // The ignoring callbacks drop the remote outcome, so a failed remote disconnect does
            // not change the local result.
            SignClient.disconnect(disconnect, DisconnectIgnorer, DisconnectErrorIgnorer)
        }
        // Reported even when no session matched the address.
        callback.onDisconnected()
    }

    /**
     * Returns one account per distinct first account, taking name, url, description and icons from
     * that account's newest session.
     */
    override fun getAccounts(): List<Account> {
        return storage.list().groupBy {
            it.accounts[0]
        }.mapValues { entry ->
            entry.value.maxByOrNull { it.updateTime }
        }.values.map {
            // The `!!` cannot fail, since each group holds at least one session and `maxByOrNull`
            // therefore returns one.
            Account(
                it!!.accounts[0],
                it.metaData?.name,
                it.metaData?.url,
                it.metaData?.description,
                it.metaData?.icons
            )
        }
    }

    /**
     * The EIP-4361 message is hex-encoded and signed through the same `personal_sign` path as
     * `signMessage`.
     */
    override fun login(publicAddress: String, message: Eip4361Message, callback: SignCallback) {
        signMessage(publicAddress, message.toHex(), callback)
    }

    /**
     * Sends `personal_sign` without installing a listener, so the response is not collected here.
     * If the session has a redirect, the caller receives it as a Uri to open.
     */
    fun requestMethod(
        publicAddress: String,
        message: String,
        sendSessionRequestDeepLink: (Uri) -> Unit
    ) {
        val currTopic = getCurrChainTopic(publicAddress)
        val account = publicAddress
        // `personal_sign` takes the message first and the address second.
        val payload = Gson().toJson(listOf(message, account))
        val request =
            Sign.Params.Request(
                currTopic,
                "personal_sign",
                payload,
                "eip155:" + ParticleNetwork.getChainId()
            )
        // Request errors are only logged. They never reach a callback.
        SignClient.request(request) { error ->
            connectScope.launch {
                logRequestError(error)
            }
        }
        val session = SignClient.getActiveSessionByTopic(request.sessionTopic)
        session?.redirect?.let { Uri.parse(it) }?.let { sendSessionRequestDeepLink(it) }
    }

    override fun request(
        publicAddress: String,
        method: String,
        params: List<Any>?,
        callback: RequestCallback
    ) {
        // For methods in `Constants.signerMethods`, this only brings the wallet forward, and other
        // methods do nothing here. No request is sent, and the callback hears only of errors.
        if (!supportChains.contains(ConnectManager.chainType)) {
            callback.onError(ConnectError.UnSupportChain())
            return
        }
        try {
            when (method) {
                in Constants.signerMethods -> {
                    if (!openWalletApp()) {
                        callback.onError(ConnectError.NotDetected())
                    }
                }

                else -> {

                }
            }
        } catch (exception: Exception) {
            callback.onError(ConnectError.System(exception))
        }
    }

    /**
     * Each raw-transaction and batch signing variant here reports UnSupportMethod straight away.
     */
    override fun signAllTransactions(
        publicAddress: String,
        transactions: Array<String>,
        callback: SignAllCallback,
        chainId: Long?
    ) {
        callback.onError(ConnectError.UnSupportMethod())
    }

    override fun signAllTransactions(
        publicAddress: String,
        transactions: List<ITransactionData>,
        callback: SignAllCallback,
        chainId: Long?
    ) {
        callback.onError(ConnectError.UnSupportMethod())
    }

    override fun signTransaction(
        publicAddress: String,
        transaction: String,
        callback: SignCallback,
        chainId: Long?
    ) {
        callback.onError(ConnectError.UnSupportMethod())
    }

    override fun signTransaction(
        publicAddress: String,
        transaction: ITransactionData,
        callback: SignCallback,
        chainId: Long?
    ) {
        callback.onError(ConnectError.UnSupportMethod())
    }

    override fun signTypedData(
        publicAddress: String,
        data: String,
        callback: SignCallback,
        chainId: Long?
    ) {
        if (!supportChains.contains(ConnectManager.chainType)) {
            callback.onError(ConnectError.UnSupportChain())
            return
        }
        if (!connected(publicAddress)) {
            callback.onError(ConnectError.UnConnectedWallet())
            return
        }
        // Unlike `signMessage`, this listener hands every wallet event to `signTypedDataResult`
        // without filtering and is not cancelled here.
        job?.cancel()
        job = ParticleSignDappDelegate.wcEventModels.onEach {
            connectScope.launch(Dispatchers.Main) {
                signTypedDataResult(it, callback)
            }
        }.launchIn(connectScope)
        try {
            val currTopic = getCurrChainTopic(publicAddress)
            // `eth_signTypedData` takes the address first and the data second, the reverse of
            // `personal_sign`.
            val payload = GsonUtils.toJson(listOf(publicAddress, data))
            val request = Sign.Params.Request(
                sessionTopic = currTopic,
                method = "eth_signTypedData",
                params = payload,
                chainId = "eip155:" + ParticleNetwork.getChainId()
            )
            SignClient.request(request) { error ->
                connectScope.launch {
                    logRequestError(error)
                }
            }
            if (!openWalletApp()) {
                callback.onError(ConnectError.NotDetected())
            }
        } catch (exception: Exception) {
            callback.onError(ConnectError.System(exception))
        }


    }

    override fun signMessage(
        publicAddress: String,
        message: String,
        callback: SignCallback,
        chainId: Long?
    ) {
        if (!supportChains.contains(ConnectManager.chainType)) {
            callback.onError(ConnectError.UnSupportChain())
            return
        }
        if (!connected(publicAddress)) {
            callback.onError(ConnectError.UnConnectedWallet())
            return
        }
        job?.cancel()
        // Only SessionRequestResponse events are acted on. The listener is cancelled after the
        // first result or error, so later responses cannot reach the callback twice.
        job = ParticleSignDappDelegate.wcEventModels.onEach {
            when (it) {
                is Sign.Model.SessionRequestResponse -> {
                    when (it.result) {
                        is Sign.Model.JsonRpcResponse.JsonRpcResult -> {
                            val result = it.result as Sign.Model.JsonRpcResponse.JsonRpcResult
                            connectScope.launch(Dispatchers.Main) {
                                signMessageResult(callback, result)
                            }
                            job?.cancel()
                        }

                        is Sign.Model.JsonRpcResponse.JsonRpcError -> {
                            val error = it.result as Sign.Model.JsonRpcResponse.JsonRpcError
                            connectScope.launch(Dispatchers.Main) {
                                signMessageError(callback, error)
                            }
                            job?.cancel()
                        }
                    }
                }

                else -> {
                }
            }
        }.launchIn(connectScope)

        try {
            // A missing session throws in `getCurrChainTopic`, and the catch below reports it as
            // System.
            val currTopic = getCurrChainTopic(publicAddress)
            val payload = Gson().toJson(listOf(message, publicAddress))
            val request =
                Sign.Params.Request(
                    currTopic,
                    "personal_sign",
                    payload,
                    "eip155:" + ParticleNetwork.getChainId()
                )

            SignClient.request(request) { error ->
                connectScope.launch {
                    logRequestError(error)
                }
            }
            val session = SignClient.getActiveSessionByTopic(request.sessionTopic)
            val redirect = session?.redirect
            // A non-empty redirect from the session's wallet metadata is opened as a browsable
            // link instead of the package deep link. An activity that fails to start lands in the
            // catch as System.
            if (redirect != null && redirect.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirect))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ConnectManager.context.startActivity(intent)
            } else if (!openWalletApp()) {
                callback.onError(ConnectError.NotDetected())
            }

        } catch (exception: Exception) {
            callback.onError(ConnectError.System(exception))
        }
    }

    /**
     * Recovers the signer of `signedMessage` over `originalMessage` and compares it with
     * `publicAddress`.
     */
    override fun verify(publicAddress: String, signedMessage: String, originalMessage: String) =
        Web3jSignatureVerifier.verifySignature(publicAddress, signedMessage, originalMessage)

    /**
     * The hex prefix is stripped, the bytes decode as UTF-8 JSON, and the JSON becomes an EVM
     * transaction for the overload below.
     */
    override fun signAndSendTransaction(
        publicAddress: String,
        transaction: String,
        callback: TransactionCallback,
        chainId: Long?
    ) {
        // The transaction arrives as hex-encoded JSON
        val json = String(HexUtils.decode(HexUtils.removePrefix(transaction)), Charsets.UTF_8)
        signAndSendTransaction(
            publicAddress,
            EVMTransactionUtil.createTransactionWithJson(json),
            callback
        )
    }

    /**
     * EIP-1559 data leaves `gasPrice` null and legacy data leaves both fee caps null. Any other
     * type fails the cast with ClassCastException.
     */
    internal open fun createTxData(transaction: ITransactionData): Session.TxData {
        return if (transaction is EIP1559TransactionData) {
            val transactionData = transaction as EIP1559TransactionData
            Session.TxData(
                from = transactionData.from,
                to = transactionData.to,
                nonce = transactionData.nonce,
                gasPrice = null,
                gasLimit = transactionData.gasLimit,
                value = transactionData.value,
                data = transactionData.data,
                type = transactionData.type,
                maxPriorityFeePerGas = transactionData.maxPriorityFeePerGas,
                maxFeePerGas = transactionData.maxFeePerGas,
                chainId = transactionData.chainId
            )
        } else {
            val transactionData = transaction as LegacyTransactionData
            Session.TxData(
                from = transactionData.from,
                to = transactionData.to,
                nonce = transactionData.nonce,
                gasPrice = transactionData.gasPrice,
                gasLimit = transactionData.gasLimit,
                value = transactionData.value,
                data = transactionData.data,
                type = transactionData.type,
                maxPriorityFeePerGas = null,
                maxFeePerGas = null,
                chainId = transactionData.chainId
            )
        }
    }

    /**
     * The fee-mode path runs `sendSignedTransaction` in a new IO scope, not `connectScope`, so it
     * is tied to neither `job` nor that scope.
     */
    override fun signAndSendTransaction(
        publicAddress: String,
        transaction: String,
        feeMode: FeeMode,
        callback: TransactionCallback,
        chainId: Long?
    ) {
        ParticleNetwork.assertAASend()
        CoroutineScope(Dispatchers.IO).launch {
            sendSignedTransaction(transaction, feeMode, publicAddress, callback)
        }
    }

    override fun signAndSendTransaction(
        publicAddress: String,
        transaction: ITransactionData,
        callback: TransactionCallback,
        chainId: Long?
    ) {
        // Checks run in order: stored session, chain type, then transaction type. A non-EVM
        // transaction gives Params.
        if (!connected(publicAddress)) {
            callback.onError(ConnectError.UnConnectedWallet())
            return
        }
        if (!supportChains.contains(ConnectManager.chainType)) {
            callback.onError(ConnectError.UnSupportChain())
            return
        }
        if (transaction !is EVMTransaction) {
            callback.onError(ConnectError.Params())
            return
        }
        try {
            job?.cancel()
            job = ParticleSignDappDelegate.wcEventModels.onEach {
                when (it) {
                    is Sign.Model.SessionRequestResponse -> {
                        when (it.result) {
                            is Sign.Model.JsonRpcResponse.JsonRpcResult -> {
                                // Cancelling before dispatch means only the first response for
                                // this transaction reaches the callback.
                                job?.cancel()
                                val result = it.result as Sign.Model.JsonRpcResponse.JsonRpcResult
                                connectScope.launch(Dispatchers.Main) {
                                    signAndSendResult(callback, result)
                                }
                            }

                            is Sign.Model.JsonRpcResponse.JsonRpcError -> {
                                job?.cancel()
                                val error = it.result as Sign.Model.JsonRpcResponse.JsonRpcError
                                connectScope.launch(Dispatchers.Main) {
                                    signAndSendError(callback, error)
                                }
                            }
                        }
                    }

                    else -> {

                    }
                }
            }.launchIn(connectScope)





            try {
                val currTopic = getCurrChainTopic(publicAddress)
                // `eth_sendTransaction` takes a one-element array holding the transaction object,
                // serialized from its fields by Gson.
                val payload = Gson().toJson(listOf(transaction))
                val request = Sign.Params.Request(
                    sessionTopic = currTopic,
                    method = "eth_sendTransaction",
                    params = payload,
                    chainId = "eip155:" + ParticleNetwork.getChainId()
                )
                SignClient.request(request) { error ->
                    connectScope.launch {
                        logRequestError(error)
                    }
                }
                // The request is already sent, so this only affects whether the user is taken to
                // the wallet to approve it.
                if (!openWalletApp()) {
                    callback.onError(ConnectError.NotDetected())
                }
            } catch (exception: Exception) {
                callback.onError(ConnectError.System(exception))
            }

        } catch (exception: Exception) {
            callback.onError(ConnectError.System(exception))
        }
    }


}
