/*
 * Builds the EIP-4361 text in the order Eip4361MessageParser expects: header, address, a blank
 * line, an optional statement, another blank line, then URI, Version, Chain ID and Nonce, followed
 * by whichever optional fields are set.
 */
package com.alvalix.common.eip4361

/**
 * Writes a message in the EIP-4361 text form; optional fields that are null are left out.
 */
object Eip4361MessageSerializer {
    fun toString(message: Eip4361Message): String = buildString {
        append(message.host).append(" wants you to sign in with your Ethereum account:\n")
        append(message.address).append("\n\n")
        // An empty description writes no line at all. URI then lands at index 4 instead of 5,
        // which is how the parser tells the two cases apart.
        if (message.description.isNotEmpty()) append(message.description).append("\n")
        append("\nURI: ").append(message.uri)
        append("\nVersion: ").append(message.version)
        append("\nChain ID: ").append(message.chainId)
        append("\nNonce: ").append(message.nonce)
        message.issuedAt?.let { append("\nIssued At: ").append(it) }
        message.expirationTime?.let { append("\nExpiration Time: ").append(it) }
        message.notBefore?.let { append("\nNot Before: ").append(it) }
        message.requestId?.let { append("\nRequest ID: ").append(it) }
        // A non-null but empty list still writes "Resources:", and the parser reads that back as
        // an empty list rather than null.
        message.resources?.let { resources ->
            append("\nResources:")
            resources.forEach { append("\n- ").append(it) }
        }
    }
}
