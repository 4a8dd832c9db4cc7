/*
 * Describes the Biconomy 2.0.0 account provider in the same shape as the 1.0.0 one, with a larger
 * chain-id table under the 2.0.0 key.
 */
package com.zendetor.erc4337.aa

import androidx.annotation.Keep
import com.zendetor.base.iaa.IAAProvider
import network.particle.chains.ChainInfo

@Keep
object BiconomyV2AAProvider : IAAProvider {
    override val batchTx: Boolean = true
    /**
     * Shares the BICONOMY API name with the 1.0.0 provider, so only the version tells the two
     * apart.
     */
    override val apiName: String = "BICONOMY"
    /**
     * Declared var, so the lookup in supportedChainIds uses whatever value it currently holds.
     */
    override var version: String = AAProviderVersion.V2_0_0.nameValue
    override val uiDisplayName: String = "Biconomy Account 2.0.0"
    // Supported chain ids, keyed by provider version
    private val chainIdsByVersion = mapOf(
        "2.0.0" to mutableListOf<Long>(
            1,
            11155111,
            137,
            80002,
            56,
            97,
            42161,
            42170,
            421614,
            10,
            11155420,
            43114,
            43113,
            8453,
            84532,
            1101,
            2442,
            59144,
            204,
            5611,
            5000,
            5003,
            169,
            9980,
            1284,
            534352,
            534351,
            81457,
            168587773,
            196,
            195,
            100,
            10200,
            7000,
            7001
        ),
    )

    /**
     * Any version other than 2.0.0, for example 1.0.0, misses the map and falls back to its single
     * entry, so the 2.0.0 list is returned either way.
     */
    override val supportedChainIds: List<Long>
        get() = chainIdsByVersion[version] ?: chainIdsByVersion.values.toList()[0]

    /**
     * Chains listed here but absent from ChainInfo.getAllChains, or not EVM, are left out of the
     * result.
     */
    override val supportedChainInfos: List<ChainInfo>
        get() = ChainInfo.getAllChains().filter {
            it.isEvmChain()
        }.filter {
            supportedChainIds.contains(it.id)
        }.sortedWith(ChainInfo.defaultComparator)
}
