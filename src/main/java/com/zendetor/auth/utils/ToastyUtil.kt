/*
 * Singleton that sets the global ToastFactory options once and then shows error or success toasts.
 * Its init block runs on first access to the object, before showError or showSuccess do their
 * work. It sets top gravity, a 100 dp vertical offset, no icon tint, text shadow and no all-caps
 * mode. Both methods build the toast with the application context from AppContextHolder, so no
 * Activity is needed.
 */
package com.zendetor.auth.utils

import android.app.Application
import android.view.Gravity
import androidx.annotation.Keep
import com.zendetor.support.AppContextHolder
import com.zendetor.support.R.color as ColorResourceIds
import com.zendetor.support.DrawableIds
import com.zendetor.support.R.color as ThemeColorIds
import com.zendetor.support.ToastFactory

@Keep
object ToastyUtil {

    init {
        val defaultTypeface = ToastFactory.typeface
        val defaultTextColor: Int = ToastFactory.textColor

        // Converts 100 dp to a pixel value for the offset below the top edge.
        val defaultYOffset = AppContextHolder.dp(100f)
        ToastFactory.typeface = defaultTypeface
        ToastFactory.textColor = defaultTextColor
        // These ToastFactory settings are shared state, so they also apply to toasts made
        // elsewhere through ToastFactory.
        ToastFactory.enableIconTint = false
        ToastFactory.enableTextShadow = true
        ToastFactory.gravity = Gravity.TOP
        ToastFactory.gravityXOffset = 0
        ToastFactory.gravityYOffset = defaultYOffset
        ToastFactory.enableToastAllCapsMode = false

    }



    /**
     * Uses the error icon and error text color; the toast is shown immediately.
     */
    fun showError(message: String) {
        val application: Application = AppContextHolder.application
        ToastFactory.makeToast(
            DrawableIds.ac_ic_toast_error,
            ColorResourceIds.pn_theme_light_textError,
            application,
            message,
            true
        ).show()
    }

    fun showSuccess(message: String) {
        val application: Application = AppContextHolder.application
        ToastFactory.makeToast(
            DrawableIds.ac_ic_toast_success,
            ThemeColorIds.acToastSuccess,
            application,
            message,
            false
        ).show()
    }
}
