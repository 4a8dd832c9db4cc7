/*
 * Shows a verification web page in a WebView and acts as its JavaScript bridge under the name
 * "authCoreBridge". initView sets the loading animation and builds the URL from a host property,
 * the app language, a resolved theme and the device type. When the page calls onResult, the data
 * goes to AuthCore.sendCode and the activity finishes. A back press works only once canFinish is
 * true, and it reports a user-cancel error to AuthCore if no result has arrived.
 */
package com.zendetor.auth.ui.account

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import androidx.annotation.Keep
import com.gyf.immersionbar.ImmersionBar
import com.zendetor.auth.AuthCore
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.R
import com.zendetor.base.ThemeEnum
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.utils.PNDeviceUtil
import com.zendetor.support.BaseActivity
import com.zendetor.support.CloudflareBinding
import com.zendetor.support.CornerOutlineProvider
import com.zendetor.support.LayoutIds
import com.zendetor.support.WebChromeHandler as WebChromeClientImpl
import com.zendetor.support.WebViewClientImpl

@Keep
class CloudflareActivity : BaseActivity<CloudflareBinding>(LayoutIds.ac_activity_cloudflare) {
    /**
     * Assigned in initView.
     */
    lateinit var webUrl: String

    override fun setListeners() {
    }

    /**
     * Starts false; while it stays false, onBackPressed does nothing.
     */
    var canFinish = false
    /**
     * Set by onResult, so a later back press does not report a cancel.
     */
    var verified = false

    private fun setWebViewCorner() {
        // 启用圆角
        binding.webView.outlineProvider = CornerOutlineProvider(index = 1)
        binding.webView.clipToOutline = true
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(android.R.color.transparent)
        immersionBar.init()
        setWebViewCorner()
        // SYSTEM resolves to "dark" or "light" from the device night mode; any other theme uses
        // its own value.
        val appearance = if (ParticleNetwork.getAppearence() == ThemeEnum.SYSTEM) {
            if (PNDeviceUtil.isNightMode()) {
                "dark"
            } else {
                "light"
            }
        } else {
            ParticleNetwork.getAppearence().value
        }
        // The animation is the opposite of the mode: light in dark mode, dark otherwise.
        if (ParticleNetwork.isDarkMode()) {
            binding.loadingView.setAnimation(R.raw.loading_light)
        } else {
            binding.loadingView.setAnimation(R.raw.loading_dark)
        }
        // The host comes from the "auth.page.host" system property when it is set, and the query
        // ends like "theme=dark&deviceType=Android".
        webUrl =
            System.getProperty("auth.page.host", "https://core.particle.network") + "/cloudflare.html?" + "language=${ParticleNetwork.language.locale}" + "&theme=$appearance" + "&deviceType=Android"
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.userAgentString = "${webSettings.userAgentString} Particle/auth_embed"
        binding.webView.webChromeClient =
            WebChromeClientImpl(this, 3)
        // Index 1 matches the one given to the corner outline provider.
        binding.webView.webViewClient = WebViewClientImpl(index = 1)
        // The name must match the one removed in onDestroy.
        binding.webView.addJavascriptInterface(
            this,
            "authCoreBridge"
        )
        with(binding.webView) {
            loadUrl(webUrl)
            onResume()
        }
    }

    /**
     * Marks the result as received, passes the data to AuthCore unchanged, then closes.
     */
    @JavascriptInterface
    fun onResult(data: String) {
        verified = true
        AuthCore.sendCode(data)
        finish()
    }

    /**
     * When canFinish is false, super is not called, so the back press is swallowed.
     */
    override fun onBackPressed() {
        if (canFinish) {
            if (!verified) AuthCore.sendCodeFailed(ErrorInfo.userCancelError)
            super.onBackPressed()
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
        // The bridge is removed before the WebView is destroyed.
        binding.webView.removeJavascriptInterface("authCoreBridge")
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
    }
}
