/*
 * Describes one account-abstraction provider: fixed API and display names, batchTx turned off, and
 * the EVM chain ids it supports. supportedChainInfos rebuilds its list from supportedChainIds on
 * every access.
 */
package com.zendetor.erc4337.aa

import androidx.annotation.Keep
import com.zendetor.base.iaa.IAAProvider
import network.particle.chains.ChainInfo

@Keep
object CyberConnectAAProvider : IAAProvider {
    override val batchTx: Boolean
        get() = false

    private val chainIdsMap: Map<String, List<Long>> = mapOf(
        "1.0.0" to arrayListOf(
            1L,
            11155111L,
            56L,
            97L,
            10L,
            11155420L,
            137L,
            80002L,
            8453L,
            84532L,
            59144L,
            42161L,
            204L,
            5611L,
            534352L,
            534351L,
            81457L,
            168587773L,
            5000L,
            7560L,
            111557560L,
        )
    )

    override val supportedChainIds: List<Long>
        get() {
            // The key is the fixed V1_0_0 constant, not the mutable version property, so
            // reassigning version leaves the list unchanged. With only one map entry, the fallback
            // yields that same list.
            val chainIds = chainIdsMap[AAProviderVersion.V1_0_0.nameValue]
            if (chainIds != null) {
                return chainIds
            }
            return chainIdsMap.values.toList()[0]
        }
    override val supportedChainInfos: List<ChainInfo>
        get() {
            // An id with no matching EVM ChainInfo simply drops out of the result.
            val chainInfos = ChainInfo.getAllChains()
                .filter { it.isEvmChain() }
                .filter { supportedChainIds.contains(it.id) }

            return chainInfos.sortedWith(ChainInfo.defaultComparator)
        }
    override val apiName: String
        get() = "CYBERCONNECT"

    override val uiDisplayName: String
        get() = "Cyber Account"

    override var version = AAProviderVersion.V1_0_0.nameValue
}
