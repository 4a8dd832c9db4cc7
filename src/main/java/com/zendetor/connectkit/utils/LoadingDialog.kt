/*
 * Keeps a single modal loading spinner for the SDK. show dismisses any earlier dialog, hides the
 * soft keyboard, builds a new dialog around a Lottie animation and stores it so hide and isShow
 * act on the latest one. Any exception in show is printed and swallowed, so the spinner may simply
 * not appear.
 */
package com.zendetor.connectkit.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.airbnb.lottie.LottieAnimationView
import com.zendetor.connectkit.R
import com.zendetor.support.DialogBuilder
import com.zendetor.support.LoadingDialogImpl

internal object LoadingDialog {

    /**
     * Replaced on every show call; hide and isShow only see the most recent dialog.
     */
    private var loadingDialog: LoadingDialogImpl? = null

    fun hide() {
        loadingDialog?.dismiss()
    }

    fun isShow(): Boolean {
        return loadingDialog?.isShowing == true
    }

    fun show(context: Context, cancel: (()->Unit)? = null) {
        try {
            // Dismissed before the reference is overwritten, otherwise the old dialog would stay
            // on screen with nothing left to hide it.
            loadingDialog?.dismiss()

            // Fails when context is not an Activity or nothing has focus; then the keyboard just
            // stays open and the dialog is still shown.
            try {
                val imm: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                imm.hideSoftInputFromWindow((context as Activity).currentFocus!!.windowToken, 2)
            } catch (_: Exception) { }

            loadingDialog =
                DialogBuilder(
                    context,
                    R.style.CKDialogTheme
                ).createDialog()
            val view = View.inflate(context, R.layout.connect_kit_dialog_loading, null)

            val loadingView = view.findViewById<LottieAnimationView>(R.id.lottieLoading)!!
            loadingView.setAnimation(com.zendetor.base.R.raw.loading_light)

            this.loadingDialog?.apply {
                this.setCanceledOnTouchOutside(false)
                this.params.apply {
                    this.contentView = view
                    this.mode = 0
                    this.cancelOnTouchOutside = false
                }
                // Without a callback, neither back nor outside taps close the dialog; with one,
                // back cancels it and runs the callback.
                if (cancel == null) {
                    this.setCancelable(false)
                } else {
                    this.setCancelable(true)
                    this.setOnCancelListener {
                        cancel.invoke()
                    }
                }
            }!!.show()
            // Window animations are applied after show, through the window of the stored dialog.
            this.loadingDialog?.window!!.setWindowAnimations(R.style.CKLoadingDialog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
