/*
 * Reads one value from this app's manifest meta-data, looked up through the package manager for
 * the app's own package name.
 */
package com.zendetor.base.utils

import android.content.pm.PackageManager
import com.zendetor.support.AppContextHolder

object MetaTool {

    fun getMetaData(key: String): String {
        try {
            val metaData =
                AppContextHolder.context.packageManager.getApplicationInfo(
                    AppContextHolder.context.packageName,
                    PackageManager.GET_META_DATA
                ).metaData
            // A missing meta-data bundle, a missing key or any thrown exception all give an empty
            // string, and non-string values come back through toString.
            return metaData?.get(key)?.toString() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
