/*
 * Opens web addresses in a browser for an Android app, preferring a partial-height custom tab and
 * falling back to a plain view intent. warmUp binds once to the first custom tab browser, warms it
 * up and pre-loads a uri, and keeps the client, session and connection in shared singleton state.
 * createCustomTab builds each tab on that session when one exists and sizes it with
 * customTabHeight, which reads the percent field of ParticleNetworkBrowser. loadAuthURI picks a
 * launch path from a package hint and launches through an ActivityResultLauncher, while loadURI
 * just starts the activity. Only http and https uris are opened; any other scheme does nothing.
 */
package com.zendetor.base.browser.utils.auth

import android.app.Activity
import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.zendetor.base.browser.ParticleNetworkBrowser
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.R.anim as AnimRes
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.zendetor.base.utils.customTabsBrowsers
import com.zendetor.base.utils.defaultBrowser
import com.zendetor.support.AppContextHolder
import com.zendetor.support.Logger3

/**
 * Holds process-wide mutable state with no synchronisation, so the connection callbacks and the
 * load calls read and write the same fields.
 */
@Keep
/**
 * Browser util
 */
object BrowserUtils {

    /**
     * Set when the service connects and cleared on disconnect; while it is non-null,
     * bindCustomTabService does nothing.
     */
    private var mClient: CustomTabsClient? = null
    /**
     * Handed to every CustomTabsIntent.Builder; it is null until a connection has made a session,
     * and the builder then makes a tab with no session.
     */
    private var mSession: CustomTabsSession? = null

    /** Set while a bind is pending or connected, so repeated warmUp calls do not bind again. */
    private var mConnection: CustomTabsServiceConnection? = null

    /**
     * The custom tab's height. Example: an initial height of 2000 px at percent 0.9 gives 1800; a
     * non-positive height also falls back to 1800 px.
     */
    private fun customTabHeight(): Int {
        val currentActivityHeight = AppContextHolder.initialHeight()
        // toInt truncates, so an initial height of 1 px at percent 0.9 gives 0, which
        // createCustomTab rejects with IllegalArgumentException.
        return if (currentActivityHeight > 0) {
            (currentActivityHeight * ParticleNetworkBrowser.percent).toInt()
        }
        else{
            1800
        }
    }

