/*
 * Synchronous wrappers over MPCNative encryption, decryption and password hashing; each rejects a
 * null result with !! and lets ServerErrorHandler throw on an error payload before returning the
 * string.
 */
package com.zendetor.support

import com.zendetor.mpc.utils.ServerErrorHandler

object Helper {

    fun decryptData(ciphertext: String, key: String): String {
        val param = MPCNative.decrypt(ciphertext, key)
        ServerErrorHandler.checkAndThrow(param!!)
        return param
    }

    fun encryptData(plaintext: String, key: String): String {
        val param = MPCNative.encrypt(plaintext, key)
        ServerErrorHandler.checkAndThrow(param!!)
        return param
    }

    fun generateKey(password: String, uuid: String): String {
        val param = MPCNative.hashPassword(password, uuid)
        ServerErrorHandler.checkAndThrow(param!!)
        return param
    }
}
