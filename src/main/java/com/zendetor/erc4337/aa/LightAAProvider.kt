/*
 * Describes one account-abstraction provider with fixed names, batchTx turned off and a single
 * version-keyed list of EVM chain ids. supportedChainInfos rebuilds from that list on every
 * access.
 */
package com.zendetor.erc4337.aa

import androidx.annotation.Keep
import com.zendetor.base.iaa.IAAProvider
import network.particle.chains.ChainInfo

@Keep
object LightAAProvider : IAAProvider {
    override val batchTx: Boolean
        get() = false

    private val chainIdsMap: Map<String, List<Long>> = mapOf(
        "1.0.2" to arrayListOf(
            1L,
            11155111L,
            10L,
            137L,
            8453L,
            42161L,
            421613L
        )
    )

    override val supportedChainIds: List<Long>
        get() {
            // The lookup uses the fixed V1_0_2 key rather than the mutable version property. With
            // only one entry, the fallback returns the same list.
            val chainIds = chainIdsMap[AAProviderVersion.V1_0_2.nameValue]
            if (chainIds != null) {
                return chainIds
            }
            return chainIdsMap.values.toList()[0]
        }
    override val supportedChainInfos: List<ChainInfo>
        get() {
            // The result is sorted with defaultComparator, not kept in the order listed above.
            val chainInfos = ChainInfo.getAllChains()
                .filter { it.isEvmChain() }
                .filter { supportedChainIds.contains(it.id) }

            return chainInfos.sortedWith(ChainInfo.defaultComparator)
        }
    override val apiName: String
        get() = "LIGHT"

    override val uiDisplayName: String
        get() = "Alchemy Account"

    override var version = AAProviderVersion.V1_0_2.nameValue
}
