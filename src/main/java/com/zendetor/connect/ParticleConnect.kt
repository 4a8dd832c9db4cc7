/*
 * Keeps one process-wide list of wallet connect adapters and passes chain changes to both
 * ConnectManager and ParticleNetwork. An init overload must run first: it sets up both, stores the
 * adapter factory, logs an analytics open event, then sets a flag so later init calls do nothing.
 * The adapter list is built lazily from that factory on first read, so the factory must be stored
 * before anything reads it. The lookups by chain type, address and wallet name all filter that one
 * list.
 */
package com.zendetor.connect

import android.app.Application
import android.content.Context

import androidx.annotation.Keep

import com.alvalix.common.ConnectManager
import com.alvalix.common.IConnectAdapter
import com.alvalix.common.IParticleConnectAdapter
import com.alvalix.common.model.Chain
import com.zendetor.base.Env
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.analytics.AnalyticsAction
import com.zendetor.base.analytics.AnalyticsLoginType
import com.zendetor.base.analytics.AnalyticsService
import com.zendetor.base.analytics.value
import com.zendetor.base.model.AnalyticsBody
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.DAppMetadata
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.base.utils.ClassUtil
import com.zendetor.base.utils.UserRepo
import com.zendetor.connect.model.AdapterAccount
import com.zendetor.support.Logger3
import com.wallet.connect.WalletConnectAdapterManager

import network.particle.chains.ChainInfo

/**
 * Produces the adapter list; it is called when adapters is first read.
 */
typealias AdaptersFactory = () -> List<IConnectAdapter>

@Keep
object ParticleConnect {
    // Reading this before init has stored a factory that returns a non-empty list throws from
    // lazyCreateAdapters.
    internal val adapters: List<IConnectAdapter> by lazy {  lazyCreateAdapters() }
    private var createAdapters :AdaptersFactory? = null
    val chainType: ChainType
        get() = ConnectManager.chainType
    val chainId: Long
        get() = ConnectManager.chainId
    val chainInfo: ChainInfo?
        get() = ConnectManager.chainInfo

    // With no chain types, returns a new list of every adapter; otherwise keeps adapters whose
    // supportChains contain all the given types, so asking for EVM and Solana drops an adapter
    // that supports only EVM.
    @JvmStatic
    fun getAdapters(vararg chainTypes: ChainType): List<IConnectAdapter> {
        val finalAdapters = mutableListOf<IConnectAdapter>()
        if (chainTypes.isEmpty()) {
            finalAdapters.addAll(adapters)
        } else {
            val chainTypeList = chainTypes.toList()
             adapters.forEach { adapter ->
                 if (adapter.supportChains.containsAll(chainTypeList)) {
                     finalAdapters.add(adapter)
                 }
             }
        }
        return finalAdapters
    }

    @JvmStatic
    fun getAccounts(vararg chainTypes: ChainType): List<AdapterAccount> {
        // Yields one entry per matching adapter, including adapters that currently report no
        // accounts.
        return getAdapters(*chainTypes).map { adapter ->
            AdapterAccount(adapter, adapter.getAccounts())
        }
    }

    // Addresses are compared ignoring case; an adapter is added at most once even if several of
    // its accounts match.
    @JvmStatic
    fun getAdapterByAddress(publicAddress: String):List<IConnectAdapter> {
        val finalAdapters = mutableListOf<IConnectAdapter>()
        getAdapters().forEach { adapter ->
            val accounts = adapter.getAccounts()
            if (accounts.isEmpty()){
                return@forEach
            }
            for (account in accounts) {
                if (account.publicAddress.equals(publicAddress, true)) {
                    finalAdapters.add(adapter)
                    break
                }
            }
        }
        return finalAdapters
    }

    // Matches on name only, so a different instance with the same name counts as registered.
    @JvmStatic
    fun isAdapterRegister(adapter:IConnectAdapter):Boolean {
        return getAdapters().any { it.name == adapter.name }
    }

    @JvmStatic
    fun isAdapterRegister(walletName: MobileWCWalletName):Boolean {
        // Compares each adapter name with the enum constant's name.
        return getAdapters().any { it.name == walletName.name }
    }

    private fun lazyCreateAdapters():List<IConnectAdapter> {
        val finalAdapters = mutableListOf<IConnectAdapter>()
        val adapters = createAdapters?.invoke()
        // A missing factory and an empty result both fail here.
        if (adapters.isNullOrEmpty()) {
            throw RuntimeException("adapters can not be empty")
        }
        finalAdapters.addAll(adapters)
        return finalAdapters
    }

