/*
 * Runs the ConnectKit login sheet under Robolectric against real adapters, local servers and a
 * wallet object. connect starts ConnectKitLoginActivity; the test builds that activity, then
 * drives the sheet's child fragments by tapping views and laying out lists. Wallet replies come
 * back through RedirectActivity, email and social logins go to a local auth server, and
 * WalletConnect pairs through a relay started once for the class. Each test resets both SDK init
 * flags and swaps its own adapter list into ParticleConnect, restoring the old one after. It also
 * clears any logged-in user and the recent-wallet preference, since both outlive a test's
 * application.
 */
package com.zendetor.connectkit

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import auth.core.adapter.AuthCoreAdapter
import com.alvalix.common.ConnectKitCallback
import com.alvalix.common.controller.RedirectActivity
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.vellenor.adapter.PhantomConnectAdapter
import com.wallet.connect.adapter.MetaMaskConnectAdapter
import com.wallet.connect.adapter.RainbowConnectAdapter
import com.wallet.connect.adapter.WalletConnectAdapter
import com.zendetor.auth.AuthCore
import com.zendetor.auth.controller.AuthCoreWebActivity
import com.zendetor.base.Env
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.DAppMetadata
import com.zendetor.base.model.SecurityAccountConfig
import com.zendetor.connect.ParticleConnect
import com.zendetor.connectkit.ui.login.ConnectKitLoginActivity
import com.zendetor.connectkit.ui.login.ConnectKitLoginFragment
import com.zendetor.connectkit.ui.login.dialog.CkLoginStatusFragment
import com.zendetor.connectkit.ui.login.dialog.CkWalletConnectListFragment
import com.zendetor.connectkit.ui.login.dialog.WalletConnectTabFragment
import com.zendetor.connectkit.ui.login.dialog.CkConfirmVerificationCodeFragment
import com.zendetor.connectkit.ui.login.dialog.CkSocialListFragment
import com.zendetor.connectkit.ui.login.view.CkEmailLoginFragment
import com.zendetor.connectkit.ui.login.view.CkEmailPhoneLoginFragment
import com.zendetor.connectkit.ui.login.view.CkPhoneLoginFragment
import com.zendetor.connectkit.ui.login.view.CkORFragment
import com.zendetor.connectkit.ui.login.view.CkSocialLoginFragment
import com.zendetor.connectkit.ui.login.view.CkWalletConnectFragment
import com.zendetor.connectkit.utils.setRecentWalletConnected
import com.zendetor.support.PreferenceStore
import com.zendetor.support.UserSession
import network.particle.chains.ChainInfo
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Browser
import standin.StandInServer
import standin.phantom.PhantomWallet
import standin.walletconnect.RelayServer
import standin.walletconnect.WalletConnectWallet
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ParticleConnectKitTest {
    /**
     * This is a getter, not a stored value, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** What the calling app was told. */
    private class Got : ConnectKitCallback {
        // Holds only the latest values; onError leaves an earlier account in place.
        var walletName: String? = null
        var account: Account? = null
        var error: ConnectError? = null
        override fun onConnected(walletName: String, account: Account) { this.walletName = walletName; this.account = account }
        override fun onError(error: ConnectError) { this.error = error }
    }

    companion object {
        /**
         * Shared by all tests in the class; its port comes from the walletconnect.relay property.
         */
        private lateinit var relay: RelayServer

        @BeforeClass @JvmStatic
        fun startRelay() { relay = RelayServer(URI(System.getProperty("walletconnect.relay")).port) }

        @AfterClass @JvmStatic
        fun stopRelay() = relay.stop()
    }

    // ParticleConnect makes its adapters once a process, on first use: these tests give their own
    // and hand back what was there
    private val adapters = ParticleConnect::class.java.getDeclaredField("adapters\$delegate").apply { isAccessible = true }.get(null)
    /**
     * _value is the lazy holder's field that keeps the made list. Reading it saves what was there;
     * writing it replaces the adapters without running their factory.
     */
    private val adaptersValue = adapters.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    private var adaptersBefore: Any? = null
    /**
     * JUnit makes a new instance per test, so each test gets a fresh Got.
     */
    private val got = Got()
    // what the sheet offers unless told otherwise (it keeps the last config it was given)
    private val everything = ConnectKitConfig(ConnectOption.values().toList(), AdditionalLayoutOptions(false, false, false, false),
        EnableSocialProvider.values().toList(), EnableWallet.values().map { EnableWalletProvider(it) })

    @Before
    fun setUp() {
        // each test has its own application: the SDK starts again on it
        ParticleNetwork::class.java.getDeclaredField("isSdkInitialized").apply { isAccessible = true }.setBoolean(ParticleNetwork, false)
        // Same as in ParticleConnectTest: the next init is treated as the first.
        ParticleConnect::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }.setBoolean(ParticleConnect, false)
        val mine = listOf(AuthCoreAdapter(), MetaMaskConnectAdapter(), RainbowConnectAdapter(), PhantomConnectAdapter(), WalletConnectAdapter())
        adaptersBefore = adaptersValue.get(adapters)
        // Set before init, so the lazy value and the factory passed to init both give this same
        // list.
        adaptersValue.set(adapters, mine)
        ParticleConnect.init(app, Env.DEV, ChainInfo.Ethereum, DAppMetadata("wc-project", "Game", "", "https://game.example", "a game")) { mine }
        ParticleNetwork.securityAccountConfig = SecurityAccountConfig()
        // A user left logged in by an earlier test is cleared, so the email and social logins
        // start fresh.
        if (AuthCore.isConnected()) UserSession.clear2()
        // no recent login yet (the preference store outlives a test's application)
        setRecentWalletConnected("")
    }

    @After
    fun tearDown() {
        adaptersValue.set(adapters, adaptersBefore)
        ParticleNetwork.setChainInfo(ChainInfo.Ethereum)
    }

    /**
     * Runs every main-looper task already due, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A tap, a second after the last: the sheet drops taps that come quicker. */
    private fun tap(view: View) {
        // The clock moves before the click, so taps in a row are a second apart. idle then runs
        // whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /**
     * Waits up to 10 s of real time. Each round runs due main-looper tasks, then sleeps 20 ms, so
     * results from background work get posted and run. On timeout it fails with the given name.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            idle()
            Thread.sleep(20)
        }
    }

    /** The caller's part: connect; the sheet's activity starts and shows the sheet. */
    private fun openSheet(config: ConnectKitConfig = everything): ConnectKitLoginActivity {
        // connect only starts the activity. The test reads that start, checks its class, and
        // builds and sets it up from the same intent, so the sheet shows only after setup and
        // idle.
        ParticleConnectKit.connect(config, got)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ConnectKitLoginActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ConnectKitLoginActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * The sheet is the fragment added under the tag "login".
     */
    private fun ConnectKitLoginActivity.sheet() = supportFragmentManager.findFragmentByTag("login") as ConnectKitLoginFragment

    /**
     * Finds exactly one child fragment of type F, with the given tag if one is passed. Zero or
     * several matches throw an AssertionError listing the children.
     */
    private inline fun <reified F : Fragment> Fragment.child(tag: String? = null): F =
        childFragmentManager.fragments.filterIsInstance<F>().singleOrNull { tag == null || it.tag == tag }
            ?: throw AssertionError("no ${F::class.simpleName} in " + childFragmentManager.fragments)

    /** The list's rows, laid out. */
    private fun RecyclerView.rows(): List<View> {
        // A RecyclerView creates rows only when laid out. It is measured exactly 1080 px wide and
        // at most 4000 px tall, so rows below that height would not exist.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun RecyclerView.tapRow(text: String) = tap(rows().single { it.texts().contains(text) })

    /**
     * Empty TextViews are dropped, so parts with no text don't show up in the lists.
     */
    private fun RecyclerView.rowTexts() = rows().map { it.texts().filter { t -> t.isNotEmpty() } }

    /**
     * Collects texts depth first, in child order; views that are not text views or groups add
     * nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aWalletConnectsFromTheSheetAfterARetryAndIsRememberedAsLastUsed() {
        val activity = openSheet()
        val sheet = activity.sheet()
        // email and phone with social after them, OR, the wallets
        assertEquals(listOf(CkEmailPhoneLoginFragment::class, CkSocialLoginFragment::class, CkORFragment::class, CkWalletConnectFragment::class),
            sheet.childFragmentManager.fragments.map { it::class })
        val wallets = sheet.child<CkWalletConnectFragment>()
        // The compact list shows three wallet apps, and "View all wallets" opens the rest.
        assertEquals(listOf(listOf("MetaMask"), listOf("Rainbow"), listOf("Phantom")), wallets.binding.recyclerView.rowTexts())
        assertEquals("View all wallets", wallets.binding.tvOpt.text.toString())

        val phantom = PhantomWallet()
        // The first reply is a decline. The status screen then shows the request cancelled with a
        // refresh icon, and the caller is not told of an error. Tapping the icon retries.
        phantom.decline = 4001 to "User rejected the request."
        wallets.binding.recyclerView.tapRow("Phantom")
        val status = wallets.child<CkLoginStatusFragment>("login")
        fun answerPhantom() {
            // The clock moves 300 ms, so posted work up to then runs before the started link is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val link = shadowOf(app).nextStartedActivity.data!!
            assertEquals("phantom.app", link.host)
            Robolectric.buildActivity(RedirectActivity::class.java, Intent(Intent.ACTION_VIEW, phantom.answer(link))).create()
            idle()
        }
        answerPhantom()
        assertEquals("Request cancelled", status.binding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, status.binding.ivRefresh.visibility)
        assertNull(got.error)

        tap(status.binding.flIcon)
        answerPhantom()
        assertEquals("Phantom", got.walletName)
        assertEquals(phantom.address, got.account!!.publicAddress)
        assertTrue(activity.isFinishing)
        // On success the wallet name is stored under recentWalletConnected, which setUp clears.
        // The next sheet reads it to put that wallet first with a "Last used" label.
        assertEquals("Phantom", PreferenceStore.getInstance().getString("recentWalletConnected", ""))

        // the next sheet puts it first, marked
        val next = openSheet().sheet().child<CkWalletConnectFragment>()
        assertEquals(listOf("Phantom", "Last used"), next.binding.recyclerView.rowTexts().first())
    }

    @Test
    fun theSheetsEmailPhoneAndSocialScreensOpenAndAnEmailCodeLogsIn() {
        // Listens on the port of auth.host and records the codes it sends and the users it
        // creates.
        val server = StandInServer(URI(System.getProperty("auth.host")).port)
        try {
            // The logo is a data URI of a PNG from the resources; await polls until it is decoded
            // into the image view.
            val logo = "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(
                app.resources.openRawResource(R.drawable.ck_fav_empty).readBytes())
            val sheet = openSheet(everything.copy(logo = logo)).sheet()
            await("the logo") { sheet.binding.ivLogo.drawable != null }

            // email first, a switch to phone, whose country comes from the picker
            val emailPhone = sheet.child<CkEmailPhoneLoginFragment>()
            assertEquals("Prefer phone?", emailPhone.binding.tvTips.text.toString())
            // tvUseLoginType switches the same fragment between its email and phone children; a
            // later tap switches back to email.
            tap(emailPhone.binding.tvUseLoginType)
            val phone = emailPhone.child<CkPhoneLoginFragment>()
            tap(phone.binding.tvCountry)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The picker is a RecyclerView inside a popup. Choosing a row closes it and puts the
            // country's label and dialing code on tvCountry.
            val picker = phone.popupWindow!!.contentView as RecyclerView
            assertTrue(phone.popupWindow!!.isShowing)
            picker.tapRow("Albania")
            assertEquals("\uD83C\uDDE6\uD83C\uDDF1 +355", phone.binding.tvCountry.text.toString())
            assertFalse(phone.popupWindow!!.isShowing)

            // nine providers: four in the grid with "more", which lists them all
            val social = sheet.child<CkSocialLoginFragment>()
            // The five grid items are four providers and "more". Row 0 is "more", which opens the
            // list of all nine in order.
            assertEquals(5, social.binding.recyclerView.adapter!!.itemCount)
            tap(social.binding.recyclerView.rows()[0])
            val list = social.child<CkSocialListFragment>()
            assertEquals(listOf("Google", "Facebook", "Apple", "Twitter", "Discord", "Github", "Twitch", "Microsoft", "Linkedin"),
                list.binding.recyclerView.rowTexts().map { it.single() })

            // the code sent to the email logs in on the code screen
            tap(emailPhone.binding.tvUseLoginType)
            val email = emailPhone.child<CkEmailLoginFragment>()
            email.binding.etEmail.setText("player@game.example")
            tap(email.binding.ivContinue)
            await("the code screen") { email.childFragmentManager.findFragmentByTag("CkConfirmVerificationCodeFragment") != null }
            val first = email.child<CkConfirmVerificationCodeFragment>()
            // made again as a restore makes it (the class, then the arguments it was given)
            val codeScreen = CkConfirmVerificationCodeFragment().apply { arguments = first.arguments }
            // The first dialog is dismissed and the rebuilt one is shown under another tag. Only
            // its arguments carry the email, so the tvAccount check shows the screen restores from
            // them.
            first.dismissAllowingStateLoss()
            codeScreen.show(email.childFragmentManager, "again")
            idle()
            assertEquals("player@game.example", codeScreen.binding.tvAccount.text.toString())
            // The server keeps the code it sent to each address. Entering that code and confirming
            // logs in, reports AuthCore and matches the server's single user.
            codeScreen.binding.etCode.setText(server.auth.codes["player@game.example"])
            tap(codeScreen.binding.tvConfirm)
            await("the login") { got.account != null }
            assertEquals("AuthCore", got.walletName)
            assertEquals(AuthCore.getUserInfo()!!.uuid, server.auth.users.values.single().uuid)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSocialLoginConnectsThroughTheAuthCoreAdapter() {
        val server = StandInServer(URI(System.getProperty("auth.host")).port)
        try {
            val social = openSheet().sheet().child<CkSocialLoginFragment>()
            // the grid: "more" first, then the providers in their order
            tap(social.binding.recyclerView.rows()[1])
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            var started: Intent? = null
            // The login page starts from posted work, so the loop takes the first start it sees.
            await("the login page") { started = shadowOf(app).nextStartedActivity; started != null }
            val web = Robolectric.buildActivity(AuthCoreWebActivity::class.java, started).setup()
            // The web activity may open the page for result or directly, so either intent is
            // taken. The string Browser.open returns for that URL goes back to the activity as a
            // new ACTION_VIEW intent, which completes the login.
            val browser = shadowOf(web.get()).nextStartedActivityForResult?.intent ?: shadowOf(web.get()).nextStartedActivity
            web.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(Browser.open(browser.data.toString()))))
            await("the login") { got.account != null }
            assertEquals("AuthCore", got.walletName)
            assertEquals("GOOGLE", PreferenceStore.getInstance().getString("recentSocialConnected", ""))
        } finally {
            server.stop()
        }
    }

    @Test
    fun theWalletConnectTabShowsAQrCodeThatAWalletConnectsBy() {
        val wallets = openSheet().sheet().child<CkWalletConnectFragment>()
        // mcvOpt opens the full wallet list, where the "Wallet Connect" row shows a tab with a QR
        // code.
        tap(wallets.binding.mcvOpt)
        val list = wallets.child<CkWalletConnectListFragment>()
        list.binding.recyclerView.tapRow("Wallet Connect")
        val tab = list.child<WalletConnectTabFragment>()
        await("the QR code") { tab.binding.ivQr.drawable != null }
        val bitmap = (tab.binding.ivQr.drawable as BitmapDrawable).bitmap
        // The bitmap's pixels are read as a pure barcode with zxing; the decoded text must be a
        // pairing URI starting with "wc:".
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val uri = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertTrue(uri, uri.startsWith("wc:"))

        // A wallet client on the relay opens that URI. The connection completes the caller's
        // callback with WalletConnect and the wallet's address.
        val wallet = WalletConnectWallet(relay.url)
        wallet.open(Uri.parse(uri))
        await("the connection") { got.account != null }
        assertEquals("WalletConnect", got.walletName)
        assertEquals(wallet.address, got.account!!.publicAddress)
    }

    @Test
    fun aWalletAppThatIsNotInstalledOpensItsStorePage() {
        val activity = openSheet()
        val wallets = activity.sheet().child<CkWalletConnectFragment>()
        // No wallet app is installed under Robolectric, so the tap opens the market page for its
        // package and adds no status dialog.
        wallets.binding.recyclerView.tapRow("MetaMask")
        assertEquals(Uri.parse("market://details?id=io.metamask"), shadowOf(activity).nextStartedActivity.data)
        assertTrue(wallets.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun closingTheSheetTellsTheCallerItWasCancelled() {
        // social listed before phone, email and phone split: social above phone, OR, the wallets
        val activity = openSheet(everything.copy(
            connectOptions = listOf(ConnectOption.SOCIAL, ConnectOption.PHONE, ConnectOption.WALLET),
            additionalLayoutOptions = AdditionalLayoutOptions(false, false, true, false)))
        assertEquals(listOf(CkSocialLoginFragment::class, CkPhoneLoginFragment::class, CkORFragment::class, CkWalletConnectFragment::class),
            activity.sheet().childFragmentManager.fragments.map { it::class })
        // Dismissing the sheet reports a ConnectError.Custom with the cancel message and no
        // account, and finishes the activity.
        activity.sheet().dismiss()
        idle()
        assertEquals(ConnectError.Custom(4001, "User cancelled"), got.error)
        assertNull(got.account)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun socialWithoutEmailOrPhoneIsShownWhenEmailAndPhoneAreSplit() {
        // With email and phone split and only the social and wallet options, social still shows,
        // above OR and the wallets.
        val activity = openSheet(everything.copy(connectOptions = listOf(ConnectOption.SOCIAL, ConnectOption.WALLET),
            additionalLayoutOptions = AdditionalLayoutOptions(false, false, true, false)))
        assertEquals(listOf(CkSocialLoginFragment::class, CkORFragment::class, CkWalletConnectFragment::class),
            activity.sheet().childFragmentManager.fragments.map { it::class })
    }
}
