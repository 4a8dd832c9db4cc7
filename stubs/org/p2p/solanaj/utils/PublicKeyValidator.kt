// Stand-in for the solanaj fork's org.p2p.solanaj.utils.PublicKeyValidator (served by no registry),
// written from this project's callers: a Solana address is 32 bytes in Base58.
package org.p2p.solanaj.utils

import org.bitcoinj.core.Base58

object PublicKeyValidator {
    @JvmStatic
    fun isValid(address: String): Boolean = try {
        Base58.decode(address).size == 32
    } catch (e: Exception) {
        false
    }
}
