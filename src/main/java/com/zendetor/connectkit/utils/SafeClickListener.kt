package com.zendetor.connectkit.utils

import android.os.SystemClock
import android.view.View

/**
 * View click listener Limiting frequency clicks to avoid clicking continuously.
 * @property defaultInterval Int minimum interval in milliseconds between two handled clicks
 * @property onSafeCLick (View) -> Unit
 * @property lastTimeClicked Long Last Clicking View
 */
class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) :
    View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(view: View) {
        // elapsedRealtime is not affected by wall-clock changes. The timestamp belongs to this
        // listener instance, so clicks within defaultInterval ms of the last handled one are
        // dropped.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick.invoke(view)
    }
}
