package com.zendetor.support

import android.content.Intent
import com.zendetor.auth.controller.AuthCoreWebActivity
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.UserData
import com.zendetor.auth.data.req.ThirdpartyAuthUrlReq
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.LoginPrompt
import com.zendetor.base.model.SocialLoginType
import java.util.UUID

/**
 * Social login, first half: asks the service for the provider's authorize URL
 * (/thirdparty_auth_url) and opens it through AuthCoreWebActivity, whose deep link (the
 * redirect_url, see the manifest) finishes the login with /login_thirdparty_v2.
 */
class SocialLoginTask(
    private val loginType: SocialLoginType,
    private val prompt: LoginPrompt?,
    private val callback: AuthCoreServiceCallback<UserData>
) {
    suspend fun process() {
        val context = ParticleNetwork.context
        val provider = loginType.toString()
        val req = ThirdpartyAuthUrlReq(provider, "${context.packageName}://auth", UUID.randomUUID().toString(), prompt?.value ?: "")
        val resp = AuthApiClient.api.getThirdPartyAuthUrl(req)
        AuthUriOpener.authUri = resp.authUrl
        AuthUriOpener.authBaseUrl = resp.provider
        AuthUriOpener.callback = callback
        val intent = Intent(context, AuthCoreWebActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
