package com.zendetor.support

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Holds the application for code that has no context of its own.
 */
object AppContextHolder {
    lateinit var application: Application
        private set

    @JvmStatic
    val context: Context get() = application

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }

    /** The window height the app starts with, in pixels. */
    @JvmStatic
    fun initialHeight(): Int = application.resources.displayMetrics.heightPixels

    fun getScreenHeight(): Int = initialHeight()

    fun getScreenWidth(): Int = screenWidth()

    @JvmStatic
    fun localeOf(configuration: Configuration): Locale = configuration.locales[0]

    /** Applies the locale to the application's resources; the callback says how far it reaches. */
    @JvmStatic
    fun updateLocale(locale: Locale, delayMillis: Int, callback: LocaleCallback) {
        val resources = application.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        if (callback.propagate) Locale.setDefault(locale)
    }

    /** dp in pixels of the app's display. */
    @JvmStatic
    fun dp(value: Float): Int = toPixels(value)

    fun dp2px(value: Float): Int = dp(value)

    @JvmStatic
    fun screenWidth(): Int = application.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = application.resources.displayMetrics.heightPixels
}

/** dp in whole pixels of the app's display. */
fun toPixels(dp: Float): Int = Math.round(dpToPx(dp))

fun dpToPx(dp: Float): Float = dp * AppContextHolder.context.resources.displayMetrics.density
