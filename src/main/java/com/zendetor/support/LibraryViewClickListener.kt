/*
 * Handles a click with one listener class for several kinds. Each kind casts target to the type it
 * expects, then either calls that type's handler with the clicked view or changes the view state
 * inline.
 */
package com.zendetor.support

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup

// Kinds 3 to 10 of ViewClickListener (the app's click listener): BRVAH's load-more, the Facebook
// SDK's dialogs and material's end icons, on those libraries' obfuscated members; the real
// libraries stand for them, so this file stays out of the build.
class LibraryViewClickListener(val target: Any, val kind: Int): View.OnClickListener {
    /**
     * A target whose type does not match kind fails the cast with ClassCastException, and any kind
     * outside 3 to 10 is ignored.
     */
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {val my_this = target as BaseLoadMoreModule
                BaseLoadMoreModule.`〇o0〇o0`(my_this, v)}
            4 -> {val my_this = target as WebDialog
                WebDialog.`O8〇oO8〇88`(my_this, v)}
            5 -> {val my_this = target as DeviceAuthDialog
                DeviceAuthDialog.`o0o8〇`(my_this, v)}
            6 -> {val my_this = target as ToolTipPopup
                ToolTipPopup.`〇O8`(my_this, v)}
            7 -> {val my_this = target as ListHolder
                val defaultIndex = ListHolder.defaultIndex
                my_this.refresh()
                throw NullPointerException()}
            8 -> {val my_this = target as oO00oOoO0
                        val editText = my_this.`〇〇`
                        // When the field is null, the click does nothing. Otherwise the text is
                        // cleared before the holder's method is called.
                        if (editText != null) {
                          editText.text?.clear()
                          my_this.`O〇〇〇o`()
                        }}
            9 -> {val my_this = target as ClearableHolder
                        my_this.clearOnClick()}
            10 -> {val my_this = target as PasswordToggleHolder
                        val textView = my_this.textView
                        if (textView != null) {
                          // The cursor position is read before the transformation changes so it
                          // can be put back afterwards.
                          val selection = textView.selectionEnd
                          // A masked field is shown as plain text by removing the transformation,
                          // and any other state is masked again.
                          if (my_this.textView?.getTransformationMethod() is PasswordTransformationMethod) {
                            my_this.textView?.setTransformationMethod(null)
                          } else {
                            my_this.textView?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                          }
                          // selectionEnd is -1 when there is no selection, so only a real position
                          // is restored.
                          if (selection >= 0) {
                            my_this.textView?.setSelection(selection)
                          }
                          my_this.refreshState()
                        }}
        }
    }
}
