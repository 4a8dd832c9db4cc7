/*
 * Extension functions that answer which features each ChainInfo supports: bridge, buy, swap, dapp
 * swap, DID and account abstraction. Each feature has a Companion function that builds a fresh
 * list or map on every call, and a matching instance check that tests membership in it. The
 * account abstraction check instead asks ParticleNetwork at runtime. A helper tells whether an
 * address string is one of the native-token markers.
 */
package com.zendetor.base

import network.particle.chains.ChainInfo

/**
 * Returns null for any chain that has no entry in the dapp swap map.
 */
fun ChainInfo.getDAppSwapUrl(): String? {
    return ChainInfo.getSupportedDAppSwapChains()[this]
}

fun ChainInfo.getRpcUrl(): String {
    return rpcUrl
}

/**
 * Sorted with defaultComparator on every call; the sort affects only the order of the list, not
 * what isSupportedBridge returns.
 */
fun ChainInfo.Companion.getSupportedBridgeChains(): List<ChainInfo> = listOf(
    ChainInfo.Ethereum,
    ChainInfo.BNBChain,
    ChainInfo.Polygon,
    ChainInfo.Gnosis,
    ChainInfo.Fantom,
    ChainInfo.OKTC,
    ChainInfo.Avalanche,
    ChainInfo.ArbitrumOne,
    ChainInfo.Optimism,
    ChainInfo.Moonbeam,
    ChainInfo.Moonriver,
    ChainInfo.Aurora,
    ChainInfo.PolygonzkEVM,
    ChainInfo.Base,
).sortedWith(defaultComparator)

/**
 * Rebuilds and sorts the whole list each time it is called.
 */
fun ChainInfo.isSupportedBridge(): Boolean =
    this in ChainInfo.getSupportedBridgeChains()


fun ChainInfo.Companion.getSupportedBuyChains(): List<ChainInfo> = listOf(
    ChainInfo.Ethereum,
    ChainInfo.BNBChain,
    ChainInfo.OpBNB,
    ChainInfo.Tron,
    ChainInfo.ArbitrumOne,
    ChainInfo.Optimism,
    ChainInfo.Polygon,
    ChainInfo.Solana,
    ChainInfo.Avalanche,
    ChainInfo.ZkSyncEra,
    ChainInfo.Celo,
    ChainInfo.Mantle,
    ChainInfo.Linea,
    ChainInfo.Base
)

fun ChainInfo.isSupportedBuy(): Boolean =
    this in ChainInfo.getSupportedBuyChains()

/**
 * Keys are the chains and values are their external swap page addresses.
 */
fun ChainInfo.Companion.getSupportedDAppSwapChains(): Map<ChainInfo, String> = mutableMapOf<ChainInfo, String>().apply {
    put(ChainInfo.Harmony, "https://harmony.mochiswap.io/swap")
    put(ChainInfo.KCC, "https://kuswap.finance/#/swap")
    put(ChainInfo.PlatON, "https://dipoleswap.exchange/swap")
    put(ChainInfo.ThunderCore, "https://ttswap.space/#/swap")
    put(ChainInfo.OasisEmerald, "https://app.yuzu-swap.com/#/swap")
    put(ChainInfo.Metis, "https://netswap.io/#/swap")
    put(ChainInfo.ArbitrumNova, "https://arbswap.io/?chainId=42170")
    put(ChainInfo.ConfluxeSpace, "https://app.swappi.io/#/swap")
    put(ChainInfo.MAPProtocol, "https://swap.hiveswap.io/#/swap")
}

/**
 * Membership is decided by the map keys, so it agrees with getDAppSwapUrl returning non-null.
 */
fun ChainInfo.isSupportedDAppSwap(): Boolean =
    ChainInfo.getSupportedDAppSwapChains().containsKey(this)

fun ChainInfo.isSupportedDID(): Boolean = this in listOf(
    ChainInfo.Ethereum,
    ChainInfo.Polygon,
    ChainInfo.BNBChain,
    ChainInfo.Tron
)


fun ChainInfo.Companion.getSupportedERC437Chains(): List<ChainInfo> = listOf(
    ChainInfo.Ethereum,
    ChainInfo.Polygon,
    ChainInfo.BNBChain,
    ChainInfo.BNBChainTestnet,
    ChainInfo.ArbitrumOne,
    ChainInfo.ArbitrumNova,
    ChainInfo.Optimism,
    ChainInfo.Avalanche,
    ChainInfo.AvalancheTestnet,
    ChainInfo.Base,
)

/**
 * False whenever account abstraction mode is off; otherwise the result depends on the provider's
 * supportedChainIds containing this chain's id.
 */
fun ChainInfo.isSupportedERC4337(): Boolean {
    return ParticleNetwork.isAAModeEnable() &&
            ParticleNetwork.getAAService().getIAAProvider().supportedChainIds
                .contains(id)
}

/**
 * Case-insensitive match against three fixed values, so "NATIVE" and an upper-case form of either
 * hex string both return true.
 */
fun String.isEvmNativeAddress(): Boolean {
    return "0x0000000000000000000000000000000000000000".equals(this, ignoreCase = true) ||
            "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee".equals(this, ignoreCase = true) ||
            "native".equals(this, ignoreCase = true)
}

fun ChainInfo.Companion.getSupportedSwapChains(): List<ChainInfo> = listOf(
    ChainInfo.Solana,
    ChainInfo.Ethereum,
    ChainInfo.Avalanche,
    ChainInfo.Polygon,
    ChainInfo.Moonbeam,
    ChainInfo.Moonriver,
    ChainInfo.BNBChain,
    ChainInfo.Fantom,
    ChainInfo.ArbitrumOne,
    ChainInfo.Aurora,
    ChainInfo.Optimism,
    ChainInfo.OKTC,
    ChainInfo.Cronos,
    ChainInfo.Gnosis,
    ChainInfo.Celo,
    ChainInfo.Klaytn,
    ChainInfo.ZkSyncEra,
    ChainInfo.Mantle,
    ChainInfo.Manta,
    ChainInfo.Scroll,
    ChainInfo.ZKFair,
    ChainInfo.Base,
    ChainInfo.Linea,
    ChainInfo.Merlin,
    ChainInfo.PolygonzkEVM,
)

fun ChainInfo.isSupportedSwap(): Boolean =
    this in ChainInfo.getSupportedSwapChains()

/**
 * Compares the lower-cased name, so "Tron" and "TRON" both match.
 */
fun ChainInfo.isTron(): Boolean = name.lowercase() == "tron"
