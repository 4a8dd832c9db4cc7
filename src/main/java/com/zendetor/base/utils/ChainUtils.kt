package com.zendetor.base.utils

import androidx.annotation.Keep

import network.particle.chains.ChainInfo

@Keep
object ChainUtils {
    fun getChainInfo(chainId: Long): ChainInfo {
        return getChainInfoByChainId(chainId)
    }

    // Falls back to the EVM chain with id 1 when the id is unknown
    private fun getChainInfoByChainId(chainId: Long): ChainInfo {
        // The EVM lookup runs first, so an id present in both families resolves as EVM.
        return ChainInfo.getEvmChain(chainId)
            ?: ChainInfo.getSolanaChain(chainId)
            ?: ChainInfo.getEvmChain(1)!!
    }
}
