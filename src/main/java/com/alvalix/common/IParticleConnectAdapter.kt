/*
 * Declares account calls beyond connect and sign: user info (which can be null), an
 * account-and-security web page with an optional callback, signing messages or typed data for an
 * address, and switching chain.
 */
package com.alvalix.common

import com.zendetor.base.data.WebOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.model.ResultCallback
import com.zendetor.base.model.UserInfo
import network.particle.chains.ChainInfo

/**
 * The members that only the SDK's own login adapter offers beside IConnectAdapter.
 */
interface IParticleConnectAdapter {
    fun getUserInfo(): UserInfo?
    fun openAccountAndSecurity(callback: WebServiceCallback<WebOutput>?)
    fun signMessageUnique(publicAddress: String, message: String, callback: SignCallback)
    fun signTypedDataUnique(publicAddress: String, data: String, callback: SignCallback)
    fun switchChain(chain: ChainInfo, callback: ResultCallback)
}
