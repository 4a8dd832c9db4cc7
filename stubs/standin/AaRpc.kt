// Stand-in for the account-abstraction JSON-RPC methods of the SDK's server (POST /evm-chain,
// particle_aa_*): it answers from what it is sent. A smart account's address is derived from its
// owner and provider (name and version); fee quotes and user operations are built for it; a user
// operation is sent only when its signature recovers to the owner, and it deploys the account.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import network.particle.chains.ChainInfo
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

/**
 * Answers JSON-RPC posts by method name and hands unknown methods to ChainRpc.evm. The four
 * account-abstraction methods derive the same smart account address from name, version and owner,
 * and they share the nonce map. Only a successful send raises the nonce, which makes isDeployed
 * true and drops initCode from later operations.
 */
class AaRpc : HttpHandler {
    private val gson = Gson()

    /** The nonce of each smart account ("chainId:address") that has sent user operations. */
    private val nonces = ConcurrentHashMap<String, Int>()

    override fun handle(exchange: HttpExchange) {
        val request = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
        val chainId = request["chainId"]?.asLong ?: 0
        val params = request["params"].asJsonArray
        val answer = try {
            val result: Any = when (request["method"].asString) {
                "particle_aa_getSmartAccount" -> params[0].asJsonArray.map { account(chainId, it.asJsonObject) }
                "particle_aa_getFeeQuotes" -> feeQuotes(chainId, params[0].asJsonObject, params[1].asJsonArray)
                "particle_aa_createUserOp" -> params[2].asJsonObject.let { mode ->
                    val token = mode["feeQuote"].asJsonObject["tokenInfo"].asJsonObject["address"].asString
                    paymaster(userOp(chainId, params[0].asJsonObject, params[1].asJsonArray, mode["tokenPaymasterAddress"].asString + token.removePrefix("0x")), chainId)
                }
                "particle_aa_sendUserOp" -> send(chainId, params[0].asJsonObject, params[1].asJsonObject)
                else -> ChainRpc.evm(request["method"].asString, params) ?: return reply(exchange, request, error = mapOf("code" to -32601, "message" to "method not found", "data" to request["method"].asString))
            }
            mapOf("result" to result)
        } catch (e: Exception) {
            mapOf("error" to mapOf("code" to -32602, "message" to "invalid params", "data" to e.message))
        }
        reply(exchange, request, answer["result"], answer["error"])
    }

    /**
     * Every address here is the last 40 hex digits of Keccak-256 over slash-joined strings, so
     * none of them is the address of a deployed contract.
     */
    private fun address(vararg parts: String) = "0x" + Hash.sha3String(parts.joinToString("/")).takeLast(40)

    private fun smartAddress(config: JsonObject) =
        address(config["name"].asString, config["version"].asString, config["ownerAddress"].asString.lowercase())

    private fun account(chainId: Long, config: JsonObject): Map<String, Any> {
        val name = config["name"].asString
        val version = config["version"].asString
        val smartAddress = smartAddress(config)
        return mapOf(
            "chainId" to chainId, "createdAt" to 0, "updatedAt" to 0, "entryPointAddress" to ENTRY_POINT,
            "eoaAddress" to config["ownerAddress"].asString, "owner" to config["ownerAddress"].asString,
            "factoryAddress" to address("factory", name, version), "fallBackHandlerAddress" to address("fallback", name, version),
            "implementationAddress" to address("implementation", name, version), "index" to 0,
            "isDeployed" to nonces.containsKey("$chainId:$smartAddress"), "smartAccountAddress" to smartAddress,
            "name" to name, "version" to version
        )
    }

    /** A user operation that makes the given transactions, for the account's next nonce. */
    private fun userOp(chainId: Long, config: JsonObject, transactions: JsonArray, paymasterAndData: String): JsonObject {
        require(transactions.size() > 0) { "no transactions" }
        val sender = smartAddress(config)
        val nonce = nonces["$chainId:$sender"] ?: 0
        // callData is a Keccak-256 hash of the transactions, not the encoded calldata that an
        // ERC-4337 account would execute.
        return gson.toJsonTree(mapOf(
            "sender" to sender, "nonce" to Numeric.toHexStringWithPrefix(BigInteger.valueOf(nonce.toLong())),
            "initCode" to if (nonce == 0) address("factory", config["name"].asString, config["version"].asString) else "0x",
            "callData" to Hash.sha3String(transactions.joinToString(",") { it.asString }),
            "callGasLimit" to "0x7a120", "verificationGasLimit" to "0x30d40", "preVerificationGas" to "0xc350",
            "maxFeePerGas" to "0x3b9aca00", "maxPriorityFeePerGas" to "0x3b9aca00", "paymasterAndData" to paymasterAndData
        )).asJsonObject
    }

