/*
 * Two view helpers: one switches an EditText between masked and plain text and swaps the eye icon
 * to match, and the other dismisses the soft keyboard from a view's window.
 */
package com.zendetor.support

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

/** Shows or hides the password typed in editText; the eye icon follows. */
fun togglePasswordVisibility(owner: Any, editText: EditText, eye: ImageView) {
    // The current transformation picks the direction: masked text becomes plain, and anything else
    // becomes masked.
    val hidden = editText.transformationMethod is PasswordTransformationMethod
    editText.transformationMethod = if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    eye.setImageResource(if (hidden) DrawableIds.ac_ic_eye_open else DrawableIds.ac_ic_eye_close)
    editText.setSelection(editText.text.length)
}

fun hideKeyboard(view: View?) {
    // Without a view there is no window token to hide the keyboard from.
    view ?: return
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
