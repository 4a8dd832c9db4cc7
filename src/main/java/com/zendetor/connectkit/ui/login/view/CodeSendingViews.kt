package com.zendetor.connectkit.ui.login.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.zendetor.connectkit.utils.statusDisable
import com.zendetor.connectkit.utils.statusEnable

/**
 * The email and phone entries while a code is being sent: the input waits, and a tap on continue
 * (isIvClick) turns the button into the spinner; an error shows under the input.
 */
class CodeSendingViews(
    private val input: EditText,
    private val continueButton: TextView,
    private val loading: LottieAnimationView,
    private val error: TextView,
) {
    init {
        loading.setAnimation(com.zendetor.base.R.raw.loading_light)
    }

    fun start(isIvClick: Boolean) {
        error.visibility = View.GONE
        input.statusDisable()
        if (isIvClick) {
            continueButton.visibility = View.INVISIBLE
            loading.visibility = View.VISIBLE
            loading.playAnimation()
        }
    }

    fun stop(isIvClick: Boolean) {
        input.statusEnable()
        if (isIvClick) {
            loading.cancelAnimation()
            loading.visibility = View.GONE
            continueButton.visibility = View.VISIBLE
        }
    }

    fun showError(message: String?) {
        error.text = message
        error.visibility = View.VISIBLE
    }
}
