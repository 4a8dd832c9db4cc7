/*
 * Drives the AuthCore EVM and Solana wallets, master-password pages and the AuthCore connect
 * adapter end to end under Robolectric, against the server listening on the auth.host port. Each
 * test logs in with an email code read back from server.auth.codes and starts a sign call. It then
 * builds the SignActivity from the intent that call started, taps the PaymentHost keypad and
 * closes the sheet. The outcome is checked with web3j, TweetNaclFast or Ed25519 against the
 * wallet's address or public key. Callbacks may arrive off the test thread, so every wait goes
 * through await, which also runs the main looper.
 */
package com.zendetor.auth

import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.content.ClipboardManager
import android.os.Looper
import android.widget.TextView
import com.zendetor.support.AddressFormatter
import com.zendetor.support.R
import com.zendetor.support.SignDetailsFragment
import com.syvirex.games.start.DeviceBiometricPrompt
import com.syvirex.games.start.DeviceKeyStore
import java.io.IOException
import java.security.Security
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import android.view.View
import com.alvalix.common.eip4361.Web3jSignatureVerifier
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.AuthCoreSignCallback
import auth.core.adapter.AuthCoreAdapter
import auth.core.adapter.ConnectConfigEmail
import com.alvalix.common.ConnectCallback
import com.alvalix.common.DisconnectCallback
import com.alvalix.common.RequestCallback
import com.alvalix.common.SignCallback
import com.alvalix.common.eip4361.Eip4361Message
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.zendetor.base.model.ChainType
import com.alvalix.common.ConnectManager
import com.alvalix.common.model.Chain
import com.zendetor.base.iaa.FeeModeNative
import com.zendetor.base.model.TxData
import com.zendetor.connect.model.AdapterAccount
import com.zendetor.connect.model.getSmartAccounts
import com.zendetor.erc4337.ParticleNetworkAA
import com.zendetor.erc4337.ParticleNetworkAA.initAAMode
import com.zendetor.auth.data.MasterPwdServiceCallback
import com.zendetor.auth.ui.masterpwd.MasterPwdActivity
import com.zendetor.support.Controller
import com.zendetor.support.MasterPasswordDialog
import com.zendetor.support.ParticleMasterPwdHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.LoginReq
import com.zendetor.auth.ui.sign.SignActivity
import com.zendetor.base.Env
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignAllOutput
import com.zendetor.base.data.SignOutput
import com.zendetor.base.model.CodeReq
import com.zendetor.base.model.EIP1559TransactionData
import com.zendetor.base.model.Result1Callback
import com.zendetor.base.model.SecurityAccountConfig
import com.zendetor.base.model.UserInfo
import com.zendetor.base.utils.Base58Utils
import com.zendetor.mpc.PaymentHost
import com.zendetor.support.UserSession
import java.net.URI
import java.time.Duration
import java.util.Base64
import network.particle.chains.ChainInfo
import org.bouncycastle.math.ec.rfc8032.Ed25519
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.p2p.solanaj.utils.TweetNaclFast
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.utils.Numeric
import standin.ChainRpc
import standin.StandInServer

/** EVMWallet and SolanaWallet as an app calls them: each sign opens the sign sheet, where the payment password is entered. */
@RunWith(RobolectricTestRunner::class)
class WalletSigningTest {
    /**
     * Recreated in every setUp and stopped in tearDown, so codes and users never carry over
     * between tests.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * One callback object for every AuthCore callback interface used here, so any call can be
     * awaited the same way. done is set by success and by failure alike, so waits end on either
     * outcome; the no-argument success leaves output null.
     */
    private class Result<T> : AuthCoreServiceCallback<T>, AuthCoreSignCallback<T>, Result1Callback, MasterPwdServiceCallback {
        // Volatile because the callbacks may run on a background thread while await reads these
        // fields from the test thread.
        @Volatile var output: T? = null
        @Volatile var error: ErrorInfo? = null
        @Volatile var done = false

        override fun success(output: T) { this.output = output; done = true }
        override fun failure(error: ErrorInfo) { this.error = error; done = true }
        override fun success() { done = true }
    }

    @Before
    fun setUp() {
        // The port comes from the auth.host system property, so the SDK's DEV environment must
        // resolve to that same host.
        server = StandInServer(URI(System.getProperty("auth.host")).port)
        // Clears the private isSdkInitialized flag through reflection before init, so every test
        // gets a fresh init with DEV and Ethereum.
        ParticleNetwork::class.java.getDeclaredField("isSdkInitialized").apply { isAccessible = true }.setBoolean(ParticleNetwork, false)
        ParticleNetwork.init(app, Env.DEV, ChainInfo.Ethereum)
        ParticleNetwork.securityAccountConfig = SecurityAccountConfig()
        // Drops a session an earlier test left behind, so each login starts signed out.
        if (AuthCore.isConnected()) UserSession.clear2()
        // Resets the static signing flag, which a test that stopped mid-sheet could leave set.
        SignActivity.isSigning = false
    }

