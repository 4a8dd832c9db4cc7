// Stand-in for a WalletConnect wallet app (MetaMask, Rainbow, Trust, ...: other programs, which
// can't be had here). It runs its own client of the protocol over the relay, with its own
// secp256k1 key (web3j). open(link) takes the deep link the dapp opened (<scheme>://wc?uri=<pairing
// URI>, a bare wc: URI, or <scheme>://wc to bring it to the front), pairs when the link carries a
// pairing URI, and answers what waits: it approves a proposal with its account on the proposed
// chains and signs a request (personal_sign as EIP-191, eth_signTypedData as EIP-712,
// eth_sendTransaction signed and answered with its hash: no chain can be reached here, so sent
// keeps the signed transaction), or declines once when decline is set.
package standin.walletconnect

import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.walletconnect.android.Core
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignInterface
import com.walletconnect.sign.engine.SignEngine
import org.web3j.crypto.Credentials
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.web3j.crypto.Sign as EthSign

class WalletConnectWallet(relayUrl: String) {
    private val credentials = Credentials.create(Keys.createEcKeyPair())
    private val waiting = LinkedBlockingQueue<Sign.Model>()
    private val engine = SignEngine(relayUrl, Core.Model.AppMetaData("Stand-in wallet", "A WalletConnect wallet", "https://wallet.example", listOf(), null))

    val address: String = credentials.address

    /** The transactions signed for eth_sendTransaction: hash to signed transaction. */
    val sent = ConcurrentHashMap<String, String>()

    /** The user's next answer: null approves; a reason declines once. */
    var decline: String? = null

    init {
        engine.walletDelegate = object : SignInterface.WalletDelegate {
            override fun onSessionProposal(sessionProposal: Sign.Model.SessionProposal, verifyContext: Sign.Model.VerifyContext) {
                waiting.add(sessionProposal)
            }
            override fun onSessionRequest(sessionRequest: Sign.Model.SessionRequest, verifyContext: Sign.Model.VerifyContext) {
                waiting.add(sessionRequest)
            }
            override fun onSessionDelete(deletedSession: Sign.Model.DeletedSession) {}
            override fun onSessionExtend(session: Sign.Model.Session) {}
            override fun onSessionSettleResponse(settleSessionResponse: Sign.Model.SettledSessionResponse) {}
            override fun onSessionUpdateResponse(sessionUpdateResponse: Sign.Model.SessionUpdateResponse) {}
            override fun onConnectionStateChange(state: Sign.Model.ConnectionState) {}
            override fun onError(error: Sign.Model.Error) {}
        }
        engine.connect()
    }

    fun open(link: Uri) {
        val uri = if (link.scheme == "wc") link.toString() else link.getQueryParameter("uri")
        uri?.let(engine::pair)
        val next = waiting.poll(10, TimeUnit.SECONDS) ?: throw IllegalStateException("Nothing came to the wallet")
        val refusal = decline.also { decline = null }
        when (next) {
            is Sign.Model.SessionProposal -> if (refusal != null) {
                engine.reject(Sign.Params.Reject(next.proposerPublicKey, refusal))
            } else {
                val chains = next.requiredNamespaces.getValue("eip155").chains.orEmpty()
                val session = Sign.Model.Namespace.Session(chains, chains.map { "$it:$address" },
                    next.requiredNamespaces.getValue("eip155").methods, next.requiredNamespaces.getValue("eip155").events)
                engine.approve(Sign.Params.Approve(next.proposerPublicKey, mapOf("eip155" to session)))
            }
            is Sign.Model.SessionRequest -> {
                val id = next.request.id
                val answer = if (refusal != null) Sign.Model.JsonRpcResponse.JsonRpcError(id, 5000, refusal)
                    else Sign.Model.JsonRpcResponse.JsonRpcResult(id, sign(next.request.method, JsonParser.parseString(next.request.params).asJsonArray))
                engine.respond(Sign.Params.Response(next.topic, answer))
            }
            else -> {}
        }
    }

    private fun sign(method: String, params: JsonArray): String = when (method) {
        "personal_sign" -> {
            val message = params[0].asString
            val bytes = if (message.startsWith("0x")) Numeric.hexStringToByteArray(message) else message.toByteArray()
            signature(EthSign.signPrefixedMessage(bytes, credentials.ecKeyPair))
        }
        "eth_signTypedData" -> signature(EthSign.signMessage(StructuredDataEncoder(params[1].asString).hashStructuredData(), credentials.ecKeyPair, false))
        "eth_sendTransaction" -> {
            val tx = params[0].asJsonObject
            fun number(key: String) = tx[key]?.takeUnless { it.isJsonNull }?.asString?.let(Numeric::toBigInt) ?: BigInteger.ZERO
            val raw = RawTransaction.createTransaction(number("chainId").toLong(), number("nonce"), number("gasLimit"), tx["to"].asString,
                number("value"), tx["data"]?.asString ?: "0x", number("maxPriorityFeePerGas"), number("maxFeePerGas"))
            val signed = TransactionEncoder.signMessage(raw, credentials)
            Numeric.toHexString(Hash.sha3(signed)).also { sent[it] = Numeric.toHexString(signed) }
        }
        else -> throw IllegalArgumentException("The wallet can't $method")
    }

    private fun signature(data: EthSign.SignatureData) = Numeric.toHexString(data.r + data.s + data.v)
}
