/*
 * Holds the fields of an EIP-4361 sign-in message, and toString renders it through
 * Eip4361MessageSerializer. toBase58 and toHex encode that rendered text, so every form follows
 * the serializer. fromString goes the other way through Eip4361MessageParser. Defaults are
 * evaluated per instance: each message gets a fresh random UUID nonce and the chainId
 * ConnectManager holds when it is built.
 */
package com.alvalix.common.eip4361

import com.alvalix.common.ConnectManager
import com.zendetor.base.utils.Base58Utils
import com.zendetor.base.utils.HexUtils
import java.util.UUID

/**
 * Because nonce defaults to a random UUID, two messages built with identical arguments are not
 * equal.
 */
data class Eip4361Message(
    val host: String,
    val address: String,
    val description: String = "",
    val uri: String,
    val nonce: String = UUID.randomUUID().toString(),
    val version: Int = 1,
    val chainId: Long = ConnectManager.chainId,
    val issuedAt: String? = null,
    val expirationTime: String? = null,
    val notBefore: String? = null,
    val requestId: String? = null,
    val resources: List<String>? = null
) {
    override fun toString(): String {
        return Eip4361MessageSerializer.toString(this)
    }

    fun toBase58(): String {
        // Kotlin's toByteArray encodes as UTF-8, so the Base58 and hex forms encode the UTF-8
        // bytes of the rendered message.
        return Base58Utils.encode(this.toString().toByteArray())
    }

    fun toHex(): String {
        return HexUtils.encodeWithPrefix(this.toString().toByteArray())
    }

    companion object {
        fun fromString(message: String): Eip4361Message {
            return Eip4361MessageParser.fromString(message)
        }

        /**
         * Leaves every optional field at its default, so each call gets a new nonce and the
         * current chain id.
         */
        fun createWithRequiredParameter(host: String, uri: String, address: String)
                : Eip4361Message {
            return Eip4361Message(
                host = host,
                address = address,
                uri = uri
            )
        }
    }
}
