package com.zendetor.support

import com.codahale.xsalsa20poly1305.SecretBox

/**
 * NaCl's box over a precomputed shared key (XSalsa20-Poly1305, 24-byte nonce).
 */
class SharedBox(key: ByteArray) {
    private val secretBox = SecretBox(key)

    fun box(message: ByteArray, nonce: ByteArray): ByteArray = secretBox.seal(nonce, message)

    /** Null when the box was not sealed with this key and nonce. */
    fun open(box: ByteArray, nonce: ByteArray): ByteArray? = secretBox.open(nonce, box).orElse(null)
}
