/*
 * Hex helpers over commons-codec with optional 0x prefix handling; encoded output uses lowercase
 * digits.
 */
package com.zendetor.base.utils

import org.apache.commons.codec.binary.Hex

object HexUtils {
    /**
     * Hex.decodeHex throws DecoderException on odd length or non-hex characters, so any 0x must be
     * stripped first.
     */
    fun decode(data: String): ByteArray {
        return Hex.decodeHex(data)
    }

    fun decodeWithPrefix(prefixTransaction: String): String {
        return String(decode(removePrefix(prefixTransaction)), Charsets.UTF_8)
    }

    /**
     * Example: bytes 0x0a and 0xff encode to 0aff, or to 0x0aff with the 0x prefix.
     */
    fun encode(bytes: ByteArray, prefix: String = ""): String {
        return prefix + String(Hex.encodeHex(bytes))
    }

    fun encodeWithPrefix(bytes: ByteArray): String {
        return encode(bytes, "0x")
    }

    fun encodeWithPrefixIfNeed(str: String): String {
        return if (str.isHexStr()) {
            str
        } else {
            encodeWithPrefix(str.toByteArray())
        }
    }

    fun removePrefix(input: String, prefix: String = "0x"): String {
        return if (input.startsWith(prefix)) {
            input.replaceFirst(prefix, "")
        } else {
            input
        }
    }
}
