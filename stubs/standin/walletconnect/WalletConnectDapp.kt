// Stand-in for a dapp (another program, e.g. a web page) that connects to this app's wallet side
// over WalletConnect: its own client of the protocol over the relay. propose() makes a pairing,
// sends a session proposal for the given chains on it and gives the pairing URI to scan; what the
// wallet answers (ApprovedSession or RejectedSession) comes to events.
package standin.walletconnect

import com.walletconnect.android.Core
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignInterface
import com.walletconnect.sign.engine.SignEngine
import java.util.concurrent.LinkedBlockingQueue

class WalletConnectDapp(relayUrl: String) {
    private val engine = SignEngine(relayUrl, Core.Model.AppMetaData("Stand-in dapp", "A dapp", "https://dapp.example", listOf(), null))

    val events = LinkedBlockingQueue<Sign.Model>()

    init {
        engine.dappDelegate = object : SignInterface.DappDelegate {
            override fun onSessionApproved(approvedSession: Sign.Model.ApprovedSession) { events.add(approvedSession) }
            override fun onSessionRejected(rejectedSession: Sign.Model.RejectedSession) { events.add(rejectedSession) }
            override fun onSessionRequestResponse(response: Sign.Model.SessionRequestResponse) { events.add(response) }
            override fun onConnectionStateChange(state: Sign.Model.ConnectionState) {}
            override fun onError(error: Sign.Model.Error) { events.add(error) }
        }
    }

    fun propose(chains: List<String>, methods: List<String>, events: List<String>): String {
        val pairing = engine.createPairing()
        engine.propose(Sign.Params.Connect(mapOf("eip155" to Sign.Model.Namespace.Proposal(chains, methods, events)), pairing))
        return pairing.uri
    }
}
