/*
 * Adapts the shared AAFunctions helpers to the AAService interface for the Simple 1.0.0 account.
 * getIAAProvider hands back SimpleV1AAProvider, and deployWalletContract has an empty body. Every
 * other override forwards its arguments, unchanged and in the same order, to the same-named
 * AAFunctions method and returns its result. None of the forwarded calls passes this service or
 * its provider along, so any provider-specific choice, fee handling or AA-mode state has to come
 * from AAFunctions itself. A null chainId is handed on as null for AAFunctions to interpret.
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
import com.zendetor.support.AAFunctions
import com.zendetor.support.AAService
import network.particle.chains.ChainInfo

@Keep
object SimpleV1AAService : AAService {
    /**
     * Ties this service to its provider description, whose chain list and version are set in
     * SimpleV1AAProvider, not here.
     */
    override fun getIAAProvider(): IAAProvider = SimpleV1AAProvider

    override suspend fun quickSendTransaction(
        address: String,
        mode: FeeMode,
        signer: MessageSigner,
        callback: WebServiceCallback<SignOutput>,
        chainId: Long?
    ) {
        // The outcome reaches the caller through callback rather than a return value; this call
        // only suspends until AAFunctions returns.
        AAFunctions.quickSendTransaction(
            address,
            mode,
            signer,
            callback,
            chainId
        )
    }

    override suspend fun quickSendTransaction(
        addresses: List<String>,
        mode: FeeMode,
        signer: MessageSigner,
        callback: WebServiceCallback<SignOutput>,
        chainId: Long?
    ) {
        // Several-address form of the call above, matching batchTx being true on
        // SimpleV1AAProvider.
        AAFunctions.quickSendTransaction(
            addresses,
            mode,
            signer,
            callback,
            chainId
        )
    }

    override fun getSmartAddress(address: String): String {
        return AAFunctions.getSmartAddress(address)
    }

    override suspend fun getSmartAccount(address: String): SmartAccountInfo {
        return AAFunctions.getSmartAccount(address)
    }

    override suspend fun getSmartAccounts(addresses: List<String>): List<SmartAccountInfo> {
        return AAFunctions.getSmartAccounts(addresses)
    }

    override suspend fun getAllProvidersSmartAccounts(addresses: List<String>): List<SmartAccountInfo> {
        return AAFunctions.getAllProvidersSmartAccounts(addresses)
    }

    override fun getSmartAccountSync(address: String): SmartAccountInfo {
        // Non-suspending counterpart of getSmartAccount, so it can be called outside a coroutine.
        return AAFunctions.getSmartAccountSync(address)
    }

    /**
     * Overload that passes name, chainId and salt through as given.
     */
    override fun getSmartAccountSync(
        address: String,
        name: String,
        chainId: Long,
        salt: String
    ): SmartAccountInfo {
        return AAFunctions.getSmartAccountSync(address, name, chainId, salt)
    }

    override suspend fun isDeploy(address: String): Boolean {
        return AAFunctions.isDeploy(address)
    }

    /**
     * Returns at once without touching signer or mode, so a caller waiting on a deployment gets
     * neither a deployment nor an error from this method.
     */
    override suspend fun deployWalletContract(signer: MessageSigner, mode: FeeMode) {
        // Intentionally does nothing.
    }

    override suspend fun rpcGetFeeQuotes(
        address: String,
        addresses: List<String>,
        chainId: Long?
    ): JsonRpcResponse<FeeQuotesResult> {
        return AAFunctions.rpcGetFeeQuotes(address, addresses, chainId)
    }

    override suspend fun rpcCreateUserOp(
        address: String,
        addresses: List<String>,
        token: FeeModeToken,
        chainId: Long?
    ): JsonRpcResponse<VerifyingPaymasterToken> {
        return AAFunctions.rpcCreateUserOp(address, addresses, token, chainId)
    }

    override suspend fun rpcSendUserOp(
        address: String,
        userOp: UserOp,
        chainId: Long?
    ): JsonRpcResponse<String> {
        return AAFunctions.rpcSendUserOp(address, userOp, chainId)
    }

    override suspend fun rpcGetSmartAccount(
        addresses: List<String>,
        chainId: Long?,
        providers: List<IAAProvider>?
    ): JsonRpcResponse<List<SmartAccountInfo>> {
        return AAFunctions.rpcGetSmartAccount(addresses, chainId, providers)
    }

    override fun enableAAMode() {
        // This object keeps no AA-mode flag of its own; enable, disable and the isAAModeEnable
        // query all go through AAFunctions.
        AAFunctions.enableAAMode()
    }

    override fun disableAAMode() {
        AAFunctions.disableAAMode()
    }

    override fun isAAModeEnable(): Boolean {
        return AAFunctions.isAAModeEnable()
    }

    override fun getSupportChainInfos(): List<ChainInfo> {
        // The chain list comes from AAFunctions and is not read from
        // SimpleV1AAProvider.supportedChainInfos here.
        return AAFunctions.getSupportChainInfos()
    }

    override fun isSupportChainInfo(chainInfo: ChainInfo): Boolean {
        return AAFunctions.isSupportChainInfo(chainInfo)
    }

}
