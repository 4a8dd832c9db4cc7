package com.zendetor.mpc

import android.app.Activity
import com.zendetor.auth.AuthCore

/**
 * Setting the payment password (mode 0) or turning on face pay (mode 1) happens on the account and
 * security page.
 */
object PaymentPasswordManager {
    fun startPaymentPasswordActivity(activity: Activity, mode: Int = 0) {
        AuthCore.openAccountAndSecurity(activity)
    }
}
