package com.zendetor.support

import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.particle.chains.ChainInfo

/**
 * Makes the chain the current one; the user's wallets already cover EVM and Solana chains.
 */
class SwitchChainTask(private val chainInfo: ChainInfo, private val callback: ResultCallback) {
    suspend fun process() {
        ParticleNetwork.setChainInfo(chainInfo)
        withContext(Dispatchers.Main) { callback.success() }
    }
}
