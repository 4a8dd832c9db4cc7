package com.zendetor.support

import android.view.View
import com.zendetor.auth.ui.account.CloudflareActivity
import kotlinx.coroutines.delay

// Waits briefly, then hides the loading view and shows the content view.
suspend fun revealCloudflare(activity: CloudflareActivity) {
    // Cancelling during the 500 ms delay leaves the loading view showing.
    delay(500)
    activity.binding.loadingView.visibility = View.GONE
    activity.binding.contentView.visibility = View.VISIBLE
}
