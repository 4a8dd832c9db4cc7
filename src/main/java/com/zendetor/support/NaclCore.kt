package com.zendetor.support

import org.bouncycastle.math.ec.rfc7748.X25519
import java.security.SecureRandom

/**
 * NaCl's core as the Phantom tools call it: its random source and crypto_scalarmult on Curve25519.
 */
object NaclCore {
    @JvmField
    val random = SecureRandom()

    /** The Curve25519 base point u = 9. */
    @JvmField
    val BASE_POINT = ByteArray(32).also { it[0] = 9 }

    /** q = n * p; the scalar n is clamped as NaCl does. */
    @JvmStatic
    fun scalarMult(q: ByteArray, n: ByteArray, p: ByteArray) = X25519.scalarMult(n, 0, p, 0, q, 0)
}
