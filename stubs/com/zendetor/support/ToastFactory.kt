// Stand-in for Toasty (a toast library that Maven Central doesn't serve), under the name the code
// gives it, written from its one caller (auth/utils/ToastyUtil.kt): the global settings it sets and
// makeToast, a toast of the message beside its icon on a rounded background of the tint colour.
package com.zendetor.support

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat

object ToastFactory {
    var typeface: Typeface = Typeface.DEFAULT
    var textColor: Int = Color.WHITE
    var enableIconTint = true
    var enableTextShadow = false
    var gravity = Gravity.BOTTOM
    var gravityXOffset = 0
    var gravityYOffset = 0
    var enableToastAllCapsMode = false

    /** The icon and tint are resource ids; longDuration shows it for Toast.LENGTH_LONG. */
    fun makeToast(icon: Int, tintColor: Int, context: Context, message: String, longDuration: Boolean): Toast {
        val density = context.resources.displayMetrics.density
        val text = TextView(context)
        text.text = message
        text.setTextColor(textColor)
        text.typeface = typeface
        text.isAllCaps = enableToastAllCapsMode
        if (enableTextShadow) text.setShadowLayer(1f, 0f, density, Color.argb(0x40, 0, 0, 0))
        val iconDrawable = ContextCompat.getDrawable(context, icon)?.mutate()
        if (enableIconTint) iconDrawable?.setTint(textColor)
        text.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        text.compoundDrawablePadding = (8 * density).toInt()
        text.setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
        text.background = GradientDrawable().apply {
            cornerRadius = 24 * density
            setColor(ContextCompat.getColor(context, tintColor))
        }
        val toast = Toast(context)
        @Suppress("DEPRECATION")
        toast.view = text
        toast.duration = if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        toast.setGravity(gravity, gravityXOffset, gravityYOffset)
        return toast
    }
}
