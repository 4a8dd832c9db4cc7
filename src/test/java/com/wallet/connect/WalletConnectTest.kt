/*
 * Tests the wallet-connection layer end to end under Robolectric, against a relay server started
 * once for the class on the port of the walletconnect.relay system property. Each test first
 * re-initialises ParticleConnect through init, then drives either an adapter or the wallet-side
 * ParticleWalletConnect object while a scripted wallet or dapp on the same relay answers. Requests
 * leave as started activities whose links the test passes to the wallet by hand. Answers come back
 * on relay threads, so await pumps the main looper until a Got recorder is filled. Got keeps only
 * the last value each callback delivered, so a test clears a field before reusing it.
 */
package com.wallet.connect

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import com.alvalix.common.ConnectCallback
import com.alvalix.common.DisconnectCallback
import com.alvalix.common.SignCallback
import com.alvalix.common.TransactionCallback
import com.alvalix.common.eip4361.Eip4361Message
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.alvalix.common.model.WalletReadyState
import com.vellenor.adapter.PhantomConnectAdapter
import com.wallet.connect.adapter.MetaMaskConnectAdapter
import com.wallet.connect.adapter.RainbowConnectAdapter
import com.wallet.connect.adapter.WalletConnectAdapter
import com.walletconnect.sign.client.Sign
import com.zendetor.base.Env
import com.zendetor.base.model.DAppMetadata
import com.zendetor.base.model.EIP1559TransactionData
import com.zendetor.base.model.Eth
import com.zendetor.connect.ParticleConnect
import com.zendetor.support.WalletDelegateImpl
import com.zendetor.walletconnect.ParticleWalletConnect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.particle.chains.ChainInfo
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.Keys
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.crypto.TransactionDecoder
import org.web3j.utils.Numeric
import standin.walletconnect.RelayServer
import standin.walletconnect.WalletConnectDapp
import standin.walletconnect.WalletConnectWallet
import java.net.URI
import java.util.concurrent.TimeUnit
import org.web3j.crypto.Sign as EthSign

@RunWith(RobolectricTestRunner::class)
class WalletConnectTest {
    private val app = RuntimeEnvironment.getApplication()

    /** What an app's callbacks were given. */
    private class Got : ConnectCallback, SignCallback, TransactionCallback, DisconnectCallback {
        // Each field is overwritten by its callback and never reset here, so a later callback
        // replaces an earlier value. error stays null unless onError runs, which the first test
        // checks at its end.
        var account: Account? = null
        var signed: String? = null
        var transaction: String? = null
        var disconnected = false
        var error: ConnectError? = null
        override fun onConnected(account: Account) { this.account = account }
        override fun onSigned(signature: String) { signed = signature }
        override fun onTransaction(transactionId: String) { transaction = transactionId }
        override fun onDisconnected() { disconnected = true }
        override fun onError(error: ConnectError) { this.error = error }
    }

    companion object {
        /**
         * Shared by every test in the class and assigned in startRelay before any test runs.
         */
        private lateinit var relay: RelayServer

        @BeforeClass @JvmStatic
        fun startRelay() { relay = RelayServer(URI(System.getProperty("walletconnect.relay")).port) }

        @AfterClass @JvmStatic
        fun stopRelay() = relay.stop()
    }

