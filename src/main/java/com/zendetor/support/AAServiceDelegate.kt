/*
 * Runs the current AA provider's account-abstraction calls as JSON-RPC requests through a Retrofit
 * service built on first use. Each request carries a chain id, a random id and an AccountConfig.
 * The chain id is the given one, else ParticleNetwork's current chain. The config holds the
 * provider's apiName and version, the owner address and the API key stored for that chain. Fetched
 * smart accounts are written to the local table, and the sync getters read that table first,
 * fetching with runBlocking only on a miss. quickSendTransaction gets a paymaster-backed user op,
 * then hands it on for signing, and reports to the callback on the main thread through onMain and
 * errorCoroutine.
 */
package com.zendetor.support

import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.VerifyingPaymasterToken
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.FeeMode
import com.zendetor.base.iaa.FeeModeGasless
import com.zendetor.base.iaa.FeeModeNative
import com.zendetor.base.iaa.FeeModeToken
import com.zendetor.base.iaa.IAAProvider
import com.zendetor.base.iaa.IAAService
import com.zendetor.base.iaa.MessageSigner
import com.zendetor.base.model.JsonRpcRequest
import com.zendetor.base.model.JsonRpcResponse
import com.zendetor.base.model.SmartAccountInfo
import com.zendetor.base.utils.GsonUtils
import com.zendetor.base.utils.NetworkUtil
import com.zendetor.erc4337.aa.AccountConfig
import com.zendetor.erc4337.aa.BiconomyReqBodyMethod
import com.zendetor.erc4337.aa.BiconomyV1AAService
import com.zendetor.erc4337.aa.BiconomyV2AAService
import com.zendetor.erc4337.aa.CyberConnectAAService
import com.zendetor.erc4337.aa.LightAAService
import com.zendetor.erc4337.aa.SimpleV1AAService
import com.zendetor.erc4337.aa.SimpleV2AAService
import com.zendetor.erc4337.aa.XTERIOAAService
import com.zendetor.erc4337.aa.getProviders
import com.zendetor.erc4337.infrastructure.db.table.SmartAccountInfoTable
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import network.particle.chains.ChainInfo

/** The seven AA services are IAAService; AAFunctions and the functions of com.zendetor.mpc name this engine too. */
typealias AAService = IAAService
typealias AAFunctions = AAServiceDelegate

/** The services that ParticleNetworkAA.initAAMode registers, keyed there by provider name and version. */
object AAServiceSets {
    /**
     * A lambda, so each call builds a new list of the seven services.
     */
    val DEFAULT: () -> List<IAAService> = {
        listOf(BiconomyV1AAService, BiconomyV2AAService, SimpleV1AAService, SimpleV2AAService,
            LightAAService, CyberConnectAAService, XTERIOAAService)
    }
    /**
     * Both point at the same lambda as DEFAULT, so all three give the same seven services.
     */
    val BY_NAME_VERSION = DEFAULT
    val BY_API_KEYS = DEFAULT
}

/**
 * The account-abstraction engine: the particle_aa_* JSON-RPC methods on /evm-chain for the
 * provider of ParticleNetwork's current AA service. Fetched smart accounts are kept in pn_biconomy.db
 * and the sync getters read them back from there.
 */
object AAServiceDelegate {
    private val rpc: EvmChainRpcService by lazy {
        // The host comes from the aa.host system property, with the literal as fallback, and is
        // read once, on first use.
        NetworkUtil.getRetrofit(System.getProperty("aa.host", "https://api.example"), NetworkUtil.okHttpClient)
            .create(EvmChainRpcService::class.java)
    }

    /**
     * Volatile, so a change made on one thread is seen by readers on others; the request methods
     * here do not check it.
     */
    @Volatile
    private var aaModeEnabled = false

    /**
     * Read at each use, so a change of the network's AA service changes the provider for later
     * calls.
     */
    private val provider: IAAProvider get() = ParticleNetwork.getAAService().getIAAProvider()

    fun isAAModeEnable(): Boolean = aaModeEnabled

    fun enableAAMode() {
        aaModeEnabled = true
    }

    fun disableAAMode() {
        aaModeEnabled = false
    }

    /**
     * Compares the chain's id with the ids that the current provider lists.
     */
    fun isSupportChainInfo(chainInfo: ChainInfo): Boolean = chainInfo.id in provider.supportedChainIds

    fun getSupportChainInfos(): MutableList<ChainInfo> = provider.supportedChainInfos.toMutableList()

    // The Biconomy keys that initAAMode stored, by chain id
    private fun config(name: String, version: String, eoaAddress: String, chainId: Long?): AccountConfig {
        // The stored JSON object is keyed by chain id as a string: for chain 1 the key looked up
        // is "1", and a missing entry leaves the config's key null.
        val keys = GsonUtils.getGson().fromJson(
            PreferenceStore.named("sp_auth_erc4337").getString("pn_4337_apikeys", "{}"), Map::class.java
        )
        return AccountConfig(name, version, eoaAddress, keys?.get((chainId ?: ParticleNetwork.getChainId()).toString()) as String?)
    }

