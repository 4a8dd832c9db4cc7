/*
 * Recovers the address that produced a hex ECDSA signature using web3j, then compares it with an
 * expected address. A signature is split into r, s and v. The public key is recovered either from
 * a personal-sign message with the Ethereum prefix or from EIP-712 typed-data JSON hashed without
 * prefix. The key is turned into a checksummed address. verifySignature covers only the prefixed
 * path.
 */
package com.alvalix.common.eip4361

import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.utils.Numeric

object Web3jSignatureVerifier {
    private fun getSignatureData(signedHash: String): Sign.SignatureData {
        // Expects "0x" then 130 hex digits: chars 0 to 66 give "0x" plus r, 66 to 130 give s, 130
        // to 132 give v. Any shorter input throws StringIndexOutOfBoundsException.
        val r: String = signedHash.substring(0, 66)
        val s: String = signedHash.substring(66, 130)
        val v: String = signedHash.substring(130, 132)
        // v is the single byte of its two hex digits, e.g. "1b" becomes 27.
        return Sign.SignatureData(
            Numeric.hexStringToByteArray(v)[0],
            Numeric.hexStringToByteArray(r),
            Numeric.hexStringToByteArray(s)
        )
    }

    private fun getAddressUsedToSignHashedPrefixedMessage(
        signedHash: String,
        originalMessage: String
    ): String {
        val signatureData = getSignatureData(signedHash)
        val publicKey = Sign.signedPrefixedMessageToKey(
            originalMessage.toByteArray(),
            signatureData
        )
        // The recovered key is passed as hex to Keys.getAddress, and the result is returned in
        // mixed-case checksum form.
        return Keys.toChecksumAddress(Keys.getAddress(publicKey.toString(16)))
    }

    private fun getAddressUsedToSignHashedMessage(
        signedHash: String,
        originalMessage: String
    ): String {
        val signatureData = getSignatureData(signedHash)
        // No prefix here: the typed-data JSON is hashed by its structured encoding.
        val publicKey = Sign.signedMessageHashToKey(
            StructuredDataEncoder(originalMessage).hashStructuredData(),
            signatureData
        )
        return Keys.toChecksumAddress(Keys.getAddress(publicKey.toString(16)))
    }

    fun verifySignature(
        address: String,
        signedMessage: String,
        originalMessage: String
    ): Boolean {
        // Comparing without case means a lower-case or checksummed expected address both match.
        // Recovery failures propagate as exceptions rather than returning false.
        return address.equals(
            recoverAddressFromSignature(
                signedMessage,
                originalMessage
            ),
            ignoreCase = true
        )
    }

    fun recoverAddressFromSignature(
        signedMessage: String,
        originalMessage: String
    ): String {
        // Only the prefixed-message path; typed-data signatures need
        // recoverAddressFromTypeDataSignature.
        return getAddressUsedToSignHashedPrefixedMessage(signedMessage, originalMessage)
    }


    /**
     * Hashes originalMessage as typed-data JSON without prefix, unlike recoverAddressFromSignature.
     */
    fun recoverAddressFromTypeDataSignature(


        signedMessage: String,

        originalMessage: String

    ): String {

        // Takes the same 132-char signature layout as the prefixed path, and throws if
        // originalMessage is not valid typed-data JSON.
        return getAddressUsedToSignHashedMessage(signedMessage, originalMessage)

    }
}
