/*
 * Receives a redirect back into the app and hands its URI, possibly null, to ConnectManager's
 * redirectCallback. It then finishes without showing anything.
 */
package com.alvalix.common.controller

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.alvalix.common.ConnectManager

class RedirectActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data: Uri? = intent.data

        with(ConnectManager) {
            redirectCallback?.invoke(data)
            // Clearing after the call makes each registered callback fire at most once, even if
            // the activity is launched again.
            redirectCallback = null
        }

        finish()
    }
}