    @After
    fun tearDown() {
        server.stop()
        // Solana tests switch the chain globally; later tests expect Ethereum.
        ParticleNetwork.setChainInfo(ChainInfo.Ethereum)
    }

    /**
     * Polls a condition for up to 10 s of wall-clock time and fails with the given label on
     * timeout.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Advances the Robolectric main looper by 20 ms, so posted UI work and countdown ticks
            // run; the real sleep below lets network threads make progress. Each round takes at
            // least 20 ms, so a timeout comes after roughly 500 rounds at most.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * Email-code login: sendCode makes the server store a code, which is then read straight from
     * server.auth.codes for connect.
     */
    private fun login(email: String) {
        val sent = Result<Unit>()
        AuthCore.sendCode(CodeReq(email = email), sent)
        await("the code") { sent.done }
        val login = Result<UserInfo>()
        // The !! fails the test at once if the server kept no code for this email.
        AuthCore.connect(LoginReq(email = email, code = server.auth.codes[email]!!), login)
        await("the login") { login.done }
        // check throws with the ErrorInfo in the message, so a failed login stops the test here
        // rather than at a later null.
        check(login.error == null) { "login failed: ${login.error}" }
    }

    /** A user with wallets and a payment password (set on the account page, seen at the next login). */
    private fun loginWithPaymentPassword(email: String, pin: String = PIN) {
        // The first login creates the user and wallets on the server, so the server-side user
        // record only exists afterwards.
        login(email)
        // first throws if no server user has this email, that is, if the login above created none.
        server.auth.users.values.first { it.email == email }.setPaymentPassword(pin)
        // Logs in again so the client session picks up the payment password that was just set on
        // the server.
        login(email)
    }

    /**
     * Pairs the PaymentHost fragment with the SignActivity controller that owns it, and reads
     * private PaymentHost state by reflection.
     */
    private class Sheet(val host: PaymentHost, val screen: ActivityController<SignActivity>) {
        fun field(name: String): Any? = PaymentHost::class.java.getDeclaredField(name).apply { isAccessible = true }.get(host)
        /**
         * True once mUserData is non-null; runCatching turns a missing field into false instead of
         * an exception.
         */
        val shown get() = runCatching { field("mUserData") }.getOrNull() != null
        /**
         * A single signature lands in signedResult and a batch in signedOutputs; null means
         * nothing has been signed yet.
         */
        val signed get() = field("signedResult") ?: field("signedOutputs")
    }

    /** Opens the sheet that the sign call started and waits until it shows the sign details. */
    private fun openSheet(): Sheet {
        var intent: android.content.Intent? = null
        // The sign call only records a start intent under Robolectric; the activity is not created
        // until it is built below.
        await("the sign screen") { intent = shadowOf(app).nextStartedActivity; intent != null }
        // Guards against another screen, such as the master password page, having been started
        // instead.
        assertEquals(SignActivity::class.java.name, intent!!.component!!.className)
        // setup drives the activity through create, start and resume, so the sign fragment is
        // attached before the lookup.
        val screen = Robolectric.buildActivity(SignActivity::class.java, intent).setup()
        // The cast fails if the fragment tagged sign is missing or is not a PaymentHost.
        val sheet = Sheet(screen.get().supportFragmentManager.findFragmentByTag("sign") as PaymentHost, screen)
        await("the sign details") { sheet.shown }
        return sheet
    }

    /**
     * Types a PIN on the keypad grid and waits until the server has answered it.
     */
    private fun Sheet.enter(pin: String) {
        val keypad = host.binding.sendContentView.binding.gridContainer.gridView
        // Kept so the wait below can tell a fresh error apart from one left by an earlier PIN.
        val earlierError = field("errorInfo")
        // Maps a digit to its grid position: 1 to 9 go to positions 0 to 8 (for example 5 to 4)
        // and 0 goes to 10.
        for (digit in pin) keypad.performItemClick(null, if (digit == '0') 10 else digit - '1', 0)
        // The identity check (!==) counts a new ErrorInfo object as an answer even when its code
        // equals the earlier one.
        await("the payment") { signed != null || field("errorInfo") !== earlierError }
    }

