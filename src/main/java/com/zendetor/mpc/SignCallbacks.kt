/*
 * Runs when the grant result arrives; a denial does nothing. On a grant, an IO coroutine reports
 * failures to the supplied handler. It refreshes the session user's security account from the auth
 * API, saves the user back to the session, and then either opens the sign screen when a payment
 * password is set or passes the message straight to result handling with a null second argument.
 */
package com.zendetor.mpc

import com.zendetor.auth.data.SignedType
import com.zendetor.auth.ui.sign.SignActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SignCallbacks(
    private val handler: CoroutineExceptionHandler, private val message: String,
    private val signedType: SignedType, private val extra: String
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            CoroutineScope(Dispatchers.IO + handler).launch {
                // The !! throws when the session has no user, and the exception goes to the
                // handler.
                WalletSigner.mUserData = UserSession.getUserData()!!
                val uuid = WalletSigner.mUserData.uuid
                val userData = AuthApiClient.api.getUser(uuid)
                val securityAccount = userData.securityAccount
                WalletSigner.mUserData.securityAccount = securityAccount
                UserSession.setUserData(WalletSigner.mUserData)
                val isSet = WalletSigner.mUserData.hasSetPaymentPassword()
                if (isSet) {
                    WalletSigner.startSignActivity(message, signedType, extra)
                } else {
                    // This path never calls startSignActivity, which is the one that receives
                    // signedType, so the value is stored on SignActivity here.
                    SignActivity.signedType = signedType
                    WalletSigner.handleSignResult(message, null)
                }
            }
        }
    }
}
