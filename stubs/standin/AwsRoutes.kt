// Stand-in for the AWS services the SDK's KMS path calls (Cognito Identity and KMS, which can't be
// had here): the AWS JSON protocol calls the AWS Android SDK makes (X-Amz-Target), answered on
// loopback. /login_cognito (AuthRoutes) gives a user a developer-authenticated identity, an id
// token and a KMS key; the id token buys session credentials; calls signed with those credentials
// encrypt and decrypt under the user's key (AES-GCM under a key this keeps, the key id bound in).
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class AwsRoutes {
    private val gson = Gson()
    private val random = SecureRandom()

    /** Identity id by user uuid; the id tokens issued, with their identity; access key ids issued; KMS keys by id. */
    private val identities = ConcurrentHashMap<String, String>()
    private val idTokens = ConcurrentHashMap<String, String>()
    private val accessKeys = ConcurrentHashMap.newKeySet<String>()
    private val keys = ConcurrentHashMap<String, ByteArray>()

    /** What /login_cognito answers for a user: the user's identity and KMS key, a fresh id token. */
    fun cognitoResult(uuid: String): Any {
        val identityId = identities.getOrPut(uuid) { "$REGION:${UUID.randomUUID()}" }
        val keyId = "key-$uuid"
        keys.getOrPut(keyId) { ByteArray(32).also(random::nextBytes) }
        val idToken = UUID.randomUUID().toString()
        idTokens[idToken] = identityId
        return mapOf("region" to REGION, "identity_id" to identityId, "id_token" to idToken, "kms_key_id" to keyId)
    }

    fun handle(ex: HttpExchange) {
        val target = ex.requestHeaders.getFirst("X-Amz-Target") ?: return reply(ex, 404, null)
        val p = gson.fromJson(ex.requestBody.reader().readText(), JsonObject::class.java) ?: JsonObject()
        val identityId = p.get("IdentityId")?.asString
        when (target) {
            "AWSCognitoIdentityService.GetOpenIdToken", "AWSCognitoIdentityService.GetCredentialsForIdentity" -> {
                val token = p.getAsJsonObject("Logins")?.get("cognito-identity.amazonaws.com")?.asString
                if (identityId == null || idTokens[token] != identityId) return fail(ex, "NotAuthorizedException", "Invalid login token.")
                if (target.endsWith("GetOpenIdToken")) return reply(ex, 200, mapOf("IdentityId" to identityId, "Token" to token))
                val accessKey = "ASIA" + UUID.randomUUID().toString().replace("-", "").take(16).uppercase()
                accessKeys.add(accessKey)
                reply(ex, 200, mapOf("IdentityId" to identityId, "Credentials" to mapOf(
                    "AccessKeyId" to accessKey, "SecretKey" to UUID.randomUUID().toString(),
                    "SessionToken" to UUID.randomUUID().toString(), "Expiration" to System.currentTimeMillis() / 1000 + 3600
                )))
            }
            "TrentService.Encrypt", "TrentService.Decrypt" -> {
                val accessKey = ex.requestHeaders.getFirst("Authorization")?.substringAfter("Credential=", "")?.substringBefore("/")
                if (accessKey !in accessKeys) return fail(ex, "UnrecognizedClientException", "The security token included in the request is invalid.")
                if (target.endsWith("Encrypt")) {
                    val keyId = p.get("KeyId")?.asString
                    val key = keys[keyId] ?: return fail(ex, "NotFoundException", "Key '$keyId' does not exist")
                    val iv = ByteArray(12).also(random::nextBytes)
                    val sealed = cipher(Cipher.ENCRYPT_MODE, key, iv, keyId!!).doFinal(Base64.getDecoder().decode(p.get("Plaintext").asString))
                    val blob = byteArrayOf(keyId.length.toByte()) + keyId.toByteArray() + iv + sealed
                    return reply(ex, 200, mapOf("CiphertextBlob" to Base64.getEncoder().encodeToString(blob), "KeyId" to keyId))
                }
                val blob = Base64.getDecoder().decode(p.get("CiphertextBlob").asString)
                val keyId = String(blob, 1, blob[0].toInt())
                val key = keys[keyId]
                val asked = p.get("KeyId")?.asString
                if (key == null || (asked != null && asked != keyId)) return fail(ex, "InvalidCiphertextException", "")
                val at = 1 + blob[0]
                val plain = runCatching {
                    cipher(Cipher.DECRYPT_MODE, key, blob.copyOfRange(at, at + 12), keyId).doFinal(blob, at + 12, blob.size - at - 12)
                }.getOrNull() ?: return fail(ex, "InvalidCiphertextException", "")
                reply(ex, 200, mapOf("Plaintext" to Base64.getEncoder().encodeToString(plain), "KeyId" to keyId))
            }
            else -> fail(ex, "UnknownOperationException", target)
        }
    }

    private fun cipher(mode: Int, key: ByteArray, iv: ByteArray, keyId: String) = Cipher.getInstance("AES/GCM/NoPadding").apply {
        init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        updateAAD(keyId.toByteArray())
    }

    private fun fail(ex: HttpExchange, type: String, message: String) = reply(ex, 400, mapOf("__type" to type, "message" to message))

    private fun reply(ex: HttpExchange, status: Int, body: Any?) {
        val bytes = body?.let { gson.toJson(it).toByteArray() } ?: ByteArray(0)
        ex.responseHeaders.add("Content-Type", "application/x-amz-json-1.1")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val REGION = "us-east-1"
    }
}
