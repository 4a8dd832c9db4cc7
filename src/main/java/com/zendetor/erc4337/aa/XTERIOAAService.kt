/*
 * Implements the account-abstraction service as a singleton that keeps no fields of its own.
 * Except for getIAAProvider and the empty deployWalletContract, every member passes its arguments
 * unchanged to AAServiceDelegate and returns the delegate's result. Any mode flag, account data or
 * network state therefore lives in the delegate. The only value this object supplies itself is the
 * provider identity, XTERIOAAProvider.
 */
package com.zendetor.erc4337.aa

import androidx.annotation.Keep
import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.VerifyingPaymasterToken
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.FeeMode
import com.zendetor.base.iaa.FeeModeToken
import com.zendetor.base.iaa.IAAProvider
import com.zendetor.base.iaa.MessageSigner
import com.zendetor.base.model.JsonRpcResponse
import com.zendetor.base.model.SmartAccountInfo
import com.zendetor.support.AAServiceDelegate
import com.zendetor.base.iaa.IAAService
import network.particle.chains.ChainInfo

/**
 * Kept from removal and renaming during code shrinking.
 */
@Keep
object XTERIOAAService : IAAService {
    /**
     * Returns the XTERIOAAProvider singleton directly; this is not a delegate call.
     */
    override fun getIAAProvider(): IAAProvider = XTERIOAAProvider

    override fun enableAAMode() = AAServiceDelegate.enableAAMode()

    override fun disableAAMode() = AAServiceDelegate.disableAAMode()

    /**
     * Reports whatever state the delegate holds after the enable or disable calls above.
     */
    override fun isAAModeEnable(): Boolean = AAServiceDelegate.isAAModeEnable()

    /**
     * Suspending, so it must be called from a coroutine, as must every other suspend member here.
     */
    override suspend fun isDeploy(address: String): Boolean = AAServiceDelegate.isDeploy(address)

    override fun getSmartAddress(address: String): String = AAServiceDelegate.getSmartAddress(address)

    override suspend fun getSmartAccount(address: String): SmartAccountInfo = AAServiceDelegate.getSmartAccount(address)

    /**
     * Unlike the suspending getSmartAccount, this non-suspending form has a nullable result, so
     * callers must handle a missing account.
     */
    override fun getSmartAccountSync(address: String): SmartAccountInfo? = AAServiceDelegate.getSmartAccountSync(address)

    /**
     * Overload taking explicit owner, chain id and entry point; unlike the single-address form,
     * its result is non-null.
     */
    override fun getSmartAccountSync(
        eoaAddress: String,
        owner: String,
        chainId: Long,
        entryPointAddress: String
    ): SmartAccountInfo = AAServiceDelegate.getSmartAccountSync(eoaAddress, owner, chainId, entryPointAddress)

    override suspend fun getSmartAccounts(addresses: List<String>): List<SmartAccountInfo> = AAServiceDelegate.getSmartAccounts(addresses)

    /**
     * The result holds a list of accounts for the whole batch of addresses rather than one
     * account.
     */
    override suspend fun getAllProvidersSmartAccounts(addresses: List<String>): List<SmartAccountInfo> =
        AAServiceDelegate.getAllProvidersSmartAccounts(addresses)

    override fun isSupportChainInfo(chainInfo: ChainInfo): Boolean = AAServiceDelegate.isSupportChainInfo(chainInfo)

    override fun getSupportChainInfos(): MutableList<ChainInfo> = AAServiceDelegate.getSupportChainInfos()

    /**
     * The nullable amount is passed through as given, including null.
     */
    override suspend fun rpcCreateUserOp(address: String, addresses: List<String>, token: FeeModeToken, amount: Long?): JsonRpcResponse<VerifyingPaymasterToken> =
        AAServiceDelegate.rpcCreateUserOp(address, addresses, token, amount)

    override suspend fun rpcGetFeeQuotes(address: String, addresses: List<String>, amount: Long?): JsonRpcResponse<FeeQuotesResult> =
        AAServiceDelegate.rpcGetFeeQuotes(address, addresses, amount)

    override suspend fun rpcGetSmartAccount(addresses: List<String>, amount: Long?, providers: List<IAAProvider>?): JsonRpcResponse<List<SmartAccountInfo>> =
        AAServiceDelegate.rpcGetSmartAccount(addresses, amount, providers)

    /**
     * The successful response carries a String result.
     */
    override suspend fun rpcSendUserOp(address: String, userOp: UserOp, amount: Long?): JsonRpcResponse<String> = AAServiceDelegate.rpcSendUserOp(address, userOp, amount)

    // Nothing to deploy for this provider; completes immediately.
    override suspend fun deployWalletContract(accountAbstraction: MessageSigner, mode: FeeMode) {
    }

    /**
     * This overload takes a list of addresses, while the next one takes a chain id String. Kotlin
     * picks between them by the type of the first argument.
     */
    override suspend fun quickSendTransaction(
        addresses: List<String>,
        feeMode: FeeMode,
        accountAbstraction: MessageSigner,
        stateChange: WebServiceCallback<SignOutput>,
        amount: Long?
    ) = AAServiceDelegate.quickSendTransaction(addresses, feeMode, accountAbstraction, stateChange, amount)

    override suspend fun quickSendTransaction(
        chainId: String,
        feeMode: FeeMode,
        accountAbstraction: MessageSigner,
        stateChange: WebServiceCallback<SignOutput>,
        amount: Long?
    ) = AAServiceDelegate.quickSendTransaction(chainId, feeMode, accountAbstraction, stateChange, amount)
}