    private fun bindCustomTabService(context: Context, uri: Uri) {
        if (mClient != null || mConnection != null) return

        // Only the first package in this list is bound; an empty list means there is nothing to
        // warm up.
        val pkgName = context.customTabsBrowsers
        if (pkgName.isEmpty()) return
        // Binding and unbinding go through the application context, so the connection is not tied
        // to the lifetime of the caller's activity.
        val appContext = context.applicationContext
        mConnection = object : CustomTabsServiceConnection() {

            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                mClient = client
                val warmClient = mClient!!
                // Asks the browser to start its process ahead of the first tab; 0 is the flags
                // argument.
                warmClient.warmup(0)
                val sessionClient = mClient!!
                // mSession stays null when the browser refuses a session; the uri is then not
                // launched on one.
                mSession = sessionClient.newSession(null)
                // Hints to the browser that this uri is likely to be opened next.
                mSession?.mayLaunchUrl(uri, null, null)
            }

            // Clearing the state and unbinding lets the next warmUp bind again.
            override fun onServiceDisconnected(name: ComponentName) {
                mClient = null
                mSession = null
                mConnection = null
                appContext.unbindService(this)
            }
        }
        // A failed bind clears mConnection so a later warmUp can try again.
        if (!CustomTabsClient.bindCustomTabsService(appContext, pkgName[0], mConnection!!)) {
            mConnection = null
        }
    }

    private fun createCustomTab(activity: Activity, height: Int): CustomTabsIntent {
        // The tab slides in from the bottom, and the matching slide-out animation is passed below
        // as an extra.
        val intent = CustomTabsIntent.Builder(mSession)
            .setStartAnimations(activity, AnimRes.abc_slide_in_bottom, 0).build()
        // The extras are set by their raw key strings rather than through builder methods, and
        // they ask for a tab of the given pixel height.
        if (height > 0) {
            intent.intent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", height)
            intent.intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_HEIGHT_RESIZE_BEHAVIOR", 0)
            intent.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            intent.intent.putExtra("androidx.browser.customtabs.extra.CLOSE_BUTTON_POSITION", 1)
            intent.intent.putExtra(
                "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                    ActivityOptions.makeCustomAnimation(activity,
                        0,
                        AnimRes.abc_slide_out_bottom).toBundle()
            )
            return intent
        } else {
            // Every caller wraps this call in a try block, so a bad height is caught there and
            // printed rather than propagated.
            throw IllegalArgumentException("Invalid value for the initialHeightPx argument")
        }
    }

    /**
     * Opens the uri in a custom tab of the given browser package,
     * falling back to another custom tab browser or a plain view intent.
     */
    private fun loadUrlCustomTabPkg(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        uri: Uri,
        pkg: String
    ) {
        try {
            val scheme = uri.scheme
            // Any other scheme, or a uri with no scheme, is ignored without a message.
            if (scheme == "http" || scheme == "https") {
                val initHeight = customTabHeight()
                try {
                    val intent = createCustomTab(activity, initHeight).intent
                    intent.setPackage(pkg)
                    intent.data = uri
                    launcher.launch(intent)
                } catch (e: Exception) {
                    val browsers = activity.customTabsBrowsers
                    if (browsers.contains(pkg)) {
                        val intent = createCustomTab(activity, initHeight).intent
                        intent.setPackage(pkg)
                        intent.data = uri
                        launcher.launch(intent)
                    } else if (browsers.isNotEmpty()) {
                        val intent = createCustomTab(activity, initHeight).intent
                        intent.setPackage(browsers[0])
                        intent.data = uri
                        launcher.launch(intent)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // Request code 1 is fixed, so the result of this fallback arrives in the
                        // activity's onActivityResult rather than at the launcher.
                        activity.startActivityForResult(intent, 1)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadUrlNoCustomTab(activity: Activity, uri: Uri) {
        try {
            val scheme = uri.scheme
            if (scheme == "http" || scheme == "https") {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivityForResult(intent, 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadUrlUnSet(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        uri: Uri,
    ) {
        try {
            val scheme = uri.scheme
            if (scheme == "http" || scheme == "https") {
                val defaultBrowser = activity.defaultBrowser
                val customTabsBrowsers = activity.customTabsBrowsers
                val initHeight = customTabHeight()
                // The default browser is used only when it also supports custom tabs; otherwise
                // the first custom tab browser is chosen.
                if (customTabsBrowsers.contains(defaultBrowser)) {
                    val intent = createCustomTab(activity, initHeight).intent
                    intent.setPackage(defaultBrowser)
                    intent.data = uri
                    launcher.launch(intent)
                } else if (customTabsBrowsers.isNotEmpty()) {
                    val intent = createCustomTab(activity, initHeight).intent
                    intent.setPackage(customTabsBrowsers[0])
                    intent.data = uri
                    launcher.launch(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivityForResult(intent, 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadAuthURI(
        activity: Activity,
        launcherResult: ActivityResultLauncher<Intent>,
        uri: Uri,
        loginPkg: String,
    ) {
        // "unset" and "no_customTab" are reserved hints; any other value is treated as a browser
        // package name.
        if (loginPkg == "unset") {
            loadUrlUnSet(activity, launcherResult, uri)
        } else if (loginPkg == "no_customTab") {
            loadUrlNoCustomTab(activity, uri)
        } else {
            loadUrlCustomTabPkg(activity, launcherResult, uri, loginPkg)
        }
    }

    /**
     * Unlike loadAuthURI, this path returns no result to the caller and does not use an
     * ActivityResultLauncher.
     */
    fun loadURI(activity: Activity, uri: Uri) {
        try {
            val scheme = uri.scheme
            if (scheme == "http" || scheme == "https") {
                val defaultBrowser = activity.defaultBrowser
                val customTabsBrowsers = activity.customTabsBrowsers
                Logger3.log("Browsers", defaultBrowser, customTabsBrowsers)
                val height = customTabHeight()
                if (customTabsBrowsers.contains(defaultBrowser)) {
                    createCustomTab(activity, height).run {
                        this.intent.setPackage(defaultBrowser)
                        this.intent.data = uri
                        // Starting with the intent's start animation bundle plays the slide-in
                        // animation set in createCustomTab.
                        activity.startActivity(this.intent, this.startAnimationBundle)
                    }
                } else if (customTabsBrowsers.isNotEmpty()) {
                    createCustomTab(activity, height).run {
                        this.intent.setPackage(customTabsBrowsers[0])
                        this.intent.data = uri
                        activity.startActivity(this.intent, this.startAnimationBundle)
                    }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // The plain view intent is started in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calling this before loading gives later tabs a session; repeated calls while a bind is
     * pending or connected do nothing.
     */
    fun warmUp(context: Context, uri: Uri) {
        bindCustomTabService(context, uri)
    }
}
