/*
 * View helpers for throttled clicks and for enabling or disabling a view; a disabled view is
 * dimmed to 40% opacity.
 */
package com.zendetor.base.ext

import android.view.View

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // Uses the default 1000 ms interval, and each call installs a new listener with its own timer.
    val safeClickListener = SafeClickListener(
        onSafeCLick = { onSafeClick(it) }
    )
    setOnClickListener(safeClickListener)
}

fun View.statusDisable() {
    isClickable = false
    isEnabled = false
    alpha = 0.4f
}

fun View.statusEnable() {
    isClickable = true
    isEnabled = true
    alpha = 1.0f
}

/**
 * Changes only opacity; clickable and enabled state are left as they are.
 */
fun View.statusTextDisableAlpha() {
    alpha = 0.4f
}

fun View.statusTextEnableAlpha() {
    alpha = 1.0f
}