    /** Closes the sheet, which reports the outcome to the sign call's callback. */
    private fun <T> Sheet.close(result: Result<T>): Result<T> {
        // imageView is the sheet's close control; closing is what hands the outcome to the
        // callback.
        host.binding.imageView.performClick()
        await("the result") { result.done }
        // Closing must also finish SignActivity, not just hide the sheet.
        assertTrue(screen.get().isFinishing)
        // Runs the remaining lifecycle so the next test's openSheet starts from no live sign
        // screen.
        screen.pause().stop().destroy()
        return result
    }

    /**
     * Starts a sign call, opens its sheet, enters each PIN in order and closes the sheet. For
     * example, listOf("111111", PIN) enters a wrong PIN and then the right one on the same sheet.
     */
    private fun <T> sign(pins: List<String> = listOf(PIN), call: (Result<T>) -> Unit): Result<T> {
        val result = Result<T>()
        call(result)
        val sheet = openSheet()
        pins.forEach { sheet.enter(it) }
        // a signature shows the success view until the sheet is closed
        if (sheet.signed != null) assertEquals(View.VISIBLE, sheet.host.binding.successFailedView.visibility)
        return sheet.close(result)
    }

    @Test
    fun personalSignOnTheSheetRecoversToTheWallet() {
        loginWithPaymentPassword("ada@example.com")
        val address = AuthCore.evm.getAddress()!!
        // getAddress returns the EIP-55 checksummed form, which later tests compare against
        // directly.
        assertTrue(Keys.toChecksumAddress(address) == address)

        // a wrong PIN first: the right one's signature reaches the app
        val result = sign<SignOutput>(listOf("111111", PIN)) { AuthCore.evm.personalSign(Numeric.toHexString("Hello".toByteArray()), it) }

        // verifySignature checks a personal_sign signature over the plain text, so the hex
        // encoding passed to personalSign has to be undone by the signer.
        assertTrue(Web3jSignatureVerifier.verifySignature(address, result.output!!.signature!!, "Hello"))
    }

    @Test
    fun typedDataAndTransactionAreSignedByTheWallet() {
        // The typed data below has an EIP712Domain with name and chainId and a single Mail type
        // with one string field.
        loginWithPaymentPassword("bob@example.com")
        val address = AuthCore.evm.getAddress()!!
        val typed = """{"types":{"EIP712Domain":[{"name":"name","type":"string"},{"name":"chainId","type":"uint256"}],
            "Mail":[{"name":"contents","type":"string"}]},"primaryType":"Mail",
            "domain":{"name":"Mail","chainId":1},"message":{"contents":"hi"}}"""

        // A single default PIN signs the typed data.
        val typedResult = sign<SignOutput> { AuthCore.evm.signTypedData(typed, it) }
        // The 65-byte signature is split as r = bytes 0 to 31, s = bytes 32 to 63 and v = byte 64.
        val signature = Numeric.hexStringToByteArray(typedResult.output!!.signature!!)
        // Recovers the signer's public key from the EIP-712 hash of the typed data and the split
        // signature.
        val key = Sign.signedMessageHashToKey(StructuredDataEncoder(typed).hashStructuredData(),
            Sign.SignatureData(signature[64], signature.copyOfRange(0, 32), signature.copyOfRange(32, 64)))
        // Keys.getAddress returns lowercase hex without 0x, so the wallet address is lowercased
        // for the comparison.
        assertEquals(address.lowercase(), "0x" + Keys.getAddress(key))
        // The library's own recovery must agree and returns the checksummed address.
        assertEquals(Keys.toChecksumAddress(address), Web3jSignatureVerifier.recoverAddressFromTypeDataSignature(typedResult.output!!.signature!!, typed))

        // Chain 0x1, from the wallet to the 0x…dEaD address, value 0x10, empty data, nonce 0x0 and
        // gas limit 0x5208 (21000).
        val tx = EIP1559TransactionData("0x1", address, "0x000000000000000000000000000000000000dEaD", "0x10", "0x", "0x0", "0x5208",
            maxPriorityFeePerGas = "0x1", maxFeePerGas = "0x3b9aca00")
        val sent = sign<SignOutput> { AuthCore.evm.sendTransaction(tx, it) }
        // ChainRpc records each raw transaction the chain received; last is the one this send
        // produced.
        val broadcast = ChainRpc.sent.last()
        // For sendTransaction the output's signature holds the transaction hash: the Keccak-256 of
        // the broadcast raw bytes.
        assertEquals(Hash.sha3(broadcast.raw), sent.output!!.signature)
        assertEquals(address.lowercase(), broadcast.from.lowercase())
        // The chain id decoded from the broadcast matches the 0x1 given in the transaction.
        assertEquals(1L, broadcast.chainId)
    }