    // ParticleConnect makes its adapters once, on the first init in the process; the tests use their own.
    // Each test has its own application: the SDK starts again on it
    private fun init() {
        // The private field name must match ParticleConnect's own field, or getDeclaredField
        // throws NoSuchFieldException before init is reached.
        ParticleConnect::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }.setBoolean(ParticleConnect, false)
        // The name Game given here is what the third test later reads back from the dapp's
        // approved session metadata.
        ParticleConnect.init(app, Env.DEV, ChainInfo.Ethereum,
            DAppMetadata("wc-project", "Game", "https://game.example/icon.png", "https://game.example", "a game")) {
            listOf(PhantomConnectAdapter())
        }
    }

    /** A wallet app on the device: a package with an activity that views links. */
    private fun install(pkg: String) = shadowOf(app.packageManager).run {
        // The first test expects readyState Installed only after this call. The second test
        // installs nothing and expects NotDetected for another adapter.
        installPackage(PackageInfo().apply { packageName = pkg })
        val activity = ComponentName(pkg, "$pkg.Main")
        addActivityIfNotPresent(activity)
        addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /**
     * Takes the oldest activity the app started, removing it from the queue. The !! fails the test
     * with a NullPointerException if nothing was started or the intent has no data.
     */
    private fun nextLink() = shadowOf(app).nextStartedActivity.data!!

    /** Answers come back on the relay's threads and reach the callbacks on the main looper. */
    private fun await(done: () -> Boolean) {
        // At most 1000 polls with 10 ms sleeps, so about ten seconds plus looper time before the
        // AssertionError. Idling first delivers callbacks posted to the main looper, so the check
        // can see them.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun signer(hash: ByteArray, signature: String): String {
        // Expects a 65-byte hex signature: bytes 0–31 are r, 32–63 are s and byte 64 is v. A
        // shorter one throws on bytes[64], and hash must be the digest that was signed, since
        // signedMessageHashToKey does not hash again.
        val bytes = Numeric.hexStringToByteArray(signature)
        val key = EthSign.signedMessageHashToKey(hash, EthSign.SignatureData(bytes[64], bytes.copyOfRange(0, 32), bytes.copyOfRange(32, 64)))
        // Keys.getAddress gives lower-case hex without a prefix, so the match against the wallet's
        // address holds only if that address is lower case too.
        return "0x" + Keys.getAddress(key)
    }

    @Test
    fun aWalletAppPairsApprovesSignsSendsAndDisconnects() {
        init()
        install("io.metamask")
        val wallet = WalletConnectWallet(relay.url)
        val metaMask = MetaMaskConnectAdapter()
        assertEquals(WalletReadyState.Installed, metaMask.readyState)
        val got = Got()
        // Connecting starts an activity carrying the pairing link rather than answering at once.
        // The callback is filled only after the wallet opens that link and approves.
        metaMask.connect(null, got)
        val pairing = nextLink()
        assertEquals("metamask", pairing.scheme)
        // The URI must hold a 64-hex-digit topic, version 2, the irn relay protocol and a
        // 64-hex-digit symmetric key.
        assertTrue(pairing.getQueryParameter("uri")!!.matches(Regex("wc:[0-9a-f]{64}@2\\?relay-protocol=irn&symKey=[0-9a-f]{64}")))
        wallet.open(pairing)
        await { got.account != null }
        val address = got.account!!.publicAddress
        // The account returned is the wallet's own address, which shows the session reached the
        // wallet that opened the link.
        assertEquals(wallet.address, address)
        assertTrue(metaMask.connected(address))
        assertEquals(listOf(address), metaMask.getAccounts().map { it.publicAddress })

        val message = Eip4361Message.createWithRequiredParameter("game.example", "https://game.example", address)
        metaMask.login(address, message, got)
        wallet.open(nextLink())
        await { got.signed != null }
        // verify is given message.toString(), so the text login signed and the text checked here
        // must render the same way.
        assertTrue(metaMask.verify(address, got.signed!!, message.toString()))

        val declined = Got()
        // With decline set, the wallet refuses the next request with this text. The adapter
        // reports it as a Custom error with code 5000 and the wallet's text.
        wallet.decline = "User rejected."
        metaMask.signMessage(address, "Pay 1 coin", declined)
        wallet.open(nextLink())
        await { declined.error != null }
        assertEquals(ConnectError.Custom(5000, "User rejected."), declined.error)

        val typedData = """{"types":{"EIP712Domain":[{"name":"name","type":"string"},{"name":"chainId","type":"uint256"}],
            "Greeting":[{"name":"text","type":"string"}]},"primaryType":"Greeting","domain":{"name":"Game","chainId":1},
            "message":{"text":"hello"}}"""
        // Cleared so that the await below waits for the new signature instead of passing at once
        // on the login signature.
        got.signed = null
        metaMask.signTypedData(address, typedData, got)
        wallet.open(nextLink())
        await { got.signed != null }
        // The signer is recovered from the EIP-712 hash of the same JSON, so any edit to typedData
        // also changes the expected hash.
        assertEquals(address, signer(StructuredDataEncoder(typedData).hashStructuredData(), got.signed!!))

        val to = "0x000000000000000000000000000000000000dead"
        val transaction = EIP1559TransactionData("0x1", address, to, "0x10", nonce = "0x0", gasLimit = "0x5208",
            maxPriorityFeePerGas = "0x1", maxFeePerGas = "0x2")
        // The wallet signs the encoded transaction, sends it and records the raw bytes in sent,
        // keyed by the id handed to onTransaction.
        metaMask.signAndSendTransaction(address, transaction.encode(), got)
        wallet.open(nextLink())
        await { got.transaction != null }
        // Reading from on the decoded transaction recovers the sender from its signature, so the
        // equality shows the wallet's key signed it.
        val sent = TransactionDecoder.decode(wallet.sent.getValue(got.transaction!!)) as SignedRawTransaction
        assertEquals(to, sent.to)
        assertEquals(address, sent.from)

        // Nothing is awaited here, so disconnect must call back and drop the connected state
        // before it returns.
        metaMask.disconnect(address, got)
        assertTrue(got.disconnected)
        assertFalse(metaMask.connected(address))
        // No step reached onError on got; the refused request used its own recorder.
        assertNull(got.error)
    }

    @Test
    fun aDeclinedProposalOrAMissingAppFailsTheConnect() {
        init()
        // WalletConnect shows the pairing URI as a QR code for any wallet to scan; no app is opened
        val wallet = WalletConnectWallet(relay.url).apply { decline = "User rejected." }
        val walletConnect = WalletConnectAdapter()
        val declined = Got()
        walletConnect.connect(null, declined)
        wallet.open(Uri.parse(walletConnect.qrUri))
        await { declined.error != null }
        assertTrue(declined.error is ConnectError.Rejected)
        // A refused proposal leaves no account on the adapter.
        assertTrue(walletConnect.getAccounts().isEmpty())

        val rainbow = RainbowConnectAdapter()
        // Nothing was installed for this adapter in this test's application, so it reports
        // NotDetected.
        assertEquals(WalletReadyState.NotDetected, rainbow.readyState)
        val missing = Got()
        rainbow.connect(null, missing)
        // The error is asserted without await, so it must arrive during connect. No activity may
        // be started for an app that is missing.
        assertTrue(missing.error is ConnectError.NotDetected)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun nextProposal(pairingUri: String): Sign.Model.SessionProposal = runBlocking {
        // Blocks for up to ten seconds for the first SessionProposal whose pairing topic equals
        // the text between wc: and @. Events of other pairings are skipped, and withTimeout throws
        // if no match arrives.
        withTimeout(10_000) {
            WalletDelegateImpl.events.first {
                it is Sign.Model.SessionProposal && it.pairingTopic == pairingUri.substringAfter("wc:").substringBefore("@")
            } as Sign.Model.SessionProposal
        }
    }

    @Test
    fun theWalletSideApprovesOrRejectsADappsProposal() {
        init()
        val dapp = WalletConnectDapp(relay.url)
        // The dapp asks for eip155:1 with Eth's default methods and events; the same method list
        // is expected back in the approved namespace.
        val uri = dapp.propose(listOf("eip155:1"), Eth.defaultMethods, Eth.defaultEvents)
        // The wc: URI is placed, encoded, in a query parameter of a web link. isWCUri accepts that
        // link, rejects one whose URI has an empty topic, and parseWCUri returns the URI
        // unchanged.
        val scanned = "https://game.example/wc?uri=" + Uri.encode(uri)
        assertTrue(ParticleWalletConnect.isWCUri(scanned))
        assertFalse(ParticleWalletConnect.isWCUri("https://game.example/wc?uri=" + Uri.encode("wc:@2")))
        assertEquals(uri, ParticleWalletConnect.parseWCUri(scanned))
        ParticleWalletConnect.connect(ParticleWalletConnect.parseWCUri(scanned))
        val proposal = nextProposal(uri)
        assertEquals("Stand-in dapp", proposal.name)
        val account = "eip155:1:0x1111111111111111111111111111111111111111"
        // The proposer's public key picks the proposal to approve, and one CAIP-10 account on
        // eip155:1 is offered.
        ParticleWalletConnect.approveSession(proposal.proposerPublicKey, "eip155", listOf(account), listOf("eip155:1"))
        // poll returns null after ten seconds with no event, and the non-null cast then throws.
        val approved = dapp.events.poll(10, TimeUnit.SECONDS) as Sign.Model.ApprovedSession
        assertEquals(listOf(account), approved.accounts)
        assertEquals(Eth.defaultMethods, approved.namespaces.getValue("eip155").methods)
        assertEquals("Game", approved.metaData!!.name)
        // the dapp's answer to the settle reaches the wallet side's events
        val settled = runBlocking { withTimeout(10_000) { WalletDelegateImpl.events.first { it is Sign.Model.SettledSessionResponse } } }
        // The settle result names the same topic as the dapp's approved session, so both sides
        // hold one session. An error response would fail the cast to Result.
        assertEquals(approved.topic, (settled as Sign.Model.SettledSessionResponse.Result).session.topic)

        val second = dapp.propose(listOf("eip155:1"), Eth.defaultMethods, Eth.defaultEvents)
        // The second proposal comes on a new pairing, and nextProposal matches it by its own
        // topic.
        ParticleWalletConnect.connect(second)
        ParticleWalletConnect.rejectSession(nextProposal(second).proposerPublicKey)
        // A rejection made with the key alone reaches the dapp with the reason rejected.
        assertEquals("rejected", (dapp.events.poll(10, TimeUnit.SECONDS) as Sign.Model.RejectedSession).reason)
    }
}
