package com.zendetor.auth.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zendetor.support.LoginFragment2

/**
 * The login page that LoginFlow.startLogin opens: it shows the e-mail/phone login sheet
 * (LoginFragment2), which reports to LoginFlow.callback and finishes the page when it closes.
 */
class AuthCoreLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            LoginFragment2().show(supportFragmentManager, "login")
        }
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
