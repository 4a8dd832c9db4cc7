/*
 * Describes the Biconomy 1.0.0 account provider: batching allowed, API name BICONOMY, and its
 * supported chains, derived from the current version.
 */
package com.zendetor.erc4337.aa

import androidx.annotation.Keep
import com.zendetor.base.iaa.IAAProvider
import network.particle.chains.ChainInfo

@Keep
object BiconomyV1AAProvider  : IAAProvider {
    override val batchTx: Boolean = true
    override val apiName: String = "BICONOMY"
    override var version: String = AAProviderVersion.V1_0_0.nameValue
    override val uiDisplayName: String = "Biconomy Account 1.0.0"
    // Supported chain ids, keyed by provider version
    private val chainIdsByVersion = mapOf(
        "1.0.0" to mutableListOf<Long>(
            1,
            5,
            137,
            56,
            97,
            42161,
            42170,
            10,
            43114,
            43113,

            8453,

            1101,
            59140
        ),
    )

    /**
     * Looks up the list for the current version; an unknown version such as 2.0.0 falls back to
     * the first entry, which is also the only one, the 1.0.0 list.
     */
    override val supportedChainIds: List<Long>
        get() = chainIdsByVersion[version] ?: chainIdsByVersion.values.toList()[0]

    /**
     * Recomputed on each read: keeps only EVM chains from ChainInfo whose id is listed, so ids
     * ChainInfo does not know are dropped, then sorts the result.
     */
    override val supportedChainInfos: List<ChainInfo>
        get() = ChainInfo.getAllChains().filter {
            it.isEvmChain()
        }.filter {
            supportedChainIds.contains(it.id)
        }.sortedWith(ChainInfo.defaultComparator)
}
