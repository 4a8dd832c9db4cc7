package com.zendetor.support

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Opens what the account page seals for this activity: AES with the page's 32-character key
 * (AES-256, ECB, PKCS#5 padding).
 */
object CryptoUtils {
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun decryptDataForKotlin(data: ByteArray, key: ByteArray, base64: Boolean): ByteArray? {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
        val bytes = if (base64) android.util.Base64.decode(data, android.util.Base64.NO_WRAP) else data
        return cipher.doFinal(bytes)
    }
}
