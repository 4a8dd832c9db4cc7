/*
 * Implements AAService for Biconomy 1.0.0 by naming BiconomyV1AAProvider as its provider and
 * passing every other call, arguments unchanged, to AAServiceDelegate, except
 * deployWalletContract, which does nothing. The object keeps no state of its own, so mode flags,
 * account lookups and chain support all come from the delegate. Nullable chainId values go through
 * as they are, null included.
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
import com.zendetor.support.AAService
import com.zendetor.support.AAServiceDelegate
import network.particle.chains.ChainInfo

@Keep
object BiconomyV1AAService : AAService {

    override fun getIAAProvider(): IAAProvider {
        return BiconomyV1AAProvider
    }

    /**
     * Enabling and disabling act on the delegate, so the mode flag is not held by this object.
     */
    override fun isAAModeEnable(): Boolean {
        return AAServiceDelegate.isAAModeEnable()
    }

    override fun disableAAMode() {
        AAServiceDelegate.disableAAMode()
    }

    override fun enableAAMode() {
        AAServiceDelegate.enableAAMode()
    }

    /**
     * Support is decided by the delegate, not by BiconomyV1AAProvider's own supportedChainInfos.
     */
    override fun isSupportChainInfo(chainInfo: ChainInfo): Boolean {
        return AAServiceDelegate.isSupportChainInfo(chainInfo)
    }

    override suspend fun quickSendTransaction(
        caller: String,
        feeMode: FeeMode,
        messageSigner: MessageSigner,
        callback: WebServiceCallback<SignOutput>,
        chainId: Long?,
    ) {
       AAServiceDelegate.quickSendTransaction(caller, feeMode, messageSigner, callback, chainId)
    }

    /**
     * The list overload goes to the delegate's batch method rather than the single-call one.
     */
    override suspend fun quickSendTransaction(
        callers: List<String>,
        feeMode: FeeMode,
        messageSigner: MessageSigner,
        callback: WebServiceCallback<SignOutput>,
        chainId: Long?,
    ) {
        AAServiceDelegate.quickSendBatchTransaction(callers, feeMode, messageSigner, callback, chainId)
    }

    // No-op for this service.
    override suspend fun deployWalletContract(messageSigner: MessageSigner, feeMode: FeeMode) {
    }

    /**
     * Non-suspending counterpart of getSmartAccount, keyed only by the owner address.
     */
    override fun getSmartAccountSync(ownerAddress: String): SmartAccountInfo {
        return AAServiceDelegate.getSmartAccountSync(ownerAddress)
    }

    /**
     * With an explicit name, version and chain id, the delegate's provider-specific lookup is used
     * instead.
     */
    override fun getSmartAccountSync(
        name: String,
        version: String,
        chainId: Long,
        ownerAddress: String
    ): SmartAccountInfo {
        return AAServiceDelegate.getProviderSmartAccountSync(name, version, chainId, ownerAddress)
    }

    override suspend fun getSmartAccounts(ownerAddresses: List<String>): List<SmartAccountInfo> {
        return AAServiceDelegate.getSmartAccounts(ownerAddresses)
    }

    /**
     * Unlike getSmartAccounts, this asks the delegate for accounts across all providers.
     */
    override suspend fun getAllProvidersSmartAccounts(ownerAddresses: List<String>): List<SmartAccountInfo> {
        return AAServiceDelegate.getAllProvidersSmartAccounts(ownerAddresses)
    }

    override suspend fun isDeploy(smartAddress: String): Boolean {
        return AAServiceDelegate.isDeploy(smartAddress)
    }

     override suspend fun getSmartAccount(ownerAddress: String): SmartAccountInfo {
        return AAServiceDelegate.getSmartAccount(ownerAddress)
    }

    /**
     * The rpc methods return the delegate's JsonRpcResponse as is, without unwrapping it.
     */
    override suspend fun rpcGetFeeQuotes(
        ownerAddress: String,
        uos: List<String>,
        chainId: Long?
    ): JsonRpcResponse<FeeQuotesResult> {
        return AAServiceDelegate.rpcGetFeeQuotes(ownerAddress, uos, chainId)
    }

    override suspend fun rpcCreateUserOp(
        ownerAddress: String,
        uos: List<String>,
        feeModeToken: FeeModeToken,
        chainId: Long?
    ): JsonRpcResponse<VerifyingPaymasterToken> {
        return AAServiceDelegate.rpcCreateUserOp(ownerAddress, uos, feeModeToken, chainId)
    }

    override suspend fun rpcSendUserOp(
        ownerAddress: String,
        uo: UserOp,
        chainId: Long?
    ): JsonRpcResponse<String> {
        return AAServiceDelegate.rpcSendUserOp(ownerAddress, uo, chainId)
    }

    override fun getSmartAddress(ownerAddress: String): String {
        return AAServiceDelegate.getSmartAddress(ownerAddress)
     }

    /**
     * A null aaProvider list is handed to the delegate unchanged.
     */
    override suspend fun rpcGetSmartAccount(
        ownerAddresses: List<String>,
        chainId: Long?,
        aaProvider: List<IAAProvider>?,
    ): JsonRpcResponse<List<SmartAccountInfo>> {
        return AAServiceDelegate.rpcGetSmartAccount(ownerAddresses, chainId, aaProvider)
    }

    override fun getSupportChainInfos(): List<ChainInfo> {
        return AAServiceDelegate.getSupportChainInfos()
    }
}
