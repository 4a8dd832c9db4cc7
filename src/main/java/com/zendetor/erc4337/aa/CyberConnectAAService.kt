/*
 * Implements AAService as a field-free singleton that hands every call except getIAAProvider
 * straight to a com.zendetor.mpc function, passing the arguments and returning the result
 * unchanged. getIAAProvider returns CyberConnectAAProvider, the only body that distinguishes this
 * object from BiconomyV2AAService and LightAAService. Nothing here is cached, checked or caught.
 * Empty lists, null chain ids and thrown errors therefore surface from the forwarded calls exactly
 * as they arise.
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
import network.particle.chains.ChainInfo

@Keep
object CyberConnectAAService : AAService {
    override suspend fun deployWalletContract(
        messageSigner: MessageSigner,
        feeMode: FeeMode
    ) {
        // No-op: returns right away.
    }

    override fun disableAAMode() {
        com.zendetor.mpc.setAAModeDisabled()
    }

    /**
     * This takes no arguments and forwards none, so nothing in this object scopes the enabling to
     * CyberConnectAAProvider.
     */
    override fun enableAAMode() {
        com.zendetor.mpc.setAAModeEnabled()
    }

    /**
     * The returned provider carries the chain ids, names and batchTx flag for this service.
     */
    override fun getIAAProvider(): IAAProvider {
        return CyberConnectAAProvider
    }

    override fun getSmartAccountSync(
        ownerAddress: String,
        providerName: String,
        index: Long,
        providerVersion: String
    ): SmartAccountInfo {
        return com.zendetor.mpc.smartAccountSyncWith(ownerAddress, providerName, index, providerVersion)
    }

    override fun getSupportChainInfos(): List<ChainInfo> {
        return com.zendetor.mpc.supportChainInfos()
    }

    override fun isAAModeEnable(): Boolean {
        return com.zendetor.mpc.isAAModeOn()
    }

    override fun isSupportChainInfo(chainInfo: ChainInfo): Boolean {
        return com.zendetor.mpc.isChainSupported(chainInfo)
    }

    override suspend fun getAllProvidersSmartAccounts(ownerAddress: List<String>): List<SmartAccountInfo> {
        return com.zendetor.mpc.fetchAllProvidersSmartAccounts(ownerAddress)
    }

    /**
     * Unlike the four-argument overload above, this one may return null, so callers must check the
     * result.
     */
    override fun getSmartAccountSync(address: String): SmartAccountInfo? {
        return com.zendetor.mpc.smartAccountSync(address)
    }

    override suspend fun getSmartAccount(ownerAddress: String): SmartAccountInfo {
        return com.zendetor.mpc.fetchSmartAccount(ownerAddress)
    }

    /**
     * The owner list is passed through as is, and an empty list is not short-circuited here.
     */
    override suspend fun getSmartAccounts(ownerAddress: List<String>): List<SmartAccountInfo> {
        return com.zendetor.mpc.fetchSmartAccounts(ownerAddress)
    }

    override fun getSmartAddress(ownerAddress: String): String? {
        return com.zendetor.mpc.smartAddress(ownerAddress)
    }

    override suspend fun isDeploy(ownerAddress: String): Boolean? {
        return com.zendetor.mpc.isDeployed(ownerAddress)
    }

    override suspend fun quickSendTransaction(
        address: List<String>,
        feeMode: FeeMode,
        messageSigner: MessageSigner,
        callback: WebServiceCallback<SignOutput>,
        chainId: Long?
    ) {

        // The list overload routes to quickSendForAccounts and the single-address one to
        // quickSend. Both report through callback instead of returning a value.
        com.zendetor.mpc.quickSendForAccounts(address, feeMode, messageSigner, callback,chainId)
    }

    override suspend fun quickSendTransaction(
        address: String,
        feeMode: FeeMode,
        messageSigner: MessageSigner,
        callback: WebServiceCallback<SignOutput>,
        chainId: Long?
    ) {
        com.zendetor.mpc.quickSend(address, feeMode, messageSigner, callback, chainId)
    }

    override suspend fun rpcCreateUserOp(
        ownerAddress: String,
        txs: List<String>,
        feeMode: FeeModeToken,
        chainId: Long?
    ): JsonRpcResponse<VerifyingPaymasterToken> {
        // feeMode here is a FeeModeToken, not the FeeMode that the quick-send methods take.
        // chainId may be null and is passed on as given.
        return com.zendetor.mpc.createUserOp(ownerAddress, txs, feeMode, chainId)
    }

    override suspend fun rpcGetFeeQuotes(
        ownerAddress: String,
        txs: List<String>,
        chainId: Long?
    ): JsonRpcResponse<FeeQuotesResult> {
        return com.zendetor.mpc.feeQuotes(ownerAddress, txs, chainId)
    }

    override suspend fun rpcGetSmartAccount(
        ownerAddress: List<String>,
        chainId: Long?,
        providers: List<IAAProvider>?
    ): JsonRpcResponse<List<SmartAccountInfo>> {
        // providers may be null and is forwarded as given, so this object does not substitute its
        // own provider.
        return com.zendetor.mpc.smartAccountsRpc(ownerAddress, chainId, providers)
    }

    override suspend fun rpcSendUserOp(
        ownerAddress: String,
        op: UserOp,
        chainId: Long?
    ): JsonRpcResponse<String> {
        return com.zendetor.mpc.sendUserOp(ownerAddress, op, chainId)
    }
}
