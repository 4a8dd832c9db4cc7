/*
 * Drops clicks that arrive less than defaultInterval milliseconds after the last accepted click,
 * and passes the rest to onSafeCLick.
 */
package com.zendetor.base.ext

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // Example: with a click accepted at 5000 and a tap at 5600, the gap is 600, under 1000, so
        // the tap is ignored.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick.invoke(v)
    }
}
