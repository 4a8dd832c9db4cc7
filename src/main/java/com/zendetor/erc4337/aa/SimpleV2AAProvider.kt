/*
 * Describes the Simple 2.0.0 account to the AA layer as a singleton IAAProvider. It shares the API
 * name "SIMPLE" with the 1.0.0 provider and differs from it in display label and starting version.
 * Its chain ids are held in a private version-keyed map. supportedChainIds picks a list from that
 * map, and supportedChainInfos keeps EVM entries of the ChainInfo catalog whose id is in that
 * list, sorted by the catalog's default comparator. Every getter is recomputed on each read.
 */
package com.zendetor.erc4337.aa

import androidx.annotation.Keep
import com.zendetor.base.iaa.IAAProvider
import network.particle.chains.ChainInfo

@Keep
object SimpleV2AAProvider : IAAProvider {
    override val apiName: String
        get() = "SIMPLE"

    override val uiDisplayName: String
        get() = "Simple Account 2.0.0"

    override val supportedChainIds: List<Long>
        get() {
            val version = AAProviderVersion.V1_0_0
            // The key is taken from V1_0_0, not from version, so this reads the list stored under
            // "1.0.0" even though version starts as V2_0_0. That is the map's only entry, so the
            // fallback to the first value yields the same list.
            return chainIdsByVersion[version.nameValue] ?: chainIdsByVersion.values.toList()[0]
        }

    override val supportedChainInfos: List<ChainInfo>
        get() {
            val chainInfos = ChainInfo.getAllChains().filter { it.isEvmChain() }
            // Each candidate chain re-reads supportedChainIds and scans it linearly. An EVM chain
            // with id 8453 is kept, and any chain outside the list is dropped before sorting.
            return chainInfos.filter { supportedChainIds.contains(it.id) }.sortedWith(ChainInfo.defaultComparator)
        }

    override val batchTx: Boolean
        get() = true

    /**
     * Starts as the V2_0_0 name value and can be reassigned through IAAProvider; neither chain
     * getter consults it.
     */
    override var version: String = AAProviderVersion.V2_0_0.nameValue

    /**
     * A single "1.0.0" entry, which both branches of supportedChainIds resolve to.
     */
    private var chainIdsByVersion: Map<String, List<Long>> = mapOf(
        "1.0.0" to arrayListOf(
            1L,
            11155111L,
            17000L,
            137L,
            80002L,
            56L,
            97L,
            204L,
            5611L,
            42161L,
            42170L,
            421614L,
            43114L,
            43113L,
            8453L,
            84532L,
            59144L,
            59141L,
            10L,
            11155420L,
            169L,
            3441006L,
            5000L,
            5003L,
            534352L,
            534351L,
            100L,
            10200L,
            88L,
            89L,
            1284L,
            1285L,
            1287L,
            1101L,
            250L,
            4002L,
            9980L,
            1715L,
            42766L,
            43851L,
            167000L,
            167009L,
            196L,
            195L,
            3776L,
            6038361L,
            12008L,
            12015L,
            7000L,
            7001L,
            1116L,
            1115L,
            34443L,
            919L,
            888888888L,
            28122024L,
            81457L,
            168587773L,
            80084L,
            112358L,
            1637450L,
            2777L,
            202402181627L,
            13473L,
            2241L,
            9990L,
            7560L,
            111557560L,
            1225L,
            200901L,
            200810L,
            122L,
            123L,
            4689L,
            4690L,
            1329L,
            1328L,
            713715L,
            48899L,
            1802203764L,
            20L,
            995L,
            997L,
            6322L,
            6321L,
        ),
    )
}
