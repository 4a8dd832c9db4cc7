/*
 * View helpers: a click listener that ignores repeat clicks within SafeClickListener's default
 * interval, and paired disable and enable calls that also set opacity to 0.4 and 1.
 */
package com.zendetor.connectkit.utils

import android.view.View

infix fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick.invoke(it)
    }
    setOnClickListener(safeClickListener)
}

fun View.statusDisable() {
    try {
        this.isClickable = false
        this.isEnabled = false
        this.alpha = 0.4f
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View.statusEnable() {
    try {
        this.isClickable = true
        this.isEnabled = true
        this.alpha = 1f
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
