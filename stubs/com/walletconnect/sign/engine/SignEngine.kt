// Stand-in for WalletConnect's Kotlin SDK (android-core and sign): one client of the v2 protocol.
// It pairs by wc:<topic>@2?relay-protocol=irn&symKey=<hex> URIs, proposes, approves or rejects
// sessions (the session key is the X25519 shared secret of the proposer's and the responder's
// keys, its topic that key's SHA-256), sends session requests and their responses, and deletes
// sessions.
// Each message is a JSON-RPC request or response, sealed with its topic's key (NaCl secretbox) and
// published on the topic through the relay (irn_subscribe / irn_publish / irn_subscription over a
// WebSocket). The process's CoreClient and SignClient run one; another program (a wallet app, a
// dapp) runs its own.
package com.walletconnect.sign.engine

import com.codahale.xsalsa20poly1305.Keys
import com.codahale.xsalsa20poly1305.SimpleBox
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.walletconnect.android.Core
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignInterface
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.bouncycastle.util.encoders.Hex
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class SignEngine(private val relayUrl: String, val metaData: Core.Model.AppMetaData) {
    var dappDelegate: SignInterface.DappDelegate? = null
    var walletDelegate: SignInterface.WalletDelegate? = null
    val sessions = ConcurrentHashMap<String, Sign.Model.Session>()

    private val gson = Gson()
    private val ids = AtomicLong(System.currentTimeMillis() * 1000)
    private val keys = ConcurrentHashMap<String, ByteArray>()
    /** Proposals this side made: its public key to its X25519 secret. */
    private val secrets = ConcurrentHashMap<String, ByteArray>()
    /** Proposals this side received: the proposer's public key to the pairing topic, request id and proposer. */
    private val proposals = ConcurrentHashMap<String, Triple<String, Long, Core.Model.AppMetaData>>()
    /** Requests sent and not answered yet, by id. */
    private val sent = ConcurrentHashMap<Long, JsonObject>()
    private val http = OkHttpClient()
    private var socket: WebSocket? = null

    @Synchronized
    fun connect(): WebSocket = socket ?: http.newWebSocket(Request.Builder().url(relayUrl).build(), listener).also {
        socket = it
        keys.keys.forEach { topic -> relay(it, "irn_subscribe", mapOf("topic" to topic)) }
    }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = stateChange(true)

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            if (message["method"]?.asString != "irn_subscription") return
            val data = message["params"].asJsonObject["data"].asJsonObject
            val topic = data["topic"].asString
            val key = keys[topic] ?: return
            runCatching {
                val opened = SimpleBox(key).open(Base64.getDecoder().decode(data["message"].asString)).get()
                val payload = JsonParser.parseString(String(opened)).asJsonObject
                if (payload.has("method")) onRequest(topic, payload) else onResponse(topic, payload)
            }.onFailure { error -> dappDelegate?.onError(Sign.Model.Error(error)); walletDelegate?.onError(Sign.Model.Error(error)) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed(webSocket)

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed(webSocket)
    }

    @Synchronized
    private fun closed(webSocket: WebSocket) {
        if (socket == webSocket) socket = null
        stateChange(false)
    }

    private fun stateChange(available: Boolean) {
        dappDelegate?.onConnectionStateChange(Sign.Model.ConnectionState(available))
        walletDelegate?.onConnectionStateChange(Sign.Model.ConnectionState(available))
    }

    private fun relay(webSocket: WebSocket, method: String, params: Map<String, Any>) =
        webSocket.send(gson.toJson(mapOf("id" to ids.incrementAndGet(), "jsonrpc" to "2.0", "method" to method, "params" to params)))

    private fun subscribe(topic: String, key: ByteArray) {
        keys[topic] = key
        relay(connect(), "irn_subscribe", mapOf("topic" to topic))
    }

    private fun publish(topic: String, payload: Map<String, Any?>) {
        val key = keys[topic] ?: throw IllegalStateException("No key for topic $topic")
        // Sealed with XSalsa20-Poly1305 here, whereas the WalletConnect v2 protocol seals with
        // ChaCha20-Poly1305 in a type-prefixed envelope, so only an engine like this one can open
        // what it publishes.
        val sealed = SimpleBox(key).seal(gson.toJson(payload).toByteArray())
        relay(connect(), "irn_publish", mapOf("topic" to topic, "message" to Base64.getEncoder().encodeToString(sealed), "ttl" to 300))
    }

    private fun sendRequest(topic: String, method: String, params: Any): Long {
        val id = ids.incrementAndGet()
        val request = mapOf("id" to id, "jsonrpc" to "2.0", "method" to method, "params" to params)
        sent[id] = gson.toJsonTree(request).asJsonObject
        publish(topic, request)
        return id
    }

    private fun sendResult(topic: String, id: Long, result: Any) = publish(topic, mapOf("id" to id, "jsonrpc" to "2.0", "result" to result))

    private fun sendError(topic: String, id: Long, code: Int, message: String) =
        publish(topic, mapOf("id" to id, "jsonrpc" to "2.0", "error" to mapOf("code" to code, "message" to message)))

    fun createPairing(): Core.Model.Pairing {
        val topic = Hex.toHexString(Keys.generateSecretKey())
        val symKey = Keys.generateSecretKey()
        subscribe(topic, symKey)
        return Core.Model.Pairing(topic, "wc:$topic@2?relay-protocol=irn&symKey=${Hex.toHexString(symKey)}")
    }

    fun pair(uri: String) {
        val topic = uri.substringAfter("wc:").substringBefore("@")
        val symKey = uri.substringAfter("symKey=").substringBefore("&")
        require(uri.startsWith("wc:") && topic.isNotEmpty() && symKey.length == 64) { "Invalid pairing URI: $uri" }
        subscribe(topic, Hex.decode(symKey))
    }

    fun propose(connect: Sign.Params.Connect) {
        val secret = Keys.generatePrivateKey()
        val publicKey = Hex.toHexString(Keys.generatePublicKey(secret))
        secrets[publicKey] = secret
        sendRequest(connect.pairing.topic, "wc_sessionPropose", mapOf(
            "relays" to listOf(mapOf("protocol" to "irn")),
            "proposer" to mapOf("publicKey" to publicKey, "metadata" to metaData),
            "requiredNamespaces" to connect.namespaces
        ))
    }

    fun approve(approve: Sign.Params.Approve) {
        val (pairingTopic, id, proposer) = proposals.remove(approve.proposerPublicKey)
            ?: throw IllegalStateException("No proposal from ${approve.proposerPublicKey}")
        val secret = Keys.generatePrivateKey()
        val publicKey = Hex.toHexString(Keys.generatePublicKey(secret))
        sendResult(pairingTopic, id, mapOf("relay" to mapOf("protocol" to "irn"), "responderPublicKey" to publicKey))
        val sessionTopic = subscribeSession(approve.proposerPublicKey, secret)
        sessions[sessionTopic] = Sign.Model.Session(sessionTopic, approve.namespaces, proposer)
        sendRequest(sessionTopic, "wc_sessionSettle", mapOf(
            "relay" to mapOf("protocol" to "irn"),
            "controller" to mapOf("publicKey" to publicKey, "metadata" to metaData),
            "namespaces" to approve.namespaces,
            "expiry" to System.currentTimeMillis() / 1000 + 7 * 24 * 3600
        ))
    }

    fun reject(reject: Sign.Params.Reject) {
        val (pairingTopic, id) = proposals.remove(reject.proposerPublicKey)
            ?: throw IllegalStateException("No proposal from ${reject.proposerPublicKey}")
        sendError(pairingTopic, id, 5000, reject.reason)
    }

    fun request(request: Sign.Params.Request): Long {
        if (!sessions.containsKey(request.sessionTopic)) throw IllegalStateException("No session ${request.sessionTopic}")
        return sendRequest(request.sessionTopic, "wc_sessionRequest", mapOf(
            "request" to mapOf("method" to request.method, "params" to JsonParser.parseString(request.params)),
            "chainId" to request.chainId
        ))
    }

    fun respond(response: Sign.Params.Response) = when (val answer = response.jsonRpcResponse) {
        is Sign.Model.JsonRpcResponse.JsonRpcResult -> sendResult(response.sessionTopic, answer.id, answer.result)
        is Sign.Model.JsonRpcResponse.JsonRpcError -> sendError(response.sessionTopic, answer.id, answer.code, answer.message)
    }

    fun disconnect(topic: String) {
        sendRequest(topic, "wc_sessionDelete", mapOf("code" to 6000, "message" to "User disconnected."))
        sessions.remove(topic)
    }

    /** Both sides derive the session key from their own secret and the other side's public key. */
    private fun subscribeSession(otherPublicKey: String, secret: ByteArray): String {
        // The raw X25519 shared secret is used as the session key here; the WalletConnect v2
        // protocol first derives the key from it with HKDF-SHA256.
        val sessionKey = Keys.sharedSecret(Hex.decode(otherPublicKey), secret)
        val topic = Hex.toHexString(MessageDigest.getInstance("SHA-256").digest(sessionKey))
        subscribe(topic, sessionKey)
        return topic
    }

    private fun onRequest(topic: String, request: JsonObject) {
        val id = request["id"].asLong
        val params = request["params"].asJsonObject
        when (request["method"].asString) {
            "wc_sessionPropose" -> {
                val proposer = params["proposer"].asJsonObject
                val metadata = gson.fromJson(proposer["metadata"], Core.Model.AppMetaData::class.java)
                val publicKey = proposer["publicKey"].asString
                proposals[publicKey] = Triple(topic, id, metadata)
                val required: Map<String, Sign.Model.Namespace.Proposal> = gson.fromJson(params["requiredNamespaces"],
                    object : TypeToken<Map<String, Sign.Model.Namespace.Proposal>>() {}.type)
                walletDelegate?.onSessionProposal(Sign.Model.SessionProposal(topic, metadata.name, metadata.url, required, publicKey),
                    Sign.Model.VerifyContext(metadata.url))
            }
            "wc_sessionSettle" -> {
                val namespaces = namespaces(params["namespaces"])
                val controller = gson.fromJson(params["controller"].asJsonObject["metadata"], Core.Model.AppMetaData::class.java)
                sessions[topic] = Sign.Model.Session(topic, namespaces, controller)
                sendResult(topic, id, true)
                dappDelegate?.onSessionApproved(Sign.Model.ApprovedSession(topic, controller, namespaces, namespaces.values.flatMap { it.accounts }))
            }
            "wc_sessionRequest" -> {
                val inner = params["request"].asJsonObject
                walletDelegate?.onSessionRequest(Sign.Model.SessionRequest(topic,
                    Sign.Model.SessionRequest.JSONRPCRequest(id, inner["method"].asString, inner["params"].toString())),
                    Sign.Model.VerifyContext(sessions[topic]?.metaData?.url.orEmpty()))
            }
            "wc_sessionDelete" -> {
                sessions.remove(topic)
                keys.remove(topic)
                walletDelegate?.onSessionDelete(Sign.Model.DeletedSession(topic, params["message"].asString))
            }
        }
    }

    private fun onResponse(topic: String, response: JsonObject) {
        val request = sent.remove(response["id"].asLong) ?: return
        val params = request["params"].asJsonObject
        val error = response["error"]?.asJsonObject
        when (request["method"].asString) {
            "wc_sessionPropose" -> if (error != null) {
                dappDelegate?.onSessionRejected(Sign.Model.RejectedSession(topic, error["message"].asString))
            } else {
                val publicKey = params["proposer"].asJsonObject["publicKey"].asString
                subscribeSession(response["result"].asJsonObject["responderPublicKey"].asString, secrets.remove(publicKey)!!)
            }
            "wc_sessionSettle" -> sessions[topic]?.let { walletDelegate?.onSessionSettleResponse(Sign.Model.SettledSessionResponse.Result(it)) }
            "wc_sessionRequest" -> {
                val id = response["id"].asLong
                val result = if (error != null) {
                    Sign.Model.JsonRpcResponse.JsonRpcError(id, error["code"].asInt, error["message"].asString)
                } else {
                    val value = response["result"]
                    Sign.Model.JsonRpcResponse.JsonRpcResult(id, if (value.isJsonPrimitive) value.asString else value.toString())
                }
                dappDelegate?.onSessionRequestResponse(Sign.Model.SessionRequestResponse(topic,
                    params["request"].asJsonObject["method"].asString, result))
            }
        }
    }

    private fun namespaces(json: JsonElement): Map<String, Sign.Model.Namespace.Session> =
        gson.fromJson(json, object : TypeToken<Map<String, Sign.Model.Namespace.Session>>() {}.type)
}