    /**
     * Builds a base58 transaction with the payer's 32-byte key in the message. The message is
     * preceded by a count byte of 1 and one 64-byte zeroed signature slot.
     */
    private fun solanaTransaction(payer: ByteArray): String {
        val message = byteArrayOf(1, 0, 1, 2) + payer + ByteArray(32) { 7 } + ByteArray(32) { 9 } + byteArrayOf(0)
        // The signature slot sits at bytes 1 to 64 and the message starts at byte 65, the offsets
        // assertSignedBy reads.
        return Base58Utils.encode(byteArrayOf(1) + ByteArray(64) + message)
    }

    /**
     * Checks that the first signature slot (bytes 1 to 64) is a valid Ed25519 signature by the
     * payer over everything from byte 65 on.
     */
    private fun assertSignedBy(payer: ByteArray, transaction: String) {
        val bytes = Base58Utils.decode(transaction)
        val message = bytes.copyOfRange(65, bytes.size)
        assertTrue(Ed25519.verify(bytes, 1, payer, 0, message, 0, message.size))
    }

    @Test
    fun solanaMessageAndTransactionsVerifyAgainstTheWalletKey() {
        // The chain is set before login, so the session is made for Solana; tearDown switches
        // back.
        ParticleNetwork.setChainInfo(ChainInfo.Solana)
        loginWithPaymentPassword("cy@example.com")
        val address = AuthCore.solana.getAddress()!!
        // A Solana address is the base58 of the 32-byte Ed25519 public key, so decoding gives the
        // verification key.
        val publicKey = Base58Utils.decode(address)

        // signMessage takes the message base58-encoded.
        val message = sign<SignOutput> { AuthCore.solana.signMessage(Base58Utils.encode("Hello".toByteArray()), it) }
        // The second argument is an empty secret key; only detached verification is used here.
        val nacl = TweetNaclFast.Signature(publicKey, ByteArray(0))
        // The message signature comes back base64-encoded, unlike transactions, which come back in
        // base58.
        assertTrue(nacl.detached_verify("Hello".toByteArray(), Base64.getDecoder().decode(message.output!!.signature)))

        val signed = sign<SignOutput> { AuthCore.solana.signTransaction(solanaTransaction(publicKey), it) }
        assertSignedBy(publicKey, signed.output!!.signature!!)

        // Both transactions must come back each signed in its own slot.
        val all = sign<SignAllOutput> { AuthCore.solana.signAllTransactions(listOf(solanaTransaction(publicKey), solanaTransaction(publicKey)), it) }
        all.output!!.signatures.forEach { assertSignedBy(publicKey, it) }

        val sent = sign<SignOutput> { AuthCore.solana.signAndSendTransaction(solanaTransaction(publicKey), it) }
        // signAndSendTransaction broadcasts the signed transaction, so its signature is checked on
        // what the chain received.
        assertSignedBy(publicKey, ChainRpc.sent.last().raw)
        // The returned signature is the base58 of bytes 1 to 64 of the broadcast, that is, its
        // first signature slot.
        assertEquals(Base58Utils.encode(Base58Utils.decode(ChainRpc.sent.last().raw).copyOfRange(1, 65)), sent.output!!.signature)
    }

    @Test
    fun wrongPinsLockPaymentsWithACountdown() {
        // The sheet is driven by hand here, since enter has to be called several times and checked
        // between calls.
        loginWithPaymentPassword("dee@example.com")
        val result = Result<SignOutput>()
        AuthCore.evm.personalSign(Numeric.toHexString("Hello".toByteArray()), result)
        val sheet = openSheet()

        // a seventh press after the six is dropped: the server sees one attempt
        sheet.enter("1111111")
        // The code PaymentHost stores after the first wrong PIN.
        assertEquals(50009, (sheet.field("errorInfo") as ErrorInfo).code)
        // Only one of the seven pressed digits' worth of attempts reached the server.
        assertEquals(1, server.auth.users.values.first { it.email == "dee@example.com" }.wrongPins)
        assertEquals(View.VISIBLE, sheet.host.binding.sendContentView.binding.passwordPromptView.visibility)
        assertEquals(View.GONE, sheet.host.binding.sendContentLoadingView.visibility)
        // After a wrong PIN the keypad is cleared and shown again for the next try.
        assertTrue(sheet.host.binding.sendContentView.binding.passwordInput.enteredDigits.isEmpty())
        sheet.enter("222222")
        sheet.enter("333333")
        // The third wrong PIN in a row gives this code and starts a lockout.
        assertEquals(50010, (sheet.field("errorInfo") as ErrorInfo).code)
        // The countdown starts at 30 seconds and is stored on PaymentHost.
        assertEquals(30L, sheet.field("retryDelaySeconds"))
        // While locked, the PIN content view is hidden.
        assertEquals(View.GONE, sheet.host.binding.sendContentView.visibility)
        // Ten seconds of main-looper time take the countdown from 30 to 20, so it ticks on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(20L, sheet.field("retryDelaySeconds"))
        // Closing during the lockout reports the lockout code to the sign call.
        assertEquals(50010, sheet.close(result).error!!.code)
    }

