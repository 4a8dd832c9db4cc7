/*
 * Pairs a public and a secret key as strings, which TweetNacl fills with Base58 text.
 */
package com.vellenor.adapter.tools

data class PhantomKeyPair(
    val publicKey: String,
    val secretKey: String,
)
