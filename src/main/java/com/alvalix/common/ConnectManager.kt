/*
 * Process-wide singleton holding the connection state: the app context, current chain, chain info,
 * dApp metadata and debug flag. init must run first, because reading context, chainInfo or chain
 * before it throws. Assigning a chain with a new id or type notifies every registered
 * ChainChangeCallback. The redirect URL and Basic credentials are rebuilt from the app's manifest
 * metadata on each read.
 */
package com.alvalix.common

import android.content.Context
import android.net.Uri
import com.zendetor.base.utils.PrefUtils

import com.alvalix.common.model.Chain
import com.alvalix.common.utils.AppUtils
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.DAppMetadata
import com.zendetor.base.utils.Base64Utils

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import network.particle.chains.ChainInfo

object ConnectManager {

    val chainId: Long
        get() = chain.id

    val chainType: ChainType
        get() = chain.type

    lateinit var context: Context
        private set

    private var chainValue: Chain? = null

    /**
     * The setter reads the getter first, so assigning a chain before init throws. Callbacks run
     * only when the id or type changes, and they see the newly stored chain. A callback that
     * throws is logged and does not stop the rest.
     */
    var chain: Chain
        get() = chainValue ?: throw UninitializedPropertyAccessException("lateinit property chain has not been initialized")
        set(value) {
            if (chain.id != value.id || chain.type != value.type) {
                chainValue = value
                for (callback in chainCallbacks) {
                    try {
                        callback.onChainChange(chain)
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
            }
        }

    var dAppData: DAppMetadata? = null
        private set

    var isDebug = false
        private set

    lateinit var chainInfo: ChainInfo

    /**
     * Being a concurrent set, it keeps one entry when the same callback is added twice, and
     * callbacks can be added or removed while a chain change is being delivered.
     */
    private val chainCallbacks: MutableSet<ChainChangeCallback> = Collections.newSetFromMap(ConcurrentHashMap())

    var walletConnectSupportChains: List<ChainInfo>? = null
        private set

    internal var redirectCallback: ((Uri?) -> Unit)? = null

    val redirectUrl: String
        get() {
            val appId = AppUtils.getMetaData(context, "particle.network.app_id")
            return ("connect" + appId + "://")
        }

    val particleBasicCredentials: String
        get() {
            val appId = AppUtils.getMetaData(context, "particle.network.project_id")
            val clientKey = AppUtils.getMetaData(context, "particle.network.project_client_key")
            // The project id and client key are joined by a colon and then Base64-encoded as an
            // HTTP Basic credential.
            val raw = appId + ":" + clientKey
            return "Basic " + Base64Utils.encode(raw.toByteArray(Charsets.UTF_8))
        }

    fun init(
        context: Context, 
        chainInfo: ChainInfo, chain: Chain, dAppData: DAppMetadata? = null, isDebug: Boolean = false) {
        ConnectManager.context = context
        // Set through the backing field, so no chain-change callbacks fire during setup.
        this.chainValue = chain
        this.dAppData = dAppData
        this.chainInfo = chainInfo
        PrefUtils.init(context)
        this.isDebug = isDebug
    }

    fun setWalletConnectV2SupportChainInfos(supportChainInfos: List<ChainInfo>) {
        walletConnectSupportChains = supportChainInfos
    }

    fun addChainChangeCallback(callback: ChainChangeCallback) {
        chainCallbacks.add(callback)
    }

    fun removeChainChangeCallback(callback: ChainChangeCallback) {
        chainCallbacks.remove(callback)
    }

    fun handleRedirectResult(callback: (Uri?) -> Unit) {
        // Only one redirect handler is kept; each call replaces the previous one.
        redirectCallback = callback
    }

    fun clearChainChangeCallbacks() {
        chainCallbacks.clear()
    }
}
