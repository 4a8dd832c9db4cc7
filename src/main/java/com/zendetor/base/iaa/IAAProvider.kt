package com.zendetor.base.iaa

import androidx.annotation.Keep
import network.particle.chains.ChainInfo

@Keep
interface IAAProvider {

    /**
     * The same name is passed as apiName to the explicit getSmartAccountSync overload, together
     * with chainId and version. The version is the only mutable member.
     */
    val apiName: String

    /**
     * supported chain infos
     */
    val supportedChainInfos: List<ChainInfo>

    /**
     * supported chain ids
     */
    val supportedChainIds: List<Long>

    /**
     * whether batch transactions are supported
     */
    val batchTx: Boolean

    /**
     * UI display name
     */
    val uiDisplayName: String

    /**
     * 该 IAA Provider 对应的版本
     */
    var version: String
}