    @Test
    fun facePayEnabledAfterAPinSignsByFaceAndACancelLeavesThePinPad() {
        // The finally below removes the provider under the name AndroidKeyStore, so it must not be
        // left registered for later tests.
        Security.addProvider(DeviceKeyStore())
        try {
            // Robolectric's BiometricManager is made to report that biometrics are available;
            // without this the face-pay option may not be offered.
            Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
            loginWithPaymentPassword("kim@example.com")
            val address = AuthCore.evm.getAddress()!!
            // a PIN, then "Enable face pay" on the success view: the face confirms it, the signature reaches the app
            val first = Result<SignOutput>()
            AuthCore.evm.personalSign(Numeric.toHexString("One".toByteArray()), first)
            var sheet = openSheet()
            sheet.enter(PIN)
            // Enabling face pay from the success view asks for a biometric confirmation before the
            // first signature is delivered.
            sheet.host.binding.successFailedView.binding.btEnableFacePay.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Completes the pending biometric prompt with its crypto object.
            DeviceBiometricPrompt.authenticateWithCrypto()
            await("the first signature") { first.done }
            // Destroyed directly, not through close, since the callback already arrived after the
            // face confirmation.
            sheet.screen.pause().stop().destroy()
            // Face pay is now kept in the local user data, which the second sheet relies on.
            assertTrue(UserSession.getUserData()!!.hasSetFacePay())
            assertTrue(Web3jSignatureVerifier.verifySignature(address, first.output!!.signature!!, "One"))

            val second = Result<SignOutput>()
            AuthCore.evm.personalSign(Numeric.toHexString("Two".toByteArray()), second)
            sheet = openSheet()
            // tvPayMode switches the sheet from the PIN pad to face pay.
            val useFacePay = sheet.host.binding.signSettingView.binding.tvPayMode
            useFacePay.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // A user cancel must neither fail the sign call nor leave the sheet without a way to
            // pay.
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled")
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(second.done)
            // After the cancel the PIN area is shown again.
            assertEquals(View.VISIBLE, sheet.host.binding.sendContentView.binding.passwordArea.visibility)
            useFacePay.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // A second tap opens the prompt again and this time it succeeds, so the signature
            // comes from face pay.
            DeviceBiometricPrompt.authenticateWithCrypto()
            await("the signature by face") { second.done }
            assertTrue(Web3jSignatureVerifier.verifySignature(address, second.output!!.signature!!, "Two"))
            sheet.screen.pause().stop().destroy()
        } finally {
            // Runs even when an assertion fails, so no other test sees this provider.
            Security.removeProvider("AndroidKeyStore")
        }
    }

    @Test
    fun detailsPreviewShowsTheTransactionsRowsAndCopiesTheAddress() {
        loginWithPaymentPassword("lee@example.com")
        val address = AuthCore.evm.getAddress()!!
        // Same transaction shape as before but with data 0xabcd, so the hex data rows have
        // something to show.
        val tx = EIP1559TransactionData("0x1", address, "0x000000000000000000000000000000000000dEaD", "0x10", "0xabcd", "0x0", "0x5208",
            maxPriorityFeePerGas = "0x1", maxFeePerGas = "0x3b9aca00")
        val result = Result<SignOutput>()
        AuthCore.evm.sendTransaction(tx, result)
        val sheet = openSheet()
        // actionButton opens the details preview as a child fragment tagged signDetails.
        sheet.host.binding.sendContentView.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val container = (sheet.host.childFragmentManager.findFragmentByTag("signDetails") as SignDetailsFragment).binding.detailsContainer
        // Only children with a tvStart label are rows; other views in the container are skipped.
        val rows = (0 until container.childCount).map { container.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tvStart) != null }
        // Maps each row's label to its value text; with a duplicate label the later row wins.
        val shown = rows.associate { it.findViewById<TextView>(R.id.tvStart)!!.text.toString() to it.findViewById<TextView>(R.id.tvEnd)!!.text.toString() }
        // Network fee: gas limit 0x5208 = 21000 times 0x3b9aca00 = 10^9 wei gives 2.1×10^13 wei =
        // 0.000021 ETH. Nonce 0x0 shows as #0. The data shows as an abcd row with an empty value,
        // and the Hex data label also has an empty value.
        assertEquals(listOf(AddressFormatter.shortenAddress(address), "0x0000...dead", "#0", "0.000021 ETH", "", ""),
            listOf("From", "To", "Nonce", "Network fee", "Hex data", "abcd").map { shown[it] })
        // Tapping the From row copies the full, unshortened address.
        rows.first().performClick()
        assertEquals(address, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        // The sheet is closed without signing; close only needs the callback to fire.
        sheet.close(result)
    }

