/*
 * Describes an Ethereum chain to add: its id, name, native currency, RPC URLs and optional
 * explorer URLs.
 */
package com.alvalix.common

import network.particle.chains.NativeCurrency

data class AddEthereumChainParameter(
    val chainId: String,
    val chainName: String,
    val nativeCurrency: NativeCurrency,
    val rpcUrls: List<String>,
    val blockExplorerUrls: List<String>?)
