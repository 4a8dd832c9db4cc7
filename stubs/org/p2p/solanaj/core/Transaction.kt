// Stand-in for the solanaj fork's org.p2p.solanaj.core Transaction and SolanaTransaction (served by
// no registry), written from this project's callers: a Solana transaction in its wire form.
package org.p2p.solanaj.core

import org.bitcoinj.core.Base58
import java.io.ByteArrayOutputStream

/** A Solana transaction; it encodes to Base58, the form the Solana wallets take. */
abstract class SolanaTransaction : ITransactionData

/**
 * A serialized transaction: a compact-u16 count of 64-byte signatures, the signatures, then the
 * message they sign.
 */
class Transaction(val signatures: MutableList<ByteArray>, val message: ByteArray) : SolanaTransaction() {

    fun serialize(): ByteArray = ByteArrayOutputStream().apply {
        var count = signatures.size
        do {
            val low = count and 0x7f
            count = count shr 7
            write(if (count == 0) low else low or 0x80)
        } while (count != 0)
        signatures.forEach { write(it) }
        write(message)
    }.toByteArray()

    override fun encode(): String = Base58.encode(serialize())

    companion object {
        /** Throws on bytes too short for the signatures they announce. */
        @JvmStatic
        fun from(bytes: ByteArray): Transaction {
            var count = 0
            var offset = 0
            do {
                val b = bytes[offset].toInt() and 0xff
                count = count or ((b and 0x7f) shl (7 * offset))
                offset++
            } while (b and 0x80 != 0)
            require(bytes.size > offset + count * 64) { "transaction too short" }
            val signatures = MutableList(count) { bytes.copyOfRange(offset + it * 64, offset + (it + 1) * 64) }
            return Transaction(signatures, bytes.copyOfRange(offset + count * 64, bytes.size))
        }
    }
}