    /**
     * The vararg params become the JSON-RPC params list in the order given, such as the config,
     * then the transactions, then the fee token.
     */
    private fun request(method: BiconomyReqBodyMethod, chainId: Long?, vararg params: Any) = JsonRpcRequest(
        chainId ?: ParticleNetwork.getChainId(), UUID.randomUUID().toString(), method = method.value, params = params.toList()
    )

    /**
     * A response without a result throws with the server's error detail; the public getters use
     * this, so their callers see the exception.
     */
    private fun <T> JsonRpcResponse<T>.value(): T = result ?: throw IllegalStateException(errorDetail)

    /**
     * Sends one request for every pairing of provider and address, grouped by provider: 2
     * providers and 3 addresses give 6 configs.
     */
    suspend fun rpcGetSmartAccount(
        addresses: List<String>,
        chainId: Long? = null,
        providers: List<IAAProvider>? = null
    ): JsonRpcResponse<List<SmartAccountInfo>> =
        fetch((providers ?: listOf(provider)).flatMap { p -> addresses.map { config(p.apiName, p.version, it, chainId) } }, chainId)

    private suspend fun fetch(configs: List<AccountConfig>, chainId: Long?): JsonRpcResponse<List<SmartAccountInfo>> {
        // chainId only picks the request's chain; each config has already looked up its own key.
        val response = rpc.getSmartAccounts(request(BiconomyReqBodyMethod.particleBiconomyGetSmartAccount, chainId, configs))
        // A response with a result has every account cached, and missing factory, fallback handler
        // and implementation addresses become empty strings because those columns are NOT NULL. A
        // response without one caches nothing and is returned as it came.
        response.result?.let { accounts ->
            DatabaseHolder.database.getAccountDao().insert(accounts.map {
                SmartAccountInfoTable(it.chainId, it.createdAt, it.entryPointAddress, it.eoaAddress, it.factoryAddress ?: "",
                    it.fallBackHandlerAddress ?: "", it.implementationAddress ?: "", it.index, it.isDeployed, it.owner,
                    it.smartAccountAddress, it.updatedAt, it.version, it.name)
            })
        }
        return response
    }

    /**
     * first() throws NoSuchElementException when the server returns an empty list.
     */
    suspend fun getSmartAccount(eoaAddress: String): SmartAccountInfo = rpcGetSmartAccount(listOf(eoaAddress)).value().first()

    suspend fun getSmartAccounts(eoaAddresses: List<String>): List<SmartAccountInfo> = rpcGetSmartAccount(eoaAddresses).value()

    /**
     * Like getSmartAccounts, but for every provider that the current one lists.
     */
    suspend fun getAllProvidersSmartAccounts(eoaAddresses: List<String>): List<SmartAccountInfo> =
        rpcGetSmartAccount(eoaAddresses, providers = provider.getProviders()).value()

    /**
     * Goes to the network each time; the cache is written but not read.
     */
    suspend fun isDeploy(eoaAddress: String): Boolean = getSmartAccount(eoaAddress).isDeployed

    /**
     * The cache key uses the current provider's apiName and version and ParticleNetwork's chain.
     */
    fun getSmartAccountSync(eoaAddress: String): SmartAccountInfo =
        getSmartAccountSync(eoaAddress, provider.apiName, ParticleNetwork.getChainId(), provider.version)

    /** The kept account, else the one fetched for this provider name, chain and version. */
    fun getSmartAccountSync(eoaAddress: String, apiName: String, chainId: Long, version: String): SmartAccountInfo =
        DatabaseHolder.database.getAccountDao().find(eoaAddress, chainId, apiName, version)
            ?: runBlocking { fetch(listOf(config(apiName, version, eoaAddress, chainId)), chainId).value().first() }

    /**
     * Same lookup as the four-argument getSmartAccountSync.
     */
    fun getProviderSmartAccountSync(eoaAddress: String, apiName: String, chainId: Long, version: String) =
        getSmartAccountSync(eoaAddress, apiName, chainId, version)

    /**
     * On a cache miss this blocks the calling thread until the fetch returns.
     */
    fun getSmartAddress(eoaAddress: String): String = getSmartAccountSync(eoaAddress).smartAccountAddress

    /**
     * The params are the config followed by the transaction list.
     */
    suspend fun rpcGetFeeQuotes(eoaAddress: String, transactions: List<String>, chainId: Long? = null): JsonRpcResponse<FeeQuotesResult> =
        rpc.getFeeQuotes(request(BiconomyReqBodyMethod.particleAAGetFeeQuotes, chainId, config(provider.apiName, provider.version, eoaAddress, chainId), transactions))

    /**
     * The params are the config, the transactions and the fee token, in that order.
     */
    suspend fun rpcCreateUserOp(
        eoaAddress: String,
        transactions: List<String>,
        feeModeToken: FeeModeToken,
        chainId: Long? = null
    ): JsonRpcResponse<VerifyingPaymasterToken> = rpc.getVerifyingPaymasterToken(
        request(BiconomyReqBodyMethod.particleAAcreateUserOp, chainId, config(provider.apiName, provider.version, eoaAddress, chainId), transactions, feeModeToken)
    )

