/*
 * Checks how BrowserUtils opens a URI on a Robolectric activity whose package manager holds one
 * https browser, with or without a custom-tabs service. When custom tabs exist, the auth path
 * hands its intent to a recording launcher; otherwise it starts a plain ACTION_VIEW for result.
 * loadURI starts activities directly and skips URIs that are not web.
 */
package com.zendetor.base

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import com.zendetor.base.browser.utils.auth.BrowserUtils
import com.zendetor.support.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserUtilsTest {
    private val uri = Uri.parse("https://auth.example/login")
    /**
     * Holds every intent given to the launcher, in order, so tests read it in place of a real
     * result registry.
     */
    private val launched = mutableListOf<Intent>()
    /**
     * This launcher only records. unregister does nothing and getContract throws, so the code
     * under test must only call launch.
     */
    private val launcher = object : ActivityResultLauncher<Intent>() {
        override fun launch(input: Intent, options: ActivityOptionsCompat?) { launched.add(input) }
        override fun unregister() {}
        override fun getContract(): ActivityResultContract<Intent, *> = throw UnsupportedOperationException()
    }
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Registers pkg as a browser: an activity answering https ACTION_VIEW in the default category.
     * When customTabs is true it also adds a service answering the custom-tabs action, which is
     * how a browser shows it supports custom tabs.
     */
    private fun installBrowser(pkg: String, customTabs: Boolean) {
        val pm = shadowOf(activity.packageManager)
        val browser = ComponentName(pkg, "$pkg.Browser")
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        if (customTabs) {
            val service = ComponentName(pkg, "$pkg.Tabs")
            pm.addServiceIfNotPresent(service)
            pm.addIntentFilterForService(service, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        }
    }

    @Test
    fun authUriOpensACustomTabOfTheDefaultBrowser() {
        installBrowser("com.android.chrome", customTabs = true)
        // With "unset", the custom tab is chosen because the installed browser offers the service.
        BrowserUtils.loadAuthURI(activity, launcher, uri, "unset")
        val intent = launched.single()
        assertEquals("com.android.chrome", intent.`package`)
        assertEquals(uri, intent.data)
        val height = activity.resources.displayMetrics.heightPixels
        // The expected height is 90 % of the display height, truncated; for example, 800 px gives
        // 720.
        assertEquals((height * 0.9f).toInt(), intent.getIntExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", 0))
    }

    @Test
    fun withoutCustomTabsTheUriOpensAPlainView() {
        installBrowser("org.plain.browser", customTabs = false)
        BrowserUtils.loadAuthURI(activity, launcher, uri, "unset")
        // Both calls go the plain way: the first because the only browser lacks the service, the
        // second because of "no_customTab".
        BrowserUtils.loadAuthURI(activity, launcher, uri, "no_customTab")
        val shadow = shadowOf(activity)
        // Each of the two starts is read in order and carries request code 1. Neither went through
        // the launcher.
        repeat(2) {
            val started = shadow.nextStartedActivityForResult
            assertEquals(Intent.ACTION_VIEW, started.intent.action)
            assertEquals(uri, started.intent.data)
            assertEquals(1, started.requestCode)
        }
        assertEquals(0, launched.size)
    }

    @Test
    fun loadUriStartsTheCustomTabAndIgnoresOtherSchemes() {
        installBrowser("com.android.chrome", customTabs = true)
        BrowserUtils.loadURI(activity, Uri.parse("intent://not-web"))
        assertNull(shadowOf(activity).nextStartedActivity)
        BrowserUtils.loadURI(activity, uri)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.chrome", started.`package`)
        assertEquals(uri, started.data)
    }
}