    @Test
    fun unparseableTypedDataAndAnotherChainsTransactionFail() {
        // with no session, a JSON-RPC call fails and kills no thread
        var crashed: Throwable? = null
        // Saved so the finally can put it back for the rest of the run.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Records exceptions that escape any thread, so a crash on a background thread is seen
        // here.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashed = e }
        try {
            // Without a session the suspend request must throw IOException to its caller.
            assertTrue(runCatching { runBlocking { AuthCore.evm.request(JsonRpcRequest("eth_chainId")) } }.exceptionOrNull() is IOException)
            // Gives a background failure time to reach the handler before it is checked.
            Thread.sleep(300)
            assertNull(crashed)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }

        loginWithPaymentPassword("eve@example.com")
        // Input that is not typed data fails with this code instead of producing a signature.
        val typed = sign<SignOutput> { AuthCore.evm.signTypedData("{not typed data", it) }
        assertEquals(20001, typed.error!!.code)

        val address = AuthCore.evm.getAddress()!!
        // Chain id 0x38 differs from the current Ethereum chain 0x1, so the send is refused before
        // broadcast.
        val tx = EIP1559TransactionData("0x38", address, address, "0x0", "0x", "0x0", "0x5208", maxPriorityFeePerGas = "0x1", maxFeePerGas = "0x2")
        val sent = sign<SignOutput> { AuthCore.evm.sendTransaction(tx, it) }
        assertEquals(20001, sent.error!!.code)
        assertTrue(sent.error!!.message!!.contains("does not match the current chain"))

        // a transaction that needs a second signer is refused by the chain: the failed view shows why
        ParticleNetwork.setChainInfo(ChainInfo.Solana)
        // The chain was switched to Solana above, so this is the Solana wallet's key.
        val payer = Base58Utils.decode(AuthCore.solana.getAddress()!!)
        // This message names three accounts after the payer and carries a header led by 2.
        val message = byteArrayOf(2, 0, 1, 3) + payer + ByteArray(32) { 5 } + ByteArray(32) { 9 } + ByteArray(32) { 7 } + byteArrayOf(0)
        val result = Result<SignOutput>()
        // Two zeroed 64-byte signature slots (1 + 128 bytes) precede the message; only the wallet
        // can fill one of them.
        AuthCore.solana.signAndSendTransaction(Base58Utils.encode(byteArrayOf(2) + ByteArray(128) + message), result)
        val sheet = openSheet()
        sheet.enter(PIN)
        // The chain's refusal is shown on the failed view after the PIN, with the loading view
        // gone.
        assertEquals(View.VISIBLE, sheet.host.binding.successFailedView.visibility)
        assertEquals(View.GONE, sheet.host.binding.sendContentLoadingView.visibility)
        assertTrue(sheet.host.binding.successFailedView.binding.tvResult.text.contains("signature 1 does not verify"))
        // Closing reports the chain's error code to the callback.
        assertEquals(-32602, sheet.close(result).error!!.code)
    }

    /**
     * Builds MasterPwdActivity from the next started intent; which dialog it shows is read from
     * its fragment tags by the callers.
     */
    private fun openMasterPwdPage(): MasterPwdActivity {
        var intent: android.content.Intent? = null
        await("the master password page") { intent = shadowOf(app).nextStartedActivity; intent != null }
        return Robolectric.buildActivity(MasterPwdActivity::class.java, intent).setup().get()
    }

    /**
     * Signs Hi on a sheet and checks it against the current EVM address, that is, whether the
     * wallet key still works.
     */
    private fun personalSignVerifies(): Boolean {
        val result = sign<SignOutput> { AuthCore.evm.personalSign(Numeric.toHexString("Hi".toByteArray()), it) }
        return Web3jSignatureVerifier.verifySignature(AuthCore.evm.getAddress()!!, result.output!!.signature!!, "Hi")
    }

