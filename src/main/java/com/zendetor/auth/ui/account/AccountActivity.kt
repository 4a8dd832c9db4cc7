/*
 * Shows an account web page inside a WebView and acts as that page's JavaScript bridge under the
 * name "particleAuth". initView reads a WebPath extra, builds the page URL from a per-instance
 * random key, configures the WebView and loads it. The page reports a result through onResult as a
 * hex string, which is decoded and decrypted with that same key; an error is forwarded to
 * AccountCallbackHolder.callback, and two error codes also start a logout. Through postRequest the
 * page reads the session user data or writes it back, and the lifecycle methods forward resume,
 * pause and teardown to the WebView.
 */
package com.zendetor.auth.ui.account

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zendetor.auth.data.PostRequestPayload
import com.zendetor.auth.data.PostResponsePayload
import com.zendetor.auth.data.UserData
import com.zendetor.auth.data.event.PaymentPwdChangedEvent
import com.zendetor.base.data.WebOutput
import com.zendetor.support.AccountBinding
import com.zendetor.support.ActionRunnable
import com.zendetor.support.UserSession
import com.zendetor.support.BaseActivity
import com.zendetor.support.ViewClickListener as ClickListener
import com.zendetor.support.AccountCallbackHolder
import com.google.gson.JsonArray
import com.zendetor.support.CoroutineScopes
import com.zendetor.support.CornerOutlineProvider
import com.zendetor.support.CryptoUtils
import org.greenrobot.eventbus.EventBus
import com.zendetor.support.LayoutIds
import com.zendetor.support.LogoutAction
import com.zendetor.support.PrefsHolder
import com.zendetor.support.WebChromeHandler as WebChromeClientImpl
import com.zendetor.support.WebViewClientImpl
import com.zendetor.support.buildUrl
import com.zendetor.support.logD
import com.zendetor.mpc.utils.JSON
import com.zendetor.mpc.utils.stringify
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch

class AccountActivity : BaseActivity<AccountBinding>(LayoutIds.ac_activity_account) {
    /**
     * 32 uppercase hex characters from a random UUID with its dashes removed; it goes into
     * buildUrl, and its UTF-8 bytes are later the decryption key in onResult, so both uses rely on
     * this one value per activity instance.
     */
    private val secretKey = UUID.randomUUID().toString().replace("-", "").uppercase(Locale.ROOT)
    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var webUrl: String

    override fun setListeners() {
        binding.backButton.setOnClickListener(ClickListener(this, 12))
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(android.R.color.transparent)
        immersionBar.init()

        // 启用圆角
        binding.webView.outlineProvider = CornerOutlineProvider(DEFAULT_INDEX)
        binding.webView.clipToOutline = true

        // Callers must put a WebPath under "path"; a missing or other-typed extra makes this cast
        // throw.
        val path = intent.getSerializableExtra("path") as WebPath
        // Exhaustive over both WebPath values, so a new enum constant needs its own branch here.
        webUrl = when (path) {
            WebPath.Security -> {
                buildUrl(secretKey, "/account/security").toString()
            }

            WebPath.MasterPwdDesc -> {
                buildUrl(secretKey, "/account/master-password/description").toString()
            }
        }

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        // Appends a suffix to the default user agent instead of replacing it.
        webSettings.userAgentString = "${webSettings.userAgentString} Particle/auth_embed"
        binding.webView.webChromeClient = WebChromeClientImpl(
            this, 2
        )
        binding.webView.webViewClient = WebViewClientImpl(DEFAULT_INDEX)
        // Only methods marked @JavascriptInterface (onResult and postRequest) can be called from
        // the page; the name must match the one removed in onDestroy.
        binding.webView.addJavascriptInterface(
            this, "particleAuth"
        )
        with(binding.webView) {
            loadUrl(webUrl)
            onResume()
        }
    }

