// Stand-in for the chain JSON-RPC methods of the SDK's server that the wallet calls (POST
// /evm-chain beside AaRpc's particle_aa_*, and POST /solana): previews of a transaction or typed
// data decoded from what is sent, and the broadcast of a signed transaction, taken only when its
// signatures check out. What was broadcast is kept.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.util.concurrent.CopyOnWriteArrayList
import org.bitcoinj.core.Base58
import org.bouncycastle.math.ec.rfc8032.Ed25519
import org.web3j.crypto.Hash
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.crypto.TransactionDecoder
import org.web3j.crypto.transaction.type.Transaction1559
import org.web3j.utils.Numeric

object ChainRpc {
    private val gson = Gson()

    /** Each broadcast: the chain ("evm" or "solana"), the signer and the signed transaction. */
    data class Sent(val chain: String, val from: String, val chainId: Long?, val raw: String)
    val sent = CopyOnWriteArrayList<Sent>()

    /** The answer to an /evm-chain method, null for a method it doesn't know. */
    fun evm(method: String, params: JsonArray): Any? = when (method) {
        "particle_deserializeTransaction" -> evmPreview(params[0].asString, params[1].asString)
        "particle_deserializeTypedData" -> params[0].let { if (it.isJsonPrimitive) it.asString else it.toString() }.let { json ->
            val typed = gson.fromJson(json, JsonObject::class.java)
            StructuredDataEncoder(json).hashStructuredData()
            mapOf("type" to typed["primaryType"].asString, "data" to typed["message"])
        }
        "eth_sendRawTransaction" -> {
            val tx = TransactionDecoder.decode(params[0].asString) as? SignedRawTransaction
                ?: throw IllegalArgumentException("transaction is not signed")
            sent.add(Sent("evm", tx.from, tx.chainId ?: (tx.transaction as? Transaction1559)?.chainId, params[0].asString))
            Hash.sha3(params[0].asString)
        }
        else -> null
    }

    private fun evmPreview(from: String, raw: String): Map<String, Any?> {
        val tx = TransactionDecoder.decode(raw)
        val transfer = Numeric.cleanHexPrefix(tx.data ?: "").isEmpty()
        return mapOf(
            "type" to if (transfer) "native_transfer" else "contract_call",
            "estimatedChanges" to mapOf("natives" to listOf(mapOf("address" to from, "nativeChange" to "-" + tx.value))),
            "data" to mapOf("from" to from, "to" to tx.to, "nonce" to Numeric.toHexStringWithPrefix(tx.nonce),
                "gasLimit" to Numeric.toHexStringWithPrefix(tx.gasLimit), "value" to Numeric.toHexStringWithPrefix(tx.value),
                "data" to (tx.data ?: "0x")) + ((tx.transaction as? Transaction1559)
                ?.let { mapOf("type" to "0x2", "maxFeePerGas" to Numeric.toHexStringWithPrefix(it.maxFeePerGas)) }
                ?: mapOf("gasPrice" to Numeric.toHexStringWithPrefix(tx.gasPrice)))
        )
    }

    /** A Solana wire transaction: its signatures and the account keys of its message. */
    private class SolanaTx(bytes: ByteArray) {
        val signatures = (0 until bytes[0].toInt()).map { bytes.copyOfRange(1 + 64 * it, 65 + 64 * it) }
        val message: ByteArray = bytes.copyOfRange(1 + 64 * signatures.size, bytes.size)
        val keys = (0 until message[3].toInt()).map { message.copyOfRange(4 + 32 * it, 36 + 32 * it) }
    }

    /** The answer to a /solana method, null for a method it doesn't know. */
    fun solana(method: String, params: JsonArray): Any? = when (method) {
        "sendTransaction" -> {
            val tx = SolanaTx(Base58.decode(params[0].asString))
            tx.signatures.forEachIndexed { i, signature ->
                require(Ed25519.verify(signature, 0, tx.keys[i], 0, tx.message, 0, tx.message.size)) { "signature $i does not verify" }
            }
            sent.add(Sent("solana", Base58.encode(tx.keys[0]), null, params[0].asString))
            Base58.encode(tx.signatures[0])
        }
        "enhancedDeserializeTransaction" -> SolanaTx(Base58.decode(params[0].asString)).let { tx ->
            mapOf("estimatedChanges" to mapOf("sols" to listOf(mapOf("address" to Base58.encode(tx.keys[0]), "lamportsChange" to 0)),
                "nfts" to emptyList<Any>(), "tokens" to emptyList<Any>()))
        }
        else -> null
    }

    /** /solana's handler. */
    val solanaHandler = HttpHandler { exchange ->
        val request = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
        val answer = try {
            solana(request["method"].asString, request["params"].asJsonArray)?.let { mapOf("result" to it) }
                ?: mapOf("error" to mapOf("code" to -32601, "message" to "method not found", "data" to request["method"].asString))
        } catch (e: Exception) {
            mapOf("error" to mapOf("code" to -32602, "message" to "invalid params", "data" to e.message))
        }
        reply(exchange, request, answer)
    }

    fun reply(exchange: HttpExchange, request: JsonObject, answer: Map<String, Any?>) {
        val bytes = gson.toJson(mapOf("id" to request["id"]?.asString, "jsonrpc" to "2.0") + answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
