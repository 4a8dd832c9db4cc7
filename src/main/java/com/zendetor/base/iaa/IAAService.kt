package com.zendetor.base.iaa

import androidx.annotation.Keep
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.VerifyingPaymasterToken
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.model.JsonRpcResponse
import com.zendetor.base.model.SmartAccountInfo
import network.particle.chains.ChainInfo

/**
 * Parameters named eosAddress and eoaAddress both carry the origin EOA address. Most rpc calls
 * take an optional chainId that defaults to null. The quickSendTransaction overloads return Unit,
 * so their outcome arrives only through sendCallback. getSmartAddress and getSmartAccountSync are
 * not suspend functions and block the caller. Only FeeModeToken is accepted by rpcCreateUserOp,
 * while the quick-send paths take any FeeMode.
 */
@Keep
interface IAAService {

    /**
     * Whether the AA mode is enabled
     */
    fun isAAModeEnable(): Boolean

    /**
     * Get the IAAProvider instance
     */
    fun getIAAProvider(): IAAProvider

    /**
     * Get the IAAProvider supportChainInfos
     */
    fun getSupportChainInfos(): List<ChainInfo>

    /**
     * Enable the AA mode
     */
    fun enableAAMode()

    /**
     * Disable the AA mode
     */
    fun disableAAMode()

    /**
     * Whether the chain is supported by the IAAProvider
     * @param chainInfo [ChainInfo]
     */
    fun isSupportChainInfo(chainInfo: ChainInfo): Boolean

    /**
     * Gets the SmartAccount address
     * @param eosAddress origin eoa address
     * @return the SmartAccount address
     */
    fun getSmartAddress(eosAddress: String): String?

    /**
     * Determine whether the SmartAccount address in the network is created
     * @param eoaAddress origin eoa address
     * @return true if the SmartAccount address is created.
     */
    suspend fun isDeploy(eoaAddress: String): Boolean?

    /**
     * Get the SmartAccount address and creation status from the network
     * @param eosAddress by origin eoa address
     */
    suspend fun getSmartAccount(eosAddress: String): SmartAccountInfo

    /**
     * Get the SmartAccount address and creation status synchronously
     * @param eosAddress by origin eoa address
     */
    fun getSmartAccountSync(eosAddress: String): SmartAccountInfo?

    /**
     * Unlike the one-argument form, the caller supplies the provider apiName, chain id and version
     * explicitly. That lets an account be looked up for a provider or chain other than the one in
     * use.
     */
    fun getSmartAccountSync(eoaAddress: String, apiName: String, chainId: Long, version: String): SmartAccountInfo

    /**
     * Multiple eoa addresses obtain the address and creation status of their SmartAccount from the network
     * @param eosAddresses by origin eoa address
     */
    suspend fun getSmartAccounts(eosAddresses: List<String>): List<SmartAccountInfo>

    /**
     * Get the SmartAccount addresses of multiple eoa addresses and their creation status from all IAA providers.
     * @param eosAddresses by origin eoa address
     */
    suspend fun getAllProvidersSmartAccounts(eosAddresses: List<String>): List<SmartAccountInfo>

    /**
     * Get the SmartAccount address and creation status via RPC
     */
    suspend fun rpcGetSmartAccount(
        addresses: List<String>,
        chainId: Long? = null,
        iAAProviders: List<IAAProvider>? = null,
    ): JsonRpcResponse<List<SmartAccountInfo>>

    /**
     * Construct userOp via RPC
     * @param eoaAddress origin eoa address
     * @param transactions list of transaction encoded data
     * @param feeModeToken token fee mode
     * @return userOp
     */
    suspend fun rpcCreateUserOp(
        eoaAddress: String,
        transactions: List<String>,
        feeModeToken: FeeModeToken,
        chainId: Long? = null
    ): JsonRpcResponse<VerifyingPaymasterToken>

    /**
     * Get fee quotes via RPC
     * @param eoaAddress origin eoa address
     * @param transactions list of transaction encoded data
     * @return list of fee quote
     */
    suspend fun rpcGetFeeQuotes(
        eoaAddress: String,
        transactions: List<String>,
        chainId: Long? = null
    ): JsonRpcResponse<FeeQuotesResult>

    /**
     * Send userOp via RPC
     * @param eoaAddress origin eoa address
     * @param userOp userOp after sign
     */
    suspend fun rpcSendUserOp(
        eoaAddress: String,
        userOp: UserOp,
        chainId: Long? = null
    ): JsonRpcResponse<String>

    /**
     * 快速发送交易
     * @param transactions encoded data
     * @param feeMode fee mode
     * @param messageSigner sign interface
     * @param sendCallback fail or onSuccess
     */
    suspend fun quickSendTransaction(
        transactions: String,
        feeMode: FeeMode,
        messageSigner: MessageSigner,
        sendCallback: WebServiceCallback<SignOutput>,
        chainId: Long? = null
    )

    /**
     * 快速发送多笔交易
     * @param transactions encoded data
     * @param feeMode fee mode
     * @param messageSigner sign interface
     * @param sendCallback fail or onSuccess
     */
    suspend fun quickSendTransaction(
        transactions: List<String>,
        feeMode: FeeMode,
        messageSigner: MessageSigner,
        sendCallback: WebServiceCallback<SignOutput>,
        chainId: Long? = null
    )

    /**
     * Takes no callback and returns nothing. Unlike quickSendTransaction, no signed output is
     * handed back to the caller.
     */
    suspend fun deployWalletContract(
        messageSigner: MessageSigner,
        feeMode: FeeMode
    )

}
