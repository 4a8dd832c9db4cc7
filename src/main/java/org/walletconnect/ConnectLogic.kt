package org.walletconnect

import com.alvalix.common.ConnectManager
import com.walletconnect.android.CoreClient
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import com.zendetor.base.model.Eth

/**
 * The dapp side of a WalletConnect connection: proposes a session on a new pairing.
 */
object ConnectLogic {

    /**
     * Every call makes a new pairing, so a wallet paired before sees no later proposal. The
     * proposal asks for the chains set by setWalletConnectV2SupportChainInfos, else the current
     * one. onPairingUri gets the URI for the wallet once the proposal is sent.
     */
    fun connectToWallet(
        pairingTopicPosition: Int,
        onPairingUri: (String) -> Unit,
        onError: (Sign.Model.Error) -> Unit
    ) {
        val pairing = CoreClient.Pairing.create { onError(Sign.Model.Error(it.throwable)) } ?: return
        val chains = (ConnectManager.walletConnectSupportChains ?: listOf(ConnectManager.chainInfo)).map { "eip155:${it.id}" }
        val namespaces = mapOf("eip155" to Sign.Model.Namespace.Proposal(chains, Eth.defaultMethods, Eth.defaultEvents))
        SignClient.connect(Sign.Params.Connect(namespaces, pairing), { onPairingUri(pairing.uri) }, onError)
    }
}
