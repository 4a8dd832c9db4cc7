/*
 * Finds the account layout's three views once from the inflated root; a missing id fails at once
 * through !!.
 */
package com.zendetor.support

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar

/** The views of layout ac_activity_account. */
class AccountBinding(val root: View) {
    @JvmField val webView: WebView = root.findViewById(R.id.webView)!!
    val backButton: View = root.findViewById(R.id.backButton)!!
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)!!

    companion object {
        /**
         * Static, so BaseActivity's reflective invoke(null, root) can reach it.
         */
        @JvmStatic
        fun bind(view: View) = AccountBinding(view)
    }
}
