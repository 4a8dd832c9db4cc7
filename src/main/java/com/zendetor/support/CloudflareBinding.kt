/*
 * Finds the layout's web view, loading animation, content view and progress bar once from the
 * inflated root; a missing id fails at once through !!.
 */
package com.zendetor.support

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.airbnb.lottie.LottieAnimationView

/** The views of layout ac_activity_cloudflare. */
class CloudflareBinding(val root: View) {
    val webView: WebView = root.findViewById(R.id.webView)!!
    val loadingView: LottieAnimationView = root.findViewById(R.id.loadingView)!!
    val contentView: View = root.findViewById(R.id.contentView)!!
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)!!

    companion object {
        /**
         * Static, so BaseActivity can call it by reflection with no receiver.
         */
        @JvmStatic
        fun bind(view: View) = CloudflareBinding(view)
    }
}
