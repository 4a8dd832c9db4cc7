package com.zendetor.connectkit.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object GpUtils {
    /**
     * Opens the app's page in the store app; without a store app nothing opens.
     */
    fun navigateToGp(activity: Activity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
