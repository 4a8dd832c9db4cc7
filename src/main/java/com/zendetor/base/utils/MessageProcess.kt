/*
 * Normalizes a message to the active chain's encoding: 0x-prefixed hex when ParticleNetwork
 * reports an EVM chain, Base58 otherwise; input already in that form is returned unchanged.
 */
package com.zendetor.base.utils

import androidx.annotation.Keep

import com.zendetor.base.ParticleNetwork

import java.util.regex.Pattern

@Keep
object MessageProcess {
    @JvmStatic
    fun start(message: String): String {
        return if (ParticleNetwork.isEvmChain()) {
            // Example: abc1 is hex-encoded to 0x61626331, while 0xAbC1 is returned as is.
            if (!message.isHexadecimal()) {
                encode(message)
            } else {
                message
            }
        } else {
            if (!message.isBase58) {
                Base58Utils.encode(message.toByteArray())
            } else {
                message
            }
        }
    }

    private fun encode(message: String): String {
        return when {
            ParticleNetwork.isEvmChain() -> {
                HexUtils.encodeWithPrefix(message.toByteArray())
            }

            else -> {
                Base58Utils.encode(message.toByteArray())
            }
        }
    }

    private fun String.isHexadecimal(): Boolean {
        val pattern = Pattern.compile("[0-9A-Fa-f]+")
        // Unprefixed hex counts as text and gets encoded; a bare 0x also fails, because the
        // pattern needs at least one digit.
        val hasPrefix = length > 0 && startsWith("0x")
        return if (hasPrefix) {
            pattern.matcher(substring(2)).matches()
        } else {
            false
        }
    }

    private val String.isBase58: Boolean
        get() {
            // Any string that Base58Utils.decode accepts without throwing is treated as already
            // Base58.
            return try {
                Base58Utils.decode(this)
                true
            } catch (e: Exception) {
                false
            }
        }
}
