package com.zendetor.support

import com.codahale.xsalsa20poly1305.Keys

/**
 * NaCl's crypto_box between the other side's X25519 public key and one's own secret key.
 */
class Box(private val theirPublicKey: ByteArray, private val mySecretKey: ByteArray) {
    /** crypto_box_beforenm: the key both sides derive, for a SharedBox. */
    fun sharedKey(): ByteArray = Keys.sharedSecret(theirPublicKey, mySecretKey)
}