    /**
     * The params are the config followed by the user op; the result is a plain string.
     */
    suspend fun rpcSendUserOp(eoaAddress: String, userOp: UserOp, chainId: Long? = null): JsonRpcResponse<String> =
        rpc.getChainString(request(BiconomyReqBodyMethod.particleAASendUserOp, chainId, config(provider.apiName, provider.version, eoaAddress, chainId), userOp))

    /**
     * Wraps the one transaction in a single-item list.
     */
    suspend fun quickSendTransaction(
        transactions: String,
        feeMode: FeeMode,
        messageSigner: MessageSigner,
        callback: WebServiceCallback<SignOutput>,
        chainId: Long? = null
    ) = quickSendTransaction(listOf(transactions), feeMode, messageSigner, callback, chainId)

    /**
     * Another name for the list overload, with the same behavior.
     */
    suspend fun quickSendBatchTransaction(
        transactions: List<String>,
        feeMode: FeeMode,
        messageSigner: MessageSigner,
        callback: WebServiceCallback<SignOutput>,
        chainId: Long? = null
    ) = quickSendTransaction(transactions, feeMode, messageSigner, callback, chainId)

    /**
     * Builds the user operation for the fee mode (a given paymaster, else the fee quotes; a token
     * paymaster's through createUserOp), has the signer sign its hash, and sends it signed; the
     * callback gets the tx hash or the error on the main thread.
     */
    suspend fun quickSendTransaction(
        transactions: List<String>,
        feeMode: FeeMode,
        messageSigner: MessageSigner,
        callback: WebServiceCallback<SignOutput>,
        chainId: Long? = null
    ) {
        try {
            // An empty list sends nothing; EmptyTransactionsCoroutine runs on the main thread
            // instead.
            if (transactions.isEmpty()) return onMain(EmptyTransactionsCoroutine(callback, null))
            // The owner address is taken from the signer, so the config and the cache key follow
            // whoever signs.
            val eoaAddress = messageSigner.eoaAddress()
            // Each branch yields the user op paired with its hash, or returns early once the
            // callback has been told. A token fee always goes through createUserOp. Gasless and
            // native fees use the paymaster already in the fee mode, else fetch fee quotes and
            // take the matching one. Quotes without a gasless paymaster end in
            // GaslessUnsupportedCoroutine.
            val paymaster: Pair<UserOp, String> = when (feeMode) {
                is FeeModeToken -> rpcCreateUserOp(eoaAddress, transactions, feeMode, chainId).orFail(callback)
                    ?.let { it.userOp to it.userOpHash }

                is FeeModeGasless -> (feeMode.verifyingPaymasterGasless
                    ?: (rpcGetFeeQuotes(eoaAddress, transactions, chainId).orFail(callback) ?: return).verifyingPaymasterGasless
                    ?: return onMain(GaslessUnsupportedCoroutine(callback, null)))
                    .let { it.userOp to it.userOpHash }

                else -> ((feeMode as FeeModeNative).verifyingPaymasterNative
                    ?: (rpcGetFeeQuotes(eoaAddress, transactions, chainId).orFail(callback) ?: return).verifyingPaymasterNative
                    ?: run {
                        // Without a native paymaster in the quotes, the callback gets this message
                        // through errorCoroutine.
                        errorCoroutine(callback, IllegalStateException("native fee payment is not available"))
                        return
                    })
                    .let { it.userOp to it.userOpHash }
            } ?: return
            // paymaster.second is the hash and paymaster.first the user op, in the order
            // SignMessageCoroutine takes them.
            SignMessageCoroutine(messageSigner, paymaster.second, paymaster.first, chainId, callback).run()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, from the network, from parsing or from a cast, ends as a callback
            // failure.
            errorCoroutine(callback, e)
        }
    }

    private suspend fun <T> JsonRpcResponse<T>.orFail(callback: WebServiceCallback<SignOutput>): T? {
        // Only a response marked isSuccess passes its result on. Otherwise the failure goes to the
        // callback on the main thread, and the caller gets null and stops.
        if (isSuccess) return result
        onMain(SignFailureAction(callback, this, null))
        return null
    }

}

/** Runs one of the coroutine bodies of this package (SignCallbackCoroutine, SignFailureAction, ...) on the main thread. */
@Suppress("UNCHECKED_CAST")
internal suspend fun onMain(body: Function2<*, *, *>) {
    // A suspend lambda with a CoroutineScope receiver is, at runtime, a two-argument function
    // (scope and continuation), which is why the parameter is typed Function2 and cast back here.
    withContext(Dispatchers.Main, body as suspend CoroutineScope.() -> Any?)
}

/**
 * Runs the callback on the main thread with code 10000 and the exception's message, or the
 * fallback text when the exception has none.
 */
internal suspend fun errorCoroutine(callback: WebServiceCallback<SignOutput>, e: Exception) =
    withContext(Dispatchers.Main) { callback.failure(ErrorInfo(e.message ?: "send user operation failed", 10000)) }
