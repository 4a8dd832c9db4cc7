/*
 * Hosts the login bottom sheet. Creating the activity sets the shared isStartup flag and shows the
 * sheet, and destroying it clears the flag again. The sheet finishes this activity when it is
 * dismissed.
 */
package com.zendetor.connectkit.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zendetor.support.BaseActivity

class ConnectKitLoginActivity : BaseActivity<Any>() {


    companion object {
        var isStartup: Boolean = false

        fun createIntent(context: Context): Intent {
            return Intent(context, ConnectKitLoginActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Companion.isStartup = true
        ConnectKitLoginFragment().show(supportFragmentManager, "login")
    }

    override fun onDestroy() {
        super.onDestroy()
        Companion.isStartup = false
    }

}
