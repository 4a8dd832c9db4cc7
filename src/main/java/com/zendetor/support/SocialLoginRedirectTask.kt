/*
 * Exchanges a redirect's nonce and code for a social login result through AuthApiClient, then
 * hands it to AuthUriOpener's callback on the main thread.
 */
package com.zendetor.support

import android.os.Handler
import android.os.Looper
import com.zendetor.auth.data.req.SocialLoginRedirectReq
import com.zendetor.auth.data.req.SocialLoginReq

class SocialLoginRedirectTask(private val req: SocialLoginRedirectReq) {

    suspend fun run() {
        // authBaseUrl must already be set, or this throws before any request.
        val req2 = SocialLoginReq(
            AuthUriOpener.authBaseUrl!!,
            req.nonce, req.code
        )
        val result = AuthApiClient.socialLogin(req2)
        val mainLooper = Looper.getMainLooper()
        Handler(mainLooper).post { AuthUriOpener.callback?.success(result) }
    }
}
