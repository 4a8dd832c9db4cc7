/*
 * Checks one sign-in message from end to end. Its text form must match the expected lines exactly,
 * parse back to an equal message, and round-trip through Base58 and hex. A message with only the
 * required fields must also round-trip, and text that is not a message must be rejected. Finally,
 * a key signs the text with the prefixed-message scheme, and the verifier must accept that
 * signature for the unchanged text and reject it for altered text.
 */
package com.alvalix.common

import com.alvalix.common.eip4361.Eip4361Message
import com.alvalix.common.eip4361.Web3jSignatureVerifier
import com.alvalix.common.model.Chain
import com.zendetor.base.model.ChainType
import network.particle.chains.ChainInfo
import org.bitcoinj.core.Base58
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.math.BigInteger

@RunWith(RobolectricTestRunner::class)
class Eip4361MessageTest {

    @Test
    fun textFormsParseBackAndTheSignatureVerifies() {
        // The message sets no chain id, yet its expected text reads Chain ID: 137, which is the id
        // of the Chain given to init here.
        ConnectManager.init(RuntimeEnvironment.getApplication(), ChainInfo.Polygon, Chain(137, ChainType.EVM))
        val message = Eip4361Message(
            host = "dapp.example", address = "0x1111111111111111111111111111111111111111",
            description = "Sign in", uri = "https://dapp.example/login", nonce = "n0nce",
            issuedAt = "2026-12-16T00:00:00Z", resources = listOf("ipfs://a", "https://b.example")
        )
        val text = message.toString()
        assertEquals(
            "dapp.example wants you to sign in with your Ethereum account:\n" +
                "0x1111111111111111111111111111111111111111\n\nSign in\n\n" +
                "URI: https://dapp.example/login\nVersion: 1\nChain ID: 137\nNonce: n0nce\n" +
                "Issued At: 2026-12-16T00:00:00Z\nResources:\n- ipfs://a\n- https://b.example",
            text
        )
        assertEquals(message, Eip4361Message.fromString(text))
        assertEquals(text, String(Base58.decode(message.toBase58())))
        // toHex must be 0x followed by two lowercase hex digits for each byte of the text.
        assertEquals("0x" + text.toByteArray().joinToString("") { "%02x".format(it) }, message.toHex())

        val noStatement = Eip4361Message.createWithRequiredParameter("a.example", "https://a.example", "0xabc")
        assertEquals(noStatement, Eip4361Message.fromString(noStatement.toString()))
        // A string without the message's lines throws IllegalArgumentException rather than giving
        // a partial message.
        assertThrows(IllegalArgumentException::class.java) { Eip4361Message.fromString("hello") }

        val key = ECKeyPair.create(BigInteger("1f2e3d4c5b6a79881f2e3d4c5b6a79881f2e3d4c5b6a79881f2e3d4c5b6a7988", 16))
        val address = Keys.toChecksumAddress(Keys.getAddress(key))
        val sig = Sign.signPrefixedMessage(text.toByteArray(), key)
        // The signature is r, then s, then v, written as one hex string.
        val signature = Numeric.toHexString(sig.r + sig.s + sig.v)
        assertTrue(Web3jSignatureVerifier.verifySignature(address, signature, text))
        // Appending one character changes the signed hash, so the same signature must fail.
        assertFalse(Web3jSignatureVerifier.verifySignature(address, signature, text + "!"))
    }
}
