/*
 * Wraps NaclCore and Box helpers for key generation, encryption boxes and nonces, passing every
 * key and nonce as Base58 text. Keys from generateKeyPair can be passed straight to getBox or
 * getSharedBox, which decode them before building a Box.
 */
package com.vellenor.adapter.tools

import com.zendetor.base.utils.Base58Utils
import com.zendetor.support.Box
import com.zendetor.support.MultiKindHolder
import com.zendetor.support.NaclCore
import com.zendetor.support.SharedBox

object TweetNacl {
    fun generateKeyPair(): PhantomKeyPair {
        val holder = MultiKindHolder(5)
        val publicKey = holder.first as ByteArray
        val secretKey = holder.second as ByteArray
        // Only the first 32 bytes of the secret key array are filled with random bytes.
        val privateKey = ByteArray(32)
        NaclCore.random.nextBytes(privateKey)
        System.arraycopy(privateKey, 0, secretKey, 0, 32)
        // Derive the public key from the random secret key
        NaclCore.scalarMult(publicKey, secretKey, NaclCore.BASE_POINT)
        // Encodes the holder's arrays, the same ones scalarMult just wrote into.
        val publicKeyString = Base58Utils.encode(holder.first as ByteArray)
        val secretKeyString = Base58Utils.encode(holder.second as ByteArray)
        return PhantomKeyPair(publicKeyString, secretKeyString)
    }

    /**
     * Unlike getBox, this returns a SharedBox built from the Box's shared key, not the Box itself.
     */
    fun getSharedBox(otherPublicKey: String, secretKey: String): SharedBox {
        val box = Box(Base58Utils.decode(otherPublicKey), Base58Utils.decode(secretKey))
        return SharedBox(box.sharedKey())
    }

    fun getBox(otherPublicKey: String, secretKey: String): Box {
        return Box(Base58Utils.decode(otherPublicKey), Base58Utils.decode(secretKey))
    }

    /**
     * Returns 24 random bytes as Base58 text.
     */
    fun getNonce(): String {
        val nonce = ByteArray(24)
        val random = ByteArray(24)
        NaclCore.random.nextBytes(random)
        System.arraycopy(random, 0, nonce, 0, 24)
        return Base58Utils.encode(nonce)
    }
}