    // Set by either init overload and never cleared.
    private var sdkInitialized = false

    @JvmStatic
    fun init(
        application: Application,
        env: Env,
        chain: ChainInfo,
        dAppMetadata: DAppMetadata?,
        createAdapters: AdaptersFactory? = null
    ) {
        // Later calls are ignored, even with different arguments.
        if (sdkInitialized) {
            return
        }
        ParticleNetwork.init(application, env, chain)
        // 初始化UI Connect
        ConnectManager.init(
            application,
            chain,
            Chain(chain.id, getChainTypeByName(chain.name)),
            dAppMetadata,
            env == Env.DEV
        )
        // Must be stored before logInit, which reads adapters and so calls this factory.
        this.createAdapters = createAdapters
        logInit(chain)
        sdkInitialized = true
        // WalletConnect setup runs only when metadata is given and the class is present; a failure
        // is logged and the init above stays in effect.
        if (dAppMetadata != null) {
            try {
                val isClassExists = ClassUtil.isClassExists("com.wallet.connect.WalletConnectAdapterManager")
                if (isClassExists) {
                    WalletConnectAdapterManager.init(application, dAppMetadata)
                }
            } catch (e: Exception) {
                Logger3.error(
                    "ParticleConnect",
                    "init WalletConnect error${e.message}"
                )
            }
        }
    }

    // Same as the other overload but passes no dApp metadata and never sets up WalletConnect.
    @JvmStatic
    fun init(
        application: Context,
        env: Env,
        chain: ChainInfo,
        createAdapters: AdaptersFactory? = null
    ) {
        if (sdkInitialized) {
            return
        }
        ParticleNetwork.init(application, env, chain)
        ConnectManager.init(
            application,
            chain,
            Chain(chain.id, getChainTypeByName(chain.name)),
            dAppData = null,
            env == Env.DEV
        )
        this.createAdapters = createAdapters
        logInit(chain)
        sdkInitialized = true
    }

    // Only a name equal to solana, ignoring case, maps to Solana; any other name, including null,
    // maps to EVM.
    private fun getChainTypeByName(chainName: String?): ChainType {
        return if (chainName.equals("solana", true)) {
            ChainType.Solana
        } else {
            ChainType.EVM
        }
    }

    // Updates ConnectManager's chain and chainInfo and ParticleNetwork's chain info together so
    // they stay in step.
    @JvmStatic
    fun setChain(chain: ChainInfo) {
        ConnectManager.chain = (
            Chain(
                chain.id,
                getChainTypeByName(chain.name)
            )
        )
        ConnectManager.chainInfo = chain
        ParticleNetwork.setChainInfo(chain)
    }

    @JvmStatic
    fun setWalletConnectV2SupportChainInfos(chains:List<ChainInfo>) {
        ConnectManager.setWalletConnectV2SupportChainInfos(chains)
    }

    // Sends one OPEN event for the first adapter with accounts on the default chain's type, using
    // that adapter's first account; nothing is sent when no adapter has accounts. Any exception,
    // including the one from building adapters, is caught so init still completes.
    private fun logInit(defaultChainInfo: ChainInfo) {
        try {
            // 兼容 EVM 和 solana 链
            (if(defaultChainInfo.isEvmChain()) ChainType.EVM else ChainType.Solana).run {
                getAccounts(this)
            }.filter { it.accounts.isNotEmpty() }
                .let {
                    if (it.isEmpty()) {
                        return@let
                    }
                    val account = it[0].accounts[0]
                    val connectAdapter = it[0].connectAdapter
                    val loginType: AnalyticsLoginType = AnalyticsLoginType.activeLoginType(connectAdapter.name)
                    // User info is attached only when the adapter implements
                    // IParticleConnectAdapter.
                    val userInfo = if (connectAdapter is IParticleConnectAdapter) {
                        UserRepo.getLogUserInfo()
                    } else {
                        null
                    }
                    AnalyticsService.active(
                        AnalyticsBody(
                            loginType.value(),
                            chainId = defaultChainInfo.id,
                            publicAddress = account.publicAddress,
                            contract = account.publicAddress,
                            action = AnalyticsAction.OPEN.value(),
                            userInfo = userInfo
                        )
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
