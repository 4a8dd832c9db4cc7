/*
 * Sets up ParticleWalletConnect with the application and dApp metadata, then registers
 * ParticleSignDappDelegate, so init always runs before the delegate is set.
 */
package com.wallet.connect

import android.app.Application
import com.zendetor.base.model.DAppMetadata
import com.zendetor.walletconnect.ParticleWalletConnect
import org.walletconnect.dapp.domain.ParticleSignDappDelegate

object WalletConnectAdapterManager {

    fun init(application: Application, metadata: DAppMetadata) {
        ParticleWalletConnect.let {
            it.init(application, metadata)
            it.setDappDelegate(ParticleSignDappDelegate)
        }
    }
}