    @JavascriptInterface
    fun onResult(data: String) {
        val secretKeyBytes = secretKey.toByteArray(Charsets.UTF_8)
        // the page sends the encrypted result as a hex string
        var hex = data
        val encrypted: ByteArray
        // Empty input skips hex decoding, and a zero-length array is passed to decryption.
        if (CryptoUtils.isEmpty(hex)) {
            encrypted = ByteArray(0)
        } else {
            var length = hex.length
            // An odd-length string gets a leading zero, so "ABC" becomes "0ABC" and decodes to
            // bytes 0x0A, 0xBC.
            if (length % 2 != 0) {
                hex = "0$hex"
                length++
            }
            // Uppercasing lets hexValue accept a-f as well; any non-hex character makes it throw.
            val chars = hex.uppercase().toCharArray()
            encrypted = ByteArray(length shr 1)
            for (index in 0 until length step 2) {
                // Each pair forms one byte, high nibble first: "1F" gives (1 shl 4) or 15 = 31.
                encrypted[index shr 1] = ((hexValue(chars[index]) shl 4) or hexValue(chars[index + 1])).toByte()
            }
        }
        // A null decryption result throws NullPointerException here.
        val decrypted = CryptoUtils.decryptDataForKotlin(encrypted, secretKeyBytes, false)!!
        val id = String(decrypted, Charsets.UTF_8)
        logD("Account onResult", id)
        // Only the error field of the parsed output is acted on below; a result without an error
        // causes no callback.
        val result = JSON.fromJson<WebOutput>(id, object : TypeToken<WebOutput>() {}.type)
        if (result.error != null) {
            AccountCallbackHolder.callback?.failure(result.error!!)
            // After the failure callback, these two codes also run LogoutAction in the activity's
            // coroutine scope.
            if (result.error?.code == 10005 || result.error?.code == 8005) {
                CoroutineScopes.forActivity(this).launch {
                    LogoutAction(this@AccountActivity)()
                }
            }
        }
    }

    /**
     * Maps one uppercase hex digit to 0..15; for example, 'C' gives 12.
     */
    private fun hexValue(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException()
    }

    @JavascriptInterface
    fun postRequest(data: String) {
        logD("postRequest", data)
        val request = JSON.fromJson<PostRequestPayload<JsonArray>>(
            data, object : TypeToken<PostRequestPayload<JsonArray>>() {}.type
        )
        // The method name selects the handler; any other method is ignored and gets no response.
        if (request.method == "user_info") {
            val id = request.id
            val userData = UserSession.getUserData()
            // With no session user this throws IllegalArgumentException, and no response is
            // posted.
            require(userData != null) { "wallet not connected" }
            // The encrypted wallet fields and cognitoResult are set to null on the object from
            // UserSession before serialization, so they are left out of the response.
            userData.wallets.forEach { wallet ->
                wallet.encryptedData = null
                wallet.encryptedKmsDataKey = null
            }
            userData.cognitoResult = null
            val response = JSON.stringify(PostResponsePayload(id = id, result = userData))
            // View.post runs ActionRunnable on the UI thread, and the response carries the request
            // id back to the page.
            binding?.webView?.post(ActionRunnable(this, response))
        } else if (request.method == "update_user_info") {
            // params must be non-null; its first element is the new user data as JSON.
            val params = request.params!!
            val json = params[0]
            logD("updateUserInfo", JSON.stringify(json))
            val userData = UserSession.getUserData()
            // With no session user the update is dropped silently.
            if (userData != null) {
                val data = JSON.fromJson<UserData>(json, object : TypeToken<UserData>() {}.type)
                // A changed payment-password timestamp removes the cached
                // "<uuid>_payment_password_sha256" preference and posts PaymentPwdChangedEvent
                // after the merged data has been saved.
                if (userData.securityAccount.paymentPasswordUpdatedAt != data.securityAccount.paymentPasswordUpdatedAt) {
                    val uuid = userData.uuid
                    val key = "${uuid}_payment_password_sha256"
                    PrefsHolder.sharedPreferences.edit().remove(key).apply()
                    // securityAccount is assigned, then update(data) merges the rest, and only
                    // then is the result stored with setUserData.
                    userData.apply {
                        securityAccount = data.securityAccount
                        update(data)
                    }
                    UserSession.setUserData(userData)
                    EventBus.getDefault().post(PaymentPwdChangedEvent())
                } else {
                    userData.apply {
                        securityAccount = data.securityAccount
                        update(data)
                    }
                    UserSession.setUserData(userData)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDestroy() {
        // The bridge is removed before destroy so the page cannot call into a finishing activity.
        binding.webView.removeJavascriptInterface("particleAuth")
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Shared index for the corner outline provider and the WebViewClient.
         */
        const val DEFAULT_INDEX = 0
    }
}