    @Test
    fun masterPasswordKeepsTheKeysAndRestoresThemAtTheNextLogin() {
        loginWithPaymentPassword("fay@example.com")
        val user = server.auth.users.values.first { it.email == "fay@example.com" }
        val set = Result<Unit>()
        // Starts the set flow, which opens the master password page with the setPwd dialog.
        AuthCore.setMasterPassword(set)
        val dialog = openMasterPwdPage().supportFragmentManager.findFragmentByTag("setPwd") as MasterPasswordDialog
        dialog.binding.etPwd1.setText("secret-1")
        dialog.binding.etPwd2.setText("secret-2")
        dialog.binding.btnConfirm.performClick()
        // Mismatched entries are refused in the dialog itself.
        assertEquals("Passwords do not match", dialog.binding.tvPwdNotMatch.text.toString())
        dialog.binding.etPwd2.setText("secret-1")
        dialog.binding.btnConfirm.performClick()
        // btnBack shows once the server has accepted the password.
        await("the master password") { dialog.binding.btnBack.visibility == View.VISIBLE }
        assertTrue(user.hasSetMasterPassword)
        // Three seconds of main-looper time pass before the callback is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        await("the callback") { set.done }
        // Every wallet record on the server now has encrypted_type 2.
        assertTrue(set.error == null && user.wallets.all { it["encrypted_type"] == 2 })
        // The key must still sign after being re-encrypted.
        assertTrue(personalSignVerifies())
        // set already: reported so, with no page that would replace it
        val again = Result<Unit>()
        AuthCore.setMasterPassword(again)
        await("the answer") { again.done }
        // Already set: success is reported and no page is started.
        assertTrue(again.error == null && shadowOf(app).nextStartedActivity == null)

        assertFalse(runBlocking { AuthCore.changeMasterPassword("wrong-1", "secret-3") })
        // The current password is now secret-3; secret-1 no longer works.
        assertTrue(runBlocking { AuthCore.changeMasterPassword("secret-1", "secret-3") })

        // another device: the login asks for the master password before it completes
        UserSession.clear2()
        val sent = Result<Unit>()
        // A fresh email-code login as on another device.
        AuthCore.sendCode(CodeReq(email = "fay@example.com"), sent)
        await("the code") { sent.done }
        val login = Result<UserInfo>()
        AuthCore.connect(LoginReq(email = "fay@example.com", code = server.auth.codes["fay@example.com"]!!), login)
        // With a master password set, connect opens the recoverPwd page instead of completing.
        val page = openMasterPwdPage().supportFragmentManager.findFragmentByTag("recoverPwd") as Controller
        page.binding.etPwd.setText("secret-1")
        page.binding.btnRestore.performClick()
        // errorInfo is set once the server has checked the entry.
        await("the check") { page.errorInfo != null }
        // secret-1 was replaced by secret-3 above, so it is refused.
        assertEquals("Wrong password", page.binding.errorText.text.toString())
        page.binding.etPwd.setText("secret-3")
        page.binding.btnRestore.performClick()
        // The right password completes the pending connect.
        await("the login") { login.done }
        assertTrue(login.error == null)
        assertTrue(personalSignVerifies())
    }

    @Test
    fun changingTheMasterPasswordRefusesAWrongCurrentOne() {
        login("gil@example.com")
        // Sets the master password through the suspend call, so no page is involved.
        assertTrue(runBlocking { AuthCore.setMasterPassword("secret-1") })
        // The callback form opens the page with the changePwd fragment first.
        AuthCore.changeMasterPassword(Result<Unit>())
        val activity = openMasterPwdPage()
        val page = activity.supportFragmentManager.findFragmentByTag("changePwd") as Controller
        page.binding.etPwd.setText("wrong-1")
        page.binding.btnRestore.performClick()
        await("the check") { page.errorInfo != null }
        // A wrong current password must not lead on to the new password dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("setPwd"))
        page.binding.etPwd.setText("secret-1")
        page.binding.btnRestore.performClick()
        // The correct current password opens setPwd for the new one.
        await("the new password's dialog") { activity.supportFragmentManager.findFragmentByTag("setPwd") != null }
    }

    @Test
    fun walletKeyUnderTheDataKeyIsFetchedFromKmsAfterALogout() {
        loginWithPaymentPassword("ivy@example.com")
        // another device: no data key kept here and no KMS client yet
        UserSession.clear2()
        // Cleared so the next login has to create a KMS client itself.
        ParticleMasterPwdHelper.kmsClient = null
        login("ivy@example.com")
        // The wallet key must still sign after being fetched this way.
        assertTrue(personalSignVerifies())
    }

    /**
     * One object for the connect, sign, disconnect and request callbacks; each sets only its own
     * volatile field, so waits check the field they expect.
     */
    private class Connected : ConnectCallback, SignCallback, DisconnectCallback, RequestCallback {
        @Volatile var account: Account? = null
        @Volatile var signed: String? = null
        @Volatile var answered: String? = null
        @Volatile var disconnected = false
        @Volatile var error: ConnectError? = null
        override fun onConnected(account: Account) { this.account = account }
        override fun onSigned(signature: String) { signed = signature }
        override fun onDisconnected() { disconnected = true }
        override fun onRequestCallback(result: String) { answered = result }
        override fun onError(error: ConnectError) { this.error = error }
    }

