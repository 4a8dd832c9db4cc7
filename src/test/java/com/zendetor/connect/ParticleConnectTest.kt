/*
 * Exercises ParticleConnect end to end with one wallet adapter on Solana. init registers adapters
 * per chain type, and setChain pushes the chain to ConnectManager listeners and to
 * ParticleNetwork. Each adapter call opens a deep link that a wallet object answers, and the
 * answer comes back by launching RedirectActivity. The flow is strict: each call starts an
 * activity, answerLastLink reads that start, and the redirect completes the pending callback
 * before the next call. Shared state is reset around each test by reflection and by restoring
 * Ethereum as the chain.
 */
package com.zendetor.connect

import android.content.Intent
import android.net.Uri
import com.alvalix.common.ChainChangeCallback
import com.alvalix.common.ConnectCallback
import com.alvalix.common.ConnectManager
import com.alvalix.common.DisconnectCallback
import com.alvalix.common.SignCallback
import com.alvalix.common.controller.RedirectActivity
import com.alvalix.common.model.Account
import com.alvalix.common.model.Chain
import com.alvalix.common.model.ConnectError
import com.vellenor.adapter.PhantomConnectAdapter
import com.zendetor.base.Env
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.DAppMetadata
import com.zendetor.base.model.MobileWCWalletName
import network.particle.chains.ChainInfo
import org.bitcoinj.core.Base58
import org.bouncycastle.math.ec.rfc8032.Ed25519
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.p2p.solanaj.core.Transaction
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.phantom.PhantomWallet
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ParticleConnectTest {
    /**
     * This is Robolectric's application for the current test; every started activity is read from
     * its shadow.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** What an app's callbacks were given. */
    private class Got : ConnectCallback, SignCallback, DisconnectCallback {
        var account: Account? = null
        var signed: String? = null
        var disconnected = false
        var error: ConnectError? = null
        override fun onConnected(account: Account) { this.account = account }
        override fun onSigned(signature: String) { signed = signature }
        override fun onDisconnected() { disconnected = true }
        override fun onError(error: ConnectError) { this.error = error }
    }

    // each test has its own application: the SDK starts again on it
    @Before
    fun newProcess() = ParticleConnect::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }.setBoolean(ParticleConnect, false)

    // ParticleNetwork keeps its chain for the tests after this one: leave it on the one they expect
    @After
    fun backToEthereum() = ParticleNetwork.setChainInfo(ChainInfo.Ethereum)

    /**
     * Every test after the first starts here, with the adapter registered under ChainType.Solana.
     */
    private fun initOnSolana() = ParticleConnect.init(app, Env.DEV, ChainInfo.Solana) { listOf(PhantomConnectAdapter()) }

    /** The wallet answers the link the app opened last; its answer comes back by the redirect. */
    private fun PhantomWallet.answerLastLink(edit: (Uri) -> Uri = { it }) {
        // nextStartedActivity takes the earliest unread start. Because each call is answered
        // before the next is made, that start is the link just opened.
        val link = shadowOf(app).nextStartedActivity.data!!
        assertEquals("phantom.app", link.host)
        // edit lets a test change the wallet's reply URI before it is delivered, as the
        // foreign-nonce case does.
        redirect(edit(answer(link)))
    }

    /**
     * Creating RedirectActivity with the reply as its data is what delivers an answer. The
     * activity is returned so tests can check isFinishing.
     */
    private fun redirect(uri: Uri?) = Robolectric.buildActivity(RedirectActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).create().get()

    @Test
    fun initGivesTheAdaptersAndSetChainReachesEveryHolder() {
        val dApp = DAppMetadata("wc-project", "Game", "", "https://game.example", "a game")
        // Init on Ethereum with dApp metadata: the chain type is EVM, the metadata is kept in
        // ConnectManager, and the adapter is listed under Solana only.
        ParticleConnect.init(app, Env.DEV, ChainInfo.Ethereum, dApp) { listOf(PhantomConnectAdapter()) }
        assertEquals(ChainType.EVM, ParticleConnect.chainType)
        assertEquals(dApp, ConnectManager.dAppData)
        assertEquals(listOf("Phantom"), ParticleConnect.getAdapters(ChainType.Solana).map { it.name })
        assertTrue(ParticleConnect.getAdapters(ChainType.EVM).isEmpty())
        assertTrue(ParticleConnect.isAdapterRegister(MobileWCWalletName.Phantom))
        assertFalse(ParticleConnect.isAdapterRegister(MobileWCWalletName.MetaMask))

        val changes = mutableListOf<Chain>()
        ConnectManager.addChainChangeCallback(object : ChainChangeCallback {
            override fun onChainChange(chain: Chain) { changes.add(chain) }
        })
        // Setting the same chain twice notifies the listener once, so changes holds one entry.
        // Both ParticleConnect and ParticleNetwork end up on Solana.
        ParticleConnect.setChain(ChainInfo.Solana)
        ParticleConnect.setChain(ChainInfo.Solana)
        ConnectManager.clearChainChangeCallbacks()
        assertEquals(listOf(Chain(101, ChainType.Solana)), changes)
        assertEquals(ChainInfo.Solana, ParticleConnect.chainInfo)
        assertEquals(ChainInfo.Solana, ParticleNetwork.chainInfo)
    }

    @Test
    fun theRedirectHandsItsDataToTheWaitingCallbackOnce() {
        initOnSolana()
        // The redirect URL is "connect" plus the project app id "local-app" plus "://".
        assertEquals("connectlocal-app://", ConnectManager.redirectUrl)
        val answer = Uri.parse(ConnectManager.redirectUrl + "connect?data=x")
        // the manifest routes the deep link to RedirectActivity
        val target = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, answer), 0)!!.activityInfo
        assertEquals(RedirectActivity::class.java.name, target.name)

        val got = mutableListOf<Uri?>()
        // The handler is registered once. The first redirect hands it the URI; the second finds
        // nothing waiting. Both activities still finish.
        ConnectManager.handleRedirectResult { got.add(it) }
        assertTrue(redirect(answer).isFinishing)
        // nothing waits for a second one
        assertTrue(redirect(answer).isFinishing)
        assertEquals(listOf<Uri?>(answer), got)
    }

    @Test
    fun phantomConnectsSignsAndDisconnectsThroughTheWallet() {
        initOnSolana()
        val wallet = PhantomWallet()
        val phantom = ParticleConnect.getAdapters(ChainType.Solana).single()
        val got = Got()
        phantom.connect(null, got)
        // The connect reply carries the wallet's address. The address then shows in getAccounts
        // and maps back to this adapter.
        wallet.answerLastLink()
        val address = got.account!!.publicAddress
        assertEquals(wallet.address, address)
        assertEquals(listOf(address), ParticleConnect.getAccounts(ChainType.Solana).single().accounts.map { it.publicAddress })
        assertEquals(listOf(phantom), ParticleConnect.getAdapterByAddress(address))

        val text = "Sign in to the game"
        // The message goes out Base58-encoded and the signature comes back Base64. It is checked
        // with Ed25519, using the address bytes as the public key, and with the adapter's own
        // verify, where a different text must fail.
        phantom.signMessage(address, Base58.encode(text.toByteArray()), got)
        wallet.answerLastLink()
        val signature = Base64.getDecoder().decode(got.signed)
        assertTrue(Ed25519.verify(signature, 0, Base58.decode(address), 0, text.toByteArray(), 0, text.length))
        assertTrue(phantom.verify(address, got.signed!!, text))
        assertFalse(phantom.verify(address, got.signed!!, "Sign in to another game"))

        // a transaction whose only signer is the wallet: header, two keys, blockhash, no instructions
        val message = byteArrayOf(1, 0, 1, 2) + Base58.decode(address) + ByteArray(32) + ByteArray(32) { 7 } + byteArrayOf(0)
        // The 101-byte message goes out with one empty 64-byte signature slot. The returned
        // transaction must hold a valid signature over exactly these bytes in slot 0.
        phantom.signTransaction(address, Transaction(mutableListOf(ByteArray(64)), message), got)
        wallet.answerLastLink()
        val signed = Transaction.from(Base64.getDecoder().decode(got.signed))
        assertTrue(Ed25519.verify(signed.signatures[0], 0, Base58.decode(address), 0, message, 0, message.size))

        // Disconnect also goes through the wallet. Only after its reply is the callback told, the
        // address no longer connected and the account list empty.
        phantom.disconnect(address, got)
        wallet.answerLastLink()
        assertTrue(got.disconnected)
        assertFalse(phantom.connected(address))
        assertTrue(ParticleConnect.getAccounts(ChainType.Solana).single().accounts.isEmpty())
        // No step along the way reported an error.
        assertNull(got.error)
    }

    @Test
    fun aDeclinedOrForeignReplyFailsTheCall() {
        initOnSolana()
        val wallet = PhantomWallet()
        val phantom = ParticleConnect.getAdapters().single()
        val declined = Got()
        // With decline set before connect, the reply is an error. Its code and message reach
        // onError as ConnectError.Custom, and no account is stored.
        wallet.decline = 4001 to "User rejected the request."
        phantom.connect(null, declined)
        wallet.answerLastLink()
        assertEquals(ConnectError.Custom(4001, "User rejected the request."), declined.error)
        assertTrue(phantom.getAccounts().isEmpty())

        // a reply sealed under another nonce can't be opened
        val foreign = Got()
        phantom.connect(null, foreign)
        // The edit keeps the reply's key and data but replaces the nonce with another 24-byte one,
        // so the data can't be opened. The call fails with code 10001 and stores no account.
        wallet.answerLastLink { it.buildUpon().clearQuery().appendQueryParameter("nonce", Base58.encode(ByteArray(24)))
            .appendQueryParameter("phantom_encryption_public_key", it.getQueryParameter("phantom_encryption_public_key"))
            .appendQueryParameter("data", it.getQueryParameter("data")).build() }
        assertNull(foreign.account)
        assertEquals(10001, foreign.error!!.code)
        assertTrue(phantom.getAccounts().isEmpty())
    }
}
