/*
 * Reports whether the app's current resource configuration is in night UI mode.
 */
package com.zendetor.base.utils

import android.content.res.Configuration
import com.zendetor.support.AppContextHolder

object PNDeviceUtil {

    fun isNightMode(): Boolean {
        val config = AppContextHolder.context.resources.configuration
        // Masking keeps only the night bits of uiMode, so both "undefined" and "no" give false.
        val nightMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightMode == Configuration.UI_MODE_NIGHT_YES
    }
}