    @Test
    fun authCoreAdapterConnectsSignsInAndVerifies() {
        // what ParticleConnect.init does for its adapters (it keeps the first set for the process, ParticleConnectTest's)
        ConnectManager.init(app, ChainInfo.Ethereum, Chain(1, ChainType.EVM))
        // A new adapter; it shares the AuthCore session, as the address check below shows.
        val adapter = AuthCoreAdapter()
        val got = Connected()
        // the second connect sees the payment password set on the account page after the first
        repeat(2) {
            val sent = Result<Unit>()
            adapter.sendCode(CodeReq(email = "gus@example.com"), sent)
            await("the code") { sent.done }
            // Cleared before each connect so the wait below only ends on this round's account.
            got.account = null
            adapter.connect(ConnectConfigEmail("gus@example.com", server.auth.codes["gus@example.com"]!!), got)
            await("the connect") { got.account != null || got.error != null }
            // Set on the server after each round; only the second connect sees it.
            server.auth.users.values.first { it.email == "gus@example.com" }.setPaymentPassword(PIN)
        }
        val address = got.account!!.publicAddress
        assertEquals(AuthCore.evm.getAddress(), address)
        // The adapter reports itself connected for that address.
        assertTrue(adapter.connected(address))

        // An EIP-4361 sign-in message for the wallet address.
        val message = Eip4361Message.createWithRequiredParameter("game.example", "https://game.example/login", address)
        // adapter.login signs through the same PIN sheet.
        adapter.login(address, message, got)
        val sheet = openSheet()
        sheet.enter(PIN)
        // Closes the sheet directly, since close expects a Result and this call reports to got.
        sheet.host.binding.imageView.performClick()
        await("the signature") { got.signed != null || got.error != null }
        assertTrue(adapter.verify(address, got.signed!!, message.toString()))
        // Any change to the message must fail verification.
        assertFalse(adapter.verify(address, got.signed!!, message.toString() + "!"))

        // a method the chain answers with an error reaches the callback
        adapter.request(address, "eth_getBalance", listOf(address, "latest"), got)
        await("the request's error") { got.error != null || got.answered != null }
        // The error code the request reports to onError.
        assertEquals(10000, got.error!!.code)

        adapter.disconnect(address, got)
        await("the disconnect") { got.disconnected }
        // After the disconnect the adapter no longer lists the address as connected.
        assertFalse(adapter.connected(address))
    }

    @Test
    fun smartAccountSendIsSignedByTheWalletOnTheSheet() {
        loginWithPaymentPassword("hal@example.com")
        // A second server on the aa.host port, stopped in the finally.
        val aaServer = StandInServer(URI(System.getProperty("aa.host")).port)
        // initAAMode takes a map from chain id to a key; chain 1 is the current Ethereum chain.
        with(ParticleNetworkAA) { ParticleNetwork.initAAMode(mapOf(1L to "biconomy-key")) }
        ParticleNetwork.getAAService().enableAAMode()
        try {
            val owner = AuthCore.evm.getAddress()!!
            // getSmartAccount is an extension in AuthCore's scope, hence the with.
            val smart = runBlocking { with(AuthCore) { ParticleNetwork.getSmartAccount() } }!!
            // The smart account is owned by the wallet's EOA and is not deployed yet.
            assertEquals(owner, smart.eoaAddress)
            assertFalse(smart.isDeployed)
            // The adapter path must derive the same smart account address for the same owner.
            val accounts = runBlocking { AdapterAccount(AuthCoreAdapter(), listOf(Account(owner, "AuthCore", ""))).getSmartAccounts() }
            assertEquals(listOf(smart.smartAccountAddress), accounts.map { it.smartAccountAddress })

            // TxData from owner to 0x…dEaD with value 0x1, serialized for sendTransaction.
            val tx = TxData(null, null, null, owner, "0x000000000000000000000000000000000000dEaD", "0x1", "0x", "0x1").serialize()
            // FeeModeNative pays the fee in the chain's native token.
            val sent = sign<SignOutput> { AuthCore.evm.sendTransaction(tx, it, FeeModeNative()) }
            // A 0x-prefixed 32-byte lowercase hash is returned.
            assertTrue(sent.output!!.signature!!.matches(Regex("0x[0-9a-f]{64}")))
            // The send has deployed the smart account.
            assertTrue(runBlocking { ParticleNetwork.getAAService().isDeploy(owner)!! })
        } finally {
            // Disables AA mode even on failure, so other tests sign with the plain wallet.
            ParticleNetwork.getAAService().disableAAMode()
            aaServer.stop()
        }
    }

    companion object {
        /**
         * The payment password every helper sets and enters unless a test passes another.
         */
        const val PIN = "123456"
    }
}
