/*
 * Picks a browser package for Custom Tabs: customTabsBrowsers lists apps exposing the Custom Tabs
 * service, defaultBrowser finds the handler of a plain https link, and defaultBrowserPkg combines
 * both.
 */
package com.zendetor.base.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

val ALLOWED_CUSTOM_TABS_PACKAGES = arrayOf(
    "com.android.chrome",
    "com.google.android.apps.chrome", "com.chrome.beta", "com.chrome.dev"
)

// Packages offering a Custom Tabs service, Chrome variants first
val Context.customTabsBrowsers: List<String>
    get() {
        val packages: MutableList<String> = ArrayList()
        // Apps offering Custom Tabs register a service for this action, so services are queried
        // rather than activities.
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        val resolveInfos: List<ResolveInfo> =
            packageManager.queryIntentServices(serviceIntent, 0)
        for (info in resolveInfos) {
            val packageName: String = info.serviceInfo.packageName
            packages.add(packageName)
        }

        // The match is case-sensitive; sortedWith is stable, so non-chrome packages keep query
        // order.
        return packages.sortedWith { o1: String, o2: String ->
            val r = when {
                o1.contains("chrome", false) -> -1
                o2.contains("chrome", false) -> 1
                else -> 0
            }
            r
        }
    }

val Context.defaultBrowser: String?
    get() {
        val activityIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://sample-site.example/")
        )
        // MATCH_DEFAULT_ONLY gives the user's chosen default; with none set, Android can resolve
        // to its chooser instead.
        val defaultResolveInfo =
            packageManager.resolveActivity(activityIntent, PackageManager.MATCH_DEFAULT_ONLY)
                ?: return null
        val defaultResolveActivityInfo = defaultResolveInfo.activityInfo
        return defaultResolveActivityInfo?.packageName
    }

val Context.defaultBrowserPkg: String?
    get() {
        var defaultBrowserInner = this.defaultBrowser
        val customTabsBrowsers = this.customTabsBrowsers
        // Example: if the default browser lacks the service and two Custom Tabs apps exist, the
        // first sorted one wins; with none installed the result is no_customTab.
        defaultBrowserInner = if (customTabsBrowsers.contains(defaultBrowserInner)) {
            defaultBrowserInner!!
        } else if (customTabsBrowsers.isNotEmpty()) {
            customTabsBrowsers[0]
        } else {
            "no_customTab"
        }
        return defaultBrowserInner
    }
