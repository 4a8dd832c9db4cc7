// Stand-in for the MPC native library (MPCNative, served by no registry), written from this
// project's callers (support/EdDsa.kt, Helper.kt, SignStrategy.kt). It does the work on this device
// alone, with no co-signer: real ed25519 and secp256k1 keys and signatures (Bouncy Castle, web3j),
// AES-256-GCM under a key derived from the password (PBKDF2), and the library's answers as JSON
// strings, an error as {"error_code", "message"}. The endpoint and the auth parameters name the
// co-signer and are not used.
package com.zendetor.support

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.math.ec.rfc8032.Ed25519
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

object MPCNative {
    private val gson = Gson()
    private val random = SecureRandom()

    private fun hex(bytes: ByteArray) = Numeric.toHexStringNoPrefix(bytes)

    private fun error(code: Int, message: String) = gson.toJson(mapOf("error_code" to code, "message" to message))

    /** A new ed25519 key: key_agg carries the public key (apk), key_pair the secret seed. */
    @JvmStatic
    fun eddsaKeygen(endpoint: String, authParam: String): String? {
        val seed = ByteArray(Ed25519.SECRET_KEY_SIZE).also { random.nextBytes(it) }
        val pub = ByteArray(Ed25519.PUBLIC_KEY_SIZE).also { Ed25519.generatePublicKey(seed, 0, it, 0) }
        return gson.toJson(mapOf(
            "id" to UUID.randomUUID().toString(),
            "key_agg" to gson.toJson(mapOf("apk" to mapOf("bytes_str" to hex(pub)))),
            "key_pair" to gson.toJson(mapOf("seed" to hex(seed)))
        ))
    }

    /** Signs the hex-encoded message: R and s of the ed25519 signature. */
    @JvmStatic
    fun eddsaSign(endpoint: String, authParam: String, message: String, edDsaData: String): String? {
        val data = gson.fromJson(edDsaData, JsonObject::class.java)
        val keyPair = gson.fromJson(data["key_pair"].asString, JsonObject::class.java)
        val seed = Numeric.hexStringToByteArray(keyPair["seed"].asString)
        val msg = Numeric.hexStringToByteArray(message)
        val signature = ByteArray(Ed25519.SIGNATURE_SIZE)
        Ed25519.sign(seed, 0, msg, 0, msg.size, signature, 0)
        return gson.toJson(mapOf("R" to mapOf("bytes_str" to hex(signature.copyOfRange(0, 32))), "s" to hex(signature.copyOfRange(32, 64))))
    }

    /** A new secp256k1 key: master_key carries the secret, child_key the public key and address. */
    @JvmStatic
    fun ecdsaKeygen(endpoint: String, authParam: String): String? {
        val keyPair = Keys.createEcKeyPair(random)
        return gson.toJson(mapOf(
            "id" to UUID.randomUUID().toString(),
            "master_key" to gson.toJson(mapOf("secret" to Numeric.toHexStringNoPrefixZeroPadded(keyPair.privateKey, 64))),
            "child_key" to gson.toJson(mapOf("public" to Numeric.toHexStringNoPrefixZeroPadded(keyPair.publicKey, 128),
                "address" to Keys.toChecksumAddress(Keys.getAddress(keyPair))))
        ))
    }

    /** Signs a 32-byte hash given in hex: r, s and the recovery id. */
    @JvmStatic
    fun ecdsaSign(endpoint: String, authParam: String, messageHash: String, ecdsaData: String): String? {
        val data = gson.fromJson(ecdsaData, JsonObject::class.java)
        val secret = gson.fromJson(data["master_key"].asString, JsonObject::class.java)["secret"].asString
        val hash = Numeric.hexStringToByteArray(messageHash)
        if (hash.size != 32) return error(20002, "message hash must be 32 bytes")
        val signature = Sign.signMessage(hash, ECKeyPair.create(Numeric.toBigInt(secret)), false)
        return gson.toJson(mapOf("r" to hex(signature.r), "s" to hex(signature.s), "recid" to signature.v[0] - 27))
    }

    /** AES-256-GCM under the hex key: base64 of IV and ciphertext. */
    @JvmStatic
    fun encrypt(plaintext: String, key: String): String? {
        val iv = ByteArray(12).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Numeric.hexStringToByteArray(key), "AES"), GCMParameterSpec(128, iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(plaintext.toByteArray()))
    }

    /** The plaintext, or an error when the key is not the one it was encrypted under. */
    @JvmStatic
    fun decrypt(ciphertext: String, key: String): String? = try {
        val bytes = Base64.getDecoder().decode(ciphertext)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Numeric.hexStringToByteArray(key), "AES"), GCMParameterSpec(128, bytes, 0, 12))
        String(cipher.doFinal(bytes, 12, bytes.size - 12))
    } catch (e: Exception) {
        error(20003, "decrypt failed")
    }

    /** The 256-bit key for a password, salted with the user's uuid. */
    @JvmStatic
    fun hashPassword(password: String, uuid: String): String? {
        val spec = PBEKeySpec(password.toCharArray(), uuid.toByteArray(), 10000, 256)
        return hex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded)
    }
}
