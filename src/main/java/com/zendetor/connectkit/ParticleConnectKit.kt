/*
 * Keeps one process-wide connect configuration and opens the login screen. The object's init
 * builds a default config that enables every connect option, social provider and wallet. connect
 * may replace that config, then registers the callback, checks that the SDK is initialized and
 * starts ConnectKitLoginActivity in a new task with fade animations.
 */
package com.zendetor.connectkit

import android.app.ActivityOptions
import android.content.Intent
import androidx.annotation.Keep
import com.alvalix.common.ConnectKitCallback
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.GsonUtils
import com.zendetor.connectkit.ui.login.ConnectKitLoginActivity
import androidx.appcompat.R.anim as AnimRes
import com.zendetor.support.Logger3

@Keep
object ParticleConnectKit {

    /**
     * Public to read, but only connect replaces it; passing null keeps the current value.
     */
    var config: ConnectKitConfig
        private set

    init {
        val connectTypes = ConnectOption.values().toList()
        val socialProviders = EnableSocialProvider.values().toList()
        val wallets = EnableWallet.values().map { EnableWalletProvider(it) }
        val additionalLayoutOptions = AdditionalLayoutOptions(false, false, false, false)
        config = ConnectKitConfig(
            connectTypes,
            additionalLayoutOptions,
            socialProviders,
            wallets
        )
    }

    @JvmStatic
    fun connect(config: ConnectKitConfig? = null, connectCallback: ConnectKitCallback) {
        config?.let { this.config = it }
        // Logs the argument rather than the stored config, so a call with null logs null.
        Logger3.d("ParticleConnectKit", "config:" + GsonUtils.toJson(config))
        ConnectKitCallbackManager.setCallback(connectCallback)
        ParticleNetwork.assertSdkInitialize()
        val context = ParticleNetwork.context
        val intent = ConnectKitLoginActivity.createIntent(context)
        // Lets the activity start from the shared context, which need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(
            intent,
            ActivityOptions.makeCustomAnimation(
                ParticleNetwork.context,
                AnimRes.abc_fade_in,
                AnimRes.abc_fade_out
            ).toBundle()
        )
    }
}
