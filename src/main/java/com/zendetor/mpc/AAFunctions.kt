/*
 * Top-level functions that each forward to one AAServiceDelegate method, imported as AA, with the
 * same arguments and result. Suspend wrappers stay suspend because their targets are. The others
 * run on the caller's thread, and the sync account lookups can block on a network fetch when the
 * local table has no row.
 */
package com.zendetor.mpc

import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.FeeMode
import com.zendetor.base.iaa.FeeModeToken
import com.zendetor.base.iaa.IAAProvider
import com.zendetor.base.iaa.MessageSigner
import com.zendetor.support.AAServiceDelegate as AA
import network.particle.chains.ChainInfo

// The AA engine (support.AAServiceDelegate) as the BiconomyV2, Light and CyberConnect services call it.
fun setAAModeEnabled() = AA.enableAAMode()
fun setAAModeDisabled() = AA.disableAAMode()
fun isAAModeOn() = AA.isAAModeEnable()
fun isChainSupported(chainInfo: ChainInfo) = AA.isSupportChainInfo(chainInfo)
fun supportChainInfos() = AA.getSupportChainInfos()
/**
 * Uses the current provider's apiName and version and ParticleNetwork's current chain.
 */
fun smartAccountSync(eoaAddress: String) = AA.getSmartAccountSync(eoaAddress)
/**
 * apiName is matched against the name column of the cached rows.
 */
fun smartAccountSyncWith(eoaAddress: String, apiName: String, chainId: Long, version: String) = AA.getSmartAccountSync(eoaAddress, apiName, chainId, version)
suspend fun fetchSmartAccount(eoaAddress: String) = AA.getSmartAccount(eoaAddress)
/**
 * Current provider only; fetchAllProvidersSmartAccounts asks every provider that getProviders
 * lists.
 */
suspend fun fetchSmartAccounts(eoaAddresses: List<String>) = AA.getSmartAccounts(eoaAddresses)
suspend fun fetchAllProvidersSmartAccounts(eoaAddresses: List<String>) = AA.getAllProvidersSmartAccounts(eoaAddresses)
/**
 * Reads the cached account, or blocks on a fetch when none is cached.
 */
fun smartAddress(eoaAddress: String) = AA.getSmartAddress(eoaAddress)
/**
 * Fetches over the network on every call instead of reading the cache.
 */
suspend fun isDeployed(eoaAddress: String) = AA.isDeploy(eoaAddress)
/**
 * The single transaction goes through the delegate's list overload as a one-item list.
 */
suspend fun quickSend(tx: String, feeMode: FeeMode, signer: MessageSigner, callback: WebServiceCallback<SignOutput>, chainId: Long?) = AA.quickSendTransaction(tx, feeMode, signer, callback, chainId)
suspend fun quickSendForAccounts(txs: List<String>, feeMode: FeeMode, signer: MessageSigner, callback: WebServiceCallback<SignOutput>, chainId: Long?) = AA.quickSendTransaction(txs, feeMode, signer, callback, chainId)
suspend fun createUserOp(eoaAddress: String, txs: List<String>, feeMode: FeeModeToken, chainId: Long?) = AA.rpcCreateUserOp(eoaAddress, txs, feeMode, chainId)
suspend fun feeQuotes(eoaAddress: String, txs: List<String>, chainId: Long?) = AA.rpcGetFeeQuotes(eoaAddress, txs, chainId)
/**
 * A null providers list means the current provider only.
 */
suspend fun smartAccountsRpc(eoaAddresses: List<String>, chainId: Long?, providers: List<IAAProvider>?) = AA.rpcGetSmartAccount(eoaAddresses, chainId, providers)
suspend fun sendUserOp(eoaAddress: String, userOp: UserOp, chainId: Long?) = AA.rpcSendUserOp(eoaAddress, userOp, chainId)
