// Stand-in for the Phantom wallet app (another program, which can't be had here). It answers the
// deep links https://phantom.app/ul/v1/<action> the way the wallet does, with its own keys: an
// X25519 key for the NaCl boxes, an ed25519 account key that really signs, and the sessions it
// issues on connect and checks after. answer() gives the redirect URI the wallet would open; the
// caller starts RedirectActivity with it. signAndSendTransaction signs and returns the signature
// without sending, as no Solana cluster can be reached here.
package standin.phantom

import android.net.Uri
import com.codahale.xsalsa20poly1305.Keys
import com.codahale.xsalsa20poly1305.SecretBox
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.bitcoinj.core.Base58
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.p2p.solanaj.core.Transaction
import java.security.SecureRandom

class PhantomWallet {
    private val random = SecureRandom()
    private val accountKey = Ed25519PrivateKeyParameters(random)
    private val publicKey = accountKey.generatePublicKey().encoded
    private val encryptionSecret = Keys.generatePrivateKey()
    private val sessions = mutableSetOf<String>()
    private val gson = Gson()

    /** The account's address: its ed25519 public key in Base58. */
    val address: String = Base58.encode(publicKey)

    /** The user's next answer: null approves; a code and message decline once. */
    var decline: Pair<Int, String>? = null

    fun answer(request: Uri): Uri {
        val action = request.lastPathSegment
        val redirect = Uri.parse(request.getQueryParameter("redirect_link")).buildUpon()
        val box = SecretBox(Base58.decode(request.getQueryParameter("dapp_encryption_public_key")), encryptionSecret)
        val payload = request.getQueryParameter("payload")?.let {
            val opened = box.open(Base58.decode(request.getQueryParameter("nonce")), Base58.decode(it))
            gson.fromJson(String(opened.get()), JsonObject::class.java)
        }
        val refusal = decline ?: (4100 to "Unauthorized").takeIf { payload != null && payload["session"].asString !in sessions }
        if (refusal != null) {
            decline = null
            return redirect.appendQueryParameter("errorCode", "${refusal.first}")
                .appendQueryParameter("errorMessage", refusal.second).build()
        }
        val data: Map<String, Any> = when (action) {
            "connect" -> mapOf("public_key" to address, "session" to newSession(request))
            "disconnect" -> {
                sessions.remove(payload!!["session"].asString)
                return redirect.build()
            }
            "signMessage" -> mapOf("signature" to Base58.encode(sign(Base58.decode(payload!!["message"].asString))))
            "signTransaction" -> mapOf("transaction" to signTransaction(payload!!["transaction"].asString).encode())
            "signAndSendTransaction" ->
                mapOf("signature" to Base58.encode(signTransaction(payload!!["transaction"].asString).signatures[0]))
            "signAllTransactions" ->
                mapOf("transactions" to payload!!["transactions"].asJsonArray.map { signTransaction(it.asString).encode() })
            else -> throw IllegalArgumentException("no such Phantom action: $action")
        }
        val nonce = ByteArray(24).also(random::nextBytes)
        return redirect.appendQueryParameter("phantom_encryption_public_key", Base58.encode(Keys.generatePublicKey(encryptionSecret)))
            .appendQueryParameter("nonce", Base58.encode(nonce))
            .appendQueryParameter("data", Base58.encode(box.seal(nonce, gson.toJson(data).toByteArray())))
            .build()
    }

    /** A session is the wallet's signature over what it was issued for, then that JSON. */
    private fun newSession(request: Uri): String {
        val json = gson.toJson(mapOf("app_url" to request.getQueryParameter("app_url"), "cluster" to request.getQueryParameter("cluster"),
            "timestamp" to System.currentTimeMillis()))
        val session = Base58.encode(sign(json.toByteArray()) + json.toByteArray())
        sessions.add(session)
        return session
    }

    private fun sign(message: ByteArray): ByteArray = Ed25519Signer().run {
        init(true, accountKey)
        update(message, 0, message.size)
        generateSignature()
    }

    /** Puts this account's signature in its signer slot of the message's account keys. */
    private fun signTransaction(encoded: String): Transaction {
        val transaction = Transaction.from(Base58.decode(encoded))
        val message = transaction.message
        // A versioned message starts with 0x80 | version before its header.
        val header = if (message[0].toInt() and 0x80 != 0) 1 else 0
        val signers = message[header].toInt()
        // The keys follow the three header bytes and their count, a compact-u16.
        var keys = header + 3
        while (message[keys++].toInt() and 0x80 != 0) continue
        val slot = (0 until signers).first { message.copyOfRange(keys + it * 32, keys + it * 32 + 32).contentEquals(publicKey) }
        transaction.signatures[slot] = sign(message)
        return transaction
    }
}
