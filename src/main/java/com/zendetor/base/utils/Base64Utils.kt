/*
 * Thin wrapper over commons-codec Base64; decodeBase64 skips characters outside the alphabet
 * instead of rejecting them.
 */
package com.zendetor.base.utils

import org.apache.commons.codec.binary.Base64

object Base64Utils {
    fun decode(data: String): ByteArray {
        return Base64.decodeBase64(data)
    }

    fun encode(bytes: ByteArray): String {
        return Base64.encodeBase64String(bytes)
    }

    fun isBase64(bytes: ByteArray): Boolean {
        return Base64.isBase64(bytes)
    }

    /**
     * Whitespace and an empty string both count as Base64.
     */
    fun isBase64(data: String): Boolean {
        return Base64.isBase64(data)
    }
}
