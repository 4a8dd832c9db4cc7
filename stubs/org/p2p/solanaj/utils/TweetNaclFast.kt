// Stand-in for the solanaj fork's org.p2p.solanaj.utils.TweetNaclFast (served by no registry),
// written from this project's callers: ed25519 detached signature checks, on Bouncy Castle.
package org.p2p.solanaj.utils

import org.bouncycastle.math.ec.rfc8032.Ed25519

class TweetNaclFast {
    /** Signatures of one ed25519 key pair: a 32-byte public key and its secret key. */
    class Signature(private val publicKey: ByteArray, private val secretKey: ByteArray) {
        fun detached_verify(message: ByteArray, signature: ByteArray): Boolean =
            signature.size == 64 && publicKey.size == 32 &&
                Ed25519.verify(signature, 0, publicKey, 0, message, 0, message.size)
    }
}