    /**
     * The hash is Keccak-256 over the pipe-joined field strings, entry point and chain id, not the
     * ERC-4337 ABI-encoded user operation hash, so send accepts only signatures over the
     * userOpHash this server returned.
     */
    private fun hashOf(op: JsonObject, chainId: Long) =
        Hash.sha3String(USER_OP_FIELDS.joinToString("|") { op[it].asString } + "|$ENTRY_POINT|$chainId")

    private fun paymaster(op: JsonObject, chainId: Long) = mapOf("userOp" to op, "userOpHash" to hashOf(op, chainId))

    private fun feeQuotes(chainId: Long, config: JsonObject, transactions: JsonArray): Map<String, Any> {
        val op = userOp(chainId, config, transactions, "0x")
        val gas = listOf("callGasLimit", "verificationGasLimit", "preVerificationGas").sumOf { Numeric.toBigInt(op[it].asString) }
        val fee = gas.multiply(Numeric.toBigInt(op["maxFeePerGas"].asString)).toString()
        val native = ChainInfo.getEvmChain(chainId)?.nativeCurrency
        val nativeToken = mapOf("address" to NATIVE, "chainId" to chainId, "decimals" to (native?.decimals ?: 18),
            "logoURI" to "", "name" to (native?.name ?: "Ether"), "symbol" to (native?.symbol ?: "ETH"))
        val usdToken = mapOf("address" to address("token", "USDT", chainId.toString()), "chainId" to chainId, "decimals" to 6,
            "logoURI" to "", "name" to "Tether USD", "symbol" to "USDT")
        return mapOf(
            "verifyingPaymasterNative" to paymaster(op, chainId) + ("feeQuote" to mapOf("balance" to "0", "fee" to fee, "tokenInfo" to nativeToken)),
            "verifyingPaymasterGasless" to paymaster(userOp(chainId, config, transactions, address("paymaster", chainId.toString())), chainId),
            "tokenPaymaster" to mapOf("tokenPaymasterAddress" to address("token-paymaster", chainId.toString()),
                "feeQuotes" to listOf(mapOf("balance" to "0", "fee" to fee, "tokenInfo" to usdToken)))
        )
    }

    /** Checks that the owner signed the operation's hash (a personal-sign signature) and mines it. */
    private fun send(chainId: Long, config: JsonObject, op: JsonObject): String {
        val sender = smartAddress(config)
        require(op["sender"].asString == sender) { "sender is not the owner's smart account" }
        require((nonces["$chainId:$sender"] ?: 0) == Numeric.toBigInt(op["nonce"].asString).toInt()) { "invalid nonce" }
        val hash = hashOf(op, chainId)
        val signature = Numeric.hexStringToByteArray(op["signature"]?.takeIf { !it.isJsonNull }?.asString ?: "")
        require(signature.size == 65) { "invalid signature" }
        val key = Sign.signedPrefixedMessageToKey(
            Numeric.hexStringToByteArray(hash),
            Sign.SignatureData(signature[64], signature.copyOfRange(0, 32), signature.copyOfRange(32, 64))
        )
        require(Keys.getAddress(key) == Numeric.cleanHexPrefix(config["ownerAddress"].asString).lowercase()) { "signature is not the owner's" }
        nonces.merge("$chainId:$sender", 1, Int::plus)
        // Nothing is executed on a chain; the returned transaction hash is only Keccak-256 over
        // the operation hash and signature strings.
        return Hash.sha3String(hash + op["signature"].asString)
    }

    private fun reply(exchange: HttpExchange, request: JsonObject, result: Any? = null, error: Any? = null) {
        val body = mutableMapOf<String, Any?>("id" to request["id"]?.asString, "jsonrpc" to "2.0")
        if (error != null) body["error"] = error else body["result"] = result
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val ENTRY_POINT = "0x5ff137d4b0fdcd49dca30c7cf57e578a026d2789"
        const val NATIVE = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
        val USER_OP_FIELDS = listOf("sender", "nonce", "initCode", "callData", "callGasLimit", "verificationGasLimit",
            "preVerificationGas", "maxFeePerGas", "maxPriorityFeePerGas", "paymasterAndData")
    }
}
