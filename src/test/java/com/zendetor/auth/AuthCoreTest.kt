/*
 * Tests the AuthCore login and session API under Robolectric, against a local auth server
 * recreated for each test on the port of the auth.host system property. setUp re-initialises
 * ParticleNetwork on Ethereum with a default SecurityAccountConfig, clears any connected session
 * and drops connect listeners, so tests do not see each other's state. Each AuthCore call gets a
 * Result recorder, and await pumps the main looper until its done flag is set. Screens the SDK
 * opens are taken from the started-activity queue and built with Robolectric, so the test can
 * type, click and feed results back into them.
 */
package com.zendetor.auth

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.decode.SvgDecoder
import coil.transition.CrossfadeTransition
import com.zendetor.auth.controller.AuthCoreWebActivity
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.MasterPwdType
import com.zendetor.auth.data.SyncUserInfoStatus
import com.zendetor.auth.data.req.LoginReq
import com.zendetor.auth.ui.account.AccountActivity
import com.zendetor.auth.ui.account.CloudflareActivity
import com.zendetor.auth.ui.login.AuthCoreLoginActivity
import com.zendetor.base.Env
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.WebOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.model.CodeReq
import com.zendetor.base.model.LoginPrompt
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.Result1Callback
import com.zendetor.base.model.ResultCallback
import com.zendetor.base.model.SecurityAccountConfig
import com.zendetor.base.model.SecurityAccountConfigPromptSetting
import com.zendetor.base.model.SocialLoginType
import com.zendetor.base.model.UserInfo
import com.zendetor.mpc.data.ServerException
import com.zendetor.support.ConnectListener
import com.zendetor.support.ImageItemBinding
import com.zendetor.support.ParticleMasterPwdHelper
import com.zendetor.support.R
import com.zendetor.support.UserSession
import java.net.URI
import java.time.Duration
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import network.particle.chains.ChainInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Browser
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AuthCoreTest {
    /**
     * Replaced in each setUp and stopped in tearDown. Tests read server.auth for the codes it
     * sent, its users and its live tokens.
     */
    private lateinit var server: StandInServer
    /**
     * A getter rather than a stored value, so each read returns the application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * One recorder fits every AuthCore call because it implements all four callback interfaces.
     * The no-argument success and failure set only done, leaving output and error null.
     */
    private class Result<T> : AuthCoreServiceCallback<T>, WebServiceCallback<T>, Result1Callback, ResultCallback {
        // Volatile because callbacks may write from other threads while await reads on the test
        // thread. done is written last in each setter, so a reader that sees it also sees the
        // value.
        @Volatile var output: T? = null
        @Volatile var error: ErrorInfo? = null
        @Volatile var done = false

        override fun success(output: T) { this.output = output; done = true }
        override fun failure(error: ErrorInfo) { this.error = error; done = true }
        override fun success() { done = true }
        override fun failure() { done = true }
    }

    @Before
    fun setUp() {
        // A fresh server per test, so codes, users and tokens start empty.
        server = StandInServer(URI(System.getProperty("auth.host")).port)
        // each test has its own application: the SDK starts again on it
        ParticleNetwork::class.java.getDeclaredField("isSdkInitialized").apply { isAccessible = true }.setBoolean(ParticleNetwork, false)
        ParticleNetwork.init(app, Env.DEV, ChainInfo.Ethereum)
        // Tests that need another master-password prompt setting replace this default themselves
        // before logging in.
        ParticleNetwork.securityAccountConfig = SecurityAccountConfig()
        // Only a connected session is cleared, so a login from an earlier test does not carry into
        // this one.
        if (AuthCore.isConnected()) UserSession.clear2()
        // Without this, listeners added by earlier tests would still receive this test's connect
        // and error events.
        AuthCore.removeAllConnectListeners()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The condition is checked before each looper pump, so one that is already true returns
     * without idling. Otherwise it idles, sleeps 20 ms and throws IllegalStateException with the
     * label once ten seconds have passed.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun nextStarted(): Intent {
        var intent: Intent? = null
        // Each started activity is taken off the queue, so the next call sees the one after it.
        await("an activity") { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    /**
     * Logs in without the UI: it requests a code, reads the code the server stored for the address
     * and connects with it. The !! fails the test if no code was kept or the login ended in
     * failure.
     */
    private fun loginByEmail(email: String): UserInfo {
        val sent = Result<Unit>()
        AuthCore.sendCode(CodeReq(email = email), sent)
        await("the code") { sent.done }
        val login = Result<UserInfo>()
        AuthCore.connect(LoginReq(email = email, code = server.auth.codes[email]!!), login)
        await("the login") { login.done }
        return login.output!!
    }

    /**
     * The header is {}, the signature part is the fixed text sig, and both other parts are
     * base64url without padding. exp is now in seconds plus expiresIn: 600 gives ten minutes
     * ahead, while -60 gives a token that expired a minute ago.
     */
    private fun jwt(subject: String, expiresIn: Long): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val payload = """{"sub":"$subject","exp":${System.currentTimeMillis() / 1000 + expiresIn}}"""
        return enc.encodeToString("{}".toByteArray()) + "." + enc.encodeToString(payload.toByteArray()) + ".sig"
    }

    @Test
    fun initBuildsTheSharedImageLoader() {
        AuthCore.isConnected()
        // The shared loader must already exist after setUp's init and a call into AuthCore. It
        // must decode SVG, crossfade over 100 ms and have both a memory and a disk cache.
        val loader = ParticleMasterPwdHelper.imageLoader!!
        assertTrue(loader.components.decoderFactories.any { it is SvgDecoder.Factory })
        assertEquals(100, (loader.defaults.transitionFactory as CrossfadeTransition.Factory).durationMillis)
        assertTrue(loader.memoryCache != null && loader.diskCache != null)
        // Runs anything still posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun emailCodeLoginThroughTheLoginSheet() {
        val result = Result<UserInfo>()
        // An EMAIL login with no code starts the login screen; the test builds that activity from
        // the started intent.
        AuthCore.connect(LoginType.EMAIL, loginCallback = result)
        val page = Robolectric.buildActivity(AuthCoreLoginActivity::class.java, nextStarted()).setup().get()
        // A second of looper time lets the sheet fragment tagged login attach and lay out before
        // its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = page.supportFragmentManager.findFragmentByTag("login")!!.requireView()
        // the other ways to log in: each row's icon is bound through its data binding (IconBindingImpl)
        val otherWay = sheet.findViewById<RecyclerView>(R.id.rvCountryCodes)!!.getChildAt(0)
        assertNotNull(DataBindingUtil.getBinding<ImageItemBinding>(otherWay)!!.image.drawable)
        sheet.findViewById<EditText>(R.id.etPhoneOrEmail)!!.setText("ada@example.com")
        // Tapping send requests a code for the typed address. The code step is detected by the
        // hint view becoming visible.
        sheet.findViewById<View>(R.id.mcvSend)!!.performClick()
        await("the code page") { sheet.findViewById<View>(R.id.llHint)!!.visibility == View.VISIBLE }
        // Typing the server's code is enough to complete the login; no button is pressed
        // afterwards.
        sheet.findViewById<EditText>(R.id.etCode)!!.setText(server.auth.codes["ada@example.com"])
        await("the login") { result.done }
        // single() fails unless the server holds exactly one user, so the login created that user
        // and returned its uuid.
        assertEquals(server.auth.users.values.single().uuid, result.output!!.uuid)
        assertEquals("ada@example.com", AuthCore.getUserInfo()!!.securityAccount!!.email)
        shadowOf(Looper.getMainLooper()).idle()
        // The login page finishes itself once queued main-looper work has run after the login.
        assertTrue(page.isFinishing)
    }

    @Test
    fun phoneCodeIsSentAfterTheTurnstileCheck() {
        val sent = Result<Unit>()
        // A phone code request starts the check activity instead of sending at once.
        AuthCore.sendCode(CodeReq(phone = "+15550100"), sent)
        val check = Robolectric.buildActivity(CloudflareActivity::class.java, nextStarted()).setup().get()
        // The test fetches the page at the WebView's last loaded URL and takes the token from its
        // onResult('...') call.
        val pageUrl = shadowOf(check.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // the page's script hands its token to the activity's bridge
        val token = Regex("onResult\\('([^']+)'\\)").find(java.net.URL(pageUrl).readText())!!.groupValues[1]
        // Only after the token reaches the activity is the code sent; the server then holds a code
        // for the number.
        check.onResult(token)
        await("the code") { sent.done }
        assertNull(sent.error)
        assertTrue(server.auth.codes.containsKey("+15550100"))
    }

    @Test
    fun jwtLoginReachesTheMasterPasswordStep() {
        // With ALWAYS, a login for an account without a master password opens the setup step, of
        // type SetPwd.
        ParticleNetwork.securityAccountConfig =
            SecurityAccountConfig(promptMasterPasswordSettingWhenLogin = SecurityAccountConfigPromptSetting.ALWAYS.value)
        // An unexpired token logs in directly. The result is not awaited, and the next started
        // activity is the master password screen.
        AuthCore.connect(jwt("player-7", 600), Result())
        val step = nextStarted()
        assertEquals("com.zendetor.auth.ui.masterpwd.MasterPwdActivity", step.component!!.className)
        assertEquals(MasterPwdType.SetPwd, step.getSerializableExtra("type"))
        // The session is already connected while the master password step is still open.
        assertTrue(AuthCore.isConnected())
    }

    @Test
    fun socialLoginCompletesThroughTheBrowserDeepLink() {
        val result = Result<UserInfo>()
        AuthCore.connect(SocialLoginType.GOOGLE, LoginPrompt.SelectAccount, result)
        val web = Robolectric.buildActivity(AuthCoreWebActivity::class.java, nextStarted()).setup()
        // The browser launch is looked for first among started-for-result activities, then among
        // plain starts. No custom-tab service is registered in this test.
        val browser = shadowOf(web.get()).nextStartedActivityForResult?.intent ?: shadowOf(web.get()).nextStartedActivity
        // Browser.open follows the login URL to the deep link the flow ends on. Delivering that
        // link as a new intent to the web activity completes the login.
        val deepLink = Browser.open(browser.data.toString())
        web.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
        await("the login") { result.done }
        assertEquals(AuthCore.getUserInfo()!!.uuid, result.output!!.uuid)
        // the account's wallets are made at its first login
        assertTrue(result.output!!.wallets.all { it.publicAddress.isNotEmpty() })
        // The web activity finishes once the login is delivered.
        assertTrue(web.get().isFinishing)
    }

    @Test
    fun aSocialLoginTheServiceCannotStartFails() {
        // With the server stopped, the login cannot reach the service. It fails through the
        // callback, and no web activity is started.
        server.stop()
        val result = Result<UserInfo>()
        AuthCore.connect(SocialLoginType.GOOGLE, LoginPrompt.SelectAccount, result)
        await("the failure") { result.done }
        assertNotNull(result.error)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aCustomTabClosedWithoutSigningInCancelsTheSocialLogin() {
        // the device's browser has custom tabs: the login opens it through the page's result launcher
        val pm = shadowOf(app.packageManager)
        // The https VIEW filter and the CustomTabsService filter are both registered under one
        // package, and the tab's intent is expected to target that package.
        val browser = ComponentName("com.android.chrome", "com.android.chrome.Browser")
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val tabs = ComponentName("com.android.chrome", "com.android.chrome.Tabs")
        pm.addServiceIfNotPresent(tabs)
        pm.addIntentFilterForService(tabs, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        val result = Result<UserInfo>()
        AuthCore.connect(SocialLoginType.GOOGLE, LoginPrompt.SelectAccount, result)
        val web = Robolectric.buildActivity(AuthCoreWebActivity::class.java, nextStarted()).setup()
        val tab = shadowOf(web.get()).nextStartedActivityForResult
        assertEquals("com.android.chrome", tab.intent.`package`)
        // the tab is closed: its result comes back to the page, which reports the cancel
        web.pause()
        // The CANCELED result is delivered to the page between pause and resume, as when the tab
        // closes and the page returns to the front.
        shadowOf(web.get()).receiveResult(tab.intent, android.app.Activity.RESULT_CANCELED, null)
        web.resume()
        assertTrue(web.get().isActivityResult)
        // Each poll advances the looper by 100 ms, so delayed work runs as well as queued work
        // before the cancel can be reported.
        await("the cancel") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); result.done }
        // The error carries ErrorInfo.userCancelError's code, so a tab closed without signing in
        // counts as a user cancel.
        assertEquals(ErrorInfo.userCancelError.code, result.error!!.code)
        assertTrue(web.get().isFinishing)
    }

    @Test
    fun sessionSyncSwitchBuyAndDisconnect() {
        val heard = mutableListOf<UserInfo>()
        // The listener records each connected user; after one login, exactly one entry with that
        // user's uuid is expected.
        AuthCore.addConnectListener(object : ConnectListener {
            override fun connect(userInfo: UserInfo) { heard.add(userInfo) }
            override fun onError(errorInfo: ErrorInfo) {}
        })
        val user = loginByEmail("grace@example.com")
        assertEquals(listOf(user.uuid), heard.map { it.uuid })
        // A new email account has neither a master nor a payment password, and a sync right after
        // login reports SUCCESS.
        assertFalse(AuthCore.hasMasterPassword())
        assertFalse(AuthCore.hasPaymentPassword())
        assertEquals(SyncUserInfoStatus.SUCCESS, runBlocking { AuthCore.syncUserInfo() })

        val switched = Result<Unit>()
        // Once the callback is done, ParticleNetwork.chainInfo is Solana.
        AuthCore.switchChain(ChainInfo.Solana, switched)
        await("the switch") { switched.done }
        assertEquals(ChainInfo.Solana, ParticleNetwork.chainInfo)
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // openBuy starts an activity from the given activity, with a link whose host is
        // ramp.example.
        AuthCore.openBuy(activity)
        assertEquals("ramp.example", shadowOf(activity).nextStartedActivity.data!!.host)

        val out = Result<Unit>()
        AuthCore.disconnect(out)
        await("the logout") { out.done }
        // Logging out removes the session's token on the server as well as the local session and
        // user info.
        assertTrue(server.auth.tokens.isEmpty())
        assertFalse(AuthCore.isConnected())
        assertNull(AuthCore.getUserInfo())
    }

    @Test
    fun disconnectDropsASessionThatTheServiceEnded() {
        loginByEmail("hedy@example.com")
        // With the server's tokens cleared, disconnect still succeeds without an error and ends
        // the local session.
        server.auth.tokens.clear()
        val out = Result<Unit>()
        AuthCore.disconnect(out)
        await("the logout") { out.done }
        assertNull(out.error)
        assertFalse(AuthCore.isConnected())
    }

    @Test
    fun syncSeesAMasterPasswordSetElsewhere() {
        val user = loginByEmail("linus@example.com")
        val stored = server.auth.users[user.uuid]!!
        // The second login picks up share-1. Changing the data to share-2 and setting the flag
        // afterwards is what sync must report as MASTER_PASSWORD_CHANGED.
        stored.wallets = stored.wallets.map { it + ("encrypted_data" to "share-1") }
        loginByEmail("linus@example.com")
        stored.wallets = stored.wallets.map { it + ("encrypted_data" to "share-2") }
        stored.hasSetMasterPassword = true
        assertEquals(SyncUserInfoStatus.MASTER_PASSWORD_CHANGED, runBlocking { AuthCore.syncUserInfo() })
        // The sync also updates the local flag, so hasMasterPassword becomes true.
        assertTrue(AuthCore.hasMasterPassword())
        // until the password is recovered, sync stops there
        assertEquals(SyncUserInfoStatus.MASTER_PASSWORD_CHANGED, runBlocking { AuthCore.syncUserInfo() })
    }

    @Test
    fun loginAndSessionErrors() {
        val wrongCode = Result<UserInfo>()
        // A code the server never sent is refused with 40003, and a token whose exp is 60 seconds
        // past with 40004. Neither leaves a session.
        AuthCore.connect(LoginReq(email = "x@example.com", code = "000000"), wrongCode)
        await("the wrong code") { wrongCode.done }
        assertEquals(40003, wrongCode.error!!.code)
        val expired = Result<UserInfo>()
        AuthCore.connect(jwt("player-8", -60), expired)
        await("the expired jwt") { expired.done }
        assertEquals(40004, expired.error!!.code)
        assertFalse(AuthCore.isConnected())
        val page = Result<WebOutput>()
        // With no session, opening the account page fails at once with 8005; the error is read
        // without await.
        AuthCore.openAccountAndSecurity(app, page)
        assertEquals(8005, page.error!!.code)

        loginByEmail("x@example.com")
        val ended = mutableListOf<Int>()
        AuthCore.addConnectListener(object : ConnectListener {
            override fun connect(userInfo: UserInfo) {}
            override fun onError(errorInfo: ErrorInfo) { ended.add(errorInfo.code) }
        })
        // a request the service can't verify is refused without a body: the network error
        UserSession.setUserData(UserSession.getUserData()!!.copy(macKey = "stale"))
        assertEquals(10001, runCatching { runBlocking { AuthCore.syncUserInfo() } }.exceptionOrNull().let { (it as ServerException).code })
        // After the server expires its tokens, sync throws 10005, and that code also reaches the
        // listener's onError exactly once.
        server.auth.expireTokens()
        assertEquals(10005, runCatching { runBlocking { AuthCore.syncUserInfo() } }.exceptionOrNull().let { (it as ServerException).code })
        assertEquals(listOf(10005), ended)
    }

    @Test
    fun accountPageAnswersTheBridgeAndEndsAnExpiredSession() {
        val user = loginByEmail("alan@example.com")
        val result = Result<WebOutput>()
        AuthCore.openAccountAndSecurity(app, result)
        // The page loads the account security path. Its query also carries the secretKey the page
        // later uses to seal its result.
        val page = Robolectric.buildActivity(AccountActivity::class.java, nextStarted()).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)!!
        val url = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("/account/security", url.path)

        // what the page's script asks through the particleAuth bridge
        page.postRequest("""{"id":"1","method":"user_info","params":[]}""")
        shadowOf(Looper.getMainLooper()).idle()
        // The reply comes back as a window.postResponse(...) script call. It carries the user's
        // uuid but no encrypted_data.
        val reply = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(reply.startsWith("window.postResponse(") && user.uuid in reply && "encrypted_data" !in reply)
        page.postRequest(
            """{"id":"2","method":"update_user_info","params":[{"uuid":"${user.uuid}","token":"t","mac_key":"m","wallets":[],
            "security_account":{"email":"alan@example.com","has_set_payment_password":true,"has_set_master_password":false,
            "payment_password_updated_at":"2026-01-01"}}]}"""
        )
        // After update_user_info, hasPaymentPassword follows the has_set_payment_password true
        // sent in its security_account.
        assertTrue(AuthCore.hasPaymentPassword())

        // the page seals its result with the key it was given
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The bytes of the secretKey query text are used directly as the AES key, so their length
        // must be a valid AES key size. The ciphertext is passed to onResult as lower-case hex,
        // two digits per byte.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(url.getQueryParameter("secretKey")!!.toByteArray(), "AES"))
        val sealed = cipher.doFinal("""{"error":{"message":"token expired","code":10005}}""".toByteArray())
        page.onResult(sealed.joinToString("") { "%02x".format(it) })
        // A sealed error with code 10005 makes the page end the session and finish, and the result
        // callback gets that code.
        await("the logout") { page.isFinishing }
        assertEquals(10005, result.error!!.code)
        assertFalse(AuthCore.isConnected())
    }
}
