/*
 * Registers another IAAProvider singleton under API name "XTERIO", with batch transactions on and
 * a private list of ten chain ids. supportedChainIds reads the list under the V1_0_0 key; that is
 * the map's single entry, so the fallback yields it too. supportedChainInfos keeps EVM ChainInfo
 * entries whose ids are in that list, sorted by the default comparator.
 */
package com.zendetor.erc4337.aa

import androidx.annotation.Keep
import com.zendetor.base.iaa.IAAProvider
import network.particle.chains.ChainInfo

@Keep
object XTERIOAAProvider : IAAProvider {
    override val apiName: String
        get() = "XTERIO"

    override val uiDisplayName: String
        get() = "Xterio Account"

    override val supportedChainIds: List<Long>
        get() {
            val version = AAProviderVersion.V1_0_0
            return chainIdsByVersion[version.nameValue] ?: chainIdsByVersion.values.toList()[0]
        }

    override val supportedChainInfos: List<ChainInfo>
        get() {
            val chainInfos = ChainInfo.getAllChains().filter { it.isEvmChain() }
            return chainInfos.filter { supportedChainIds.contains(it.id) }.sortedWith(ChainInfo.defaultComparator)
        }

    override val batchTx: Boolean
        get() = true

    override var version: String = AAProviderVersion.V1_0_0.nameValue

    private var chainIdsByVersion: Map<String, List<Long>> = mapOf(
        "1.0.0" to arrayListOf(
            2702128L,
            112358L,
            1637450L,
            1L,
            11155111L,
            56L,
            204L,
            8453L,
            42161L,
            137L,
        ),
    )
}
