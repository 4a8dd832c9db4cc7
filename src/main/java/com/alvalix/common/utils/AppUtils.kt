/*
 * Android package helpers that read a manifest meta-data value and check through PackageManager
 * whether a package is installed.
 */
package com.alvalix.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object AppUtils {

    fun getMetaData(context: Context, key: String): String {
        try {
            val appInfo: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // Meta-data values may be ints or booleans, so any non-null value is returned in its
            // string form.
            val value = appInfo.metaData?.get(key)
            if (value != null) {
                return value.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A missing key, a missing meta-data bundle or a failed lookup all give an empty string.
        return ""
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager: PackageManager = context.packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        // If no activity handles a bare VIEW intent, false is returned without looking up
        // packageName.
        if (intent.resolveActivity(packageManager) != null) {
            try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
        }
        return false
    }

}
