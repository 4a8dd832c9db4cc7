/*
 * Checks address strings: the EVM form by prefix, length and base-16 parsing, and the Solana form
 * with the solanaj public key validator.
 */
package com.alvalix.common.utils

import java.math.BigInteger
import org.p2p.solanaj.utils.PublicKeyValidator

object AddressUtils {
    fun isEVMAddress(address: String) : Boolean {
        if (address.isEmpty()) return false
        if (!address.startsWith("0x")) return false
        val addressUpper = address.uppercase()
        val addressRemovePrefix = addressUpper.removePrefix("0X")
        // The prefix check is case-sensitive, so "0X..." is already rejected; a 42-character input
        // leaves the 40 characters required here.
        if (addressRemovePrefix.length != 40) return false
        return try {
            BigInteger(addressRemovePrefix, 16)
            true
        } catch (e: Exception) {
            return false
        }
    }

    fun isSolanaAddress(address: String) = PublicKeyValidator.isValid(address)
}
