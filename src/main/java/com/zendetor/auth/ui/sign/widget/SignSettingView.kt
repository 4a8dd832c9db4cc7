/*
 * Compound view for the sign settings screen that keeps one mode flag, password or face pay, and a
 * toggle text view whose visibility and label come from the stored user data. The init block
 * inflates the layout, draws the toggle once and wires its tap to flip the flag, redraw and then
 * report the new mode through payModeChangeCallback. The host supplies the back and settings click
 * listeners and the callback, and can call reset to return to password mode.
 */
package com.zendetor.auth.ui.sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zendetor.auth.data.UserData
import com.zendetor.support.AccountStringIds
import com.zendetor.support.UserSession as AuthCoreStorage
import com.zendetor.support.BooleanCallback
import com.zendetor.support.LayoutIds
import com.zendetor.support.SignSettingBinding
import com.zendetor.support.ViewBindingInflater
import com.zendetor.support.ViewClickHelper

class SignSettingView(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    /**
     * Assigned in init before any other method runs, so the setters below can be called right
     * after construction.
     */
    lateinit var binding: SignSettingBinding
    /**
     * True means password mode is selected; it starts true and reset sets it back to true.
     */
    private var usePasswordMode = true

    /**
     * Receives the mode after each tap on the toggle; reset and updatePayModeView never call it.
     */
    var payModeChangeCallback: BooleanCallback? = null

    init {
        binding = ViewBindingInflater.inflate(
            LayoutInflater.from(context),
            LayoutIds.ac_fragment_sign_setting,
            this,
            true,
            null
        ) as SignSettingBinding


        // First draw happens while the callback is still null, so nothing is reported for the
        // initial state.
        updatePayModeView()
        // Switches between password and face pay
        ViewClickHelper.setOnClick(binding.tvPayMode) {
            // Flip, redraw, then notify, so the listener runs after the label already shows the
            // new mode.
            usePasswordMode = !usePasswordMode
            updatePayModeView()
            payModeChangeCallback?.invoke(usePasswordMode)
        }

    }

    fun setIvSettingBackClickListener(listener: OnClickListener) {
        binding.ivSettingBack.setOnClickListener(listener)
    }


    fun setIvSettingClickListener(listener: OnClickListener) {
        binding.ivSettingClick.setOnClickListener(listener)
    }

    /**
     * Same effect as assigning payModeChangeCallback directly; it replaces any earlier callback.
     */
    fun setModeChangeCallback(callback: BooleanCallback) {
        payModeChangeCallback = callback
    }

    /** Back to password mode. */
    fun reset() {
        usePasswordMode = true
        updatePayModeView()
    }

    /**
     * Nothing in this class makes the back button visible again once this has run.
     */
    fun showFacePayHint() {
        binding.facePayHint.visibility = VISIBLE
        binding.ivSettingBack.visibility = GONE
    }

    /**
     * Decision order: with no user data or no payment password the toggle is hidden; with face pay
     * set it is shown and its label follows the mode (password mode gives ac_use_password);
     * otherwise, if the device is face-pay ready, the hint appears and the label is fixed to
     * ac_use_face_pay whatever the mode; otherwise it is hidden.
     */
    fun updatePayModeView() {
        val userData: UserData? = AuthCoreStorage.getUserData()
        if (userData != null && userData.securityAccount.hasSetPaymentPassword){
            if (userData.hasSetFacePay()) {
                binding.tvPayMode.visibility = VISIBLE
                if (usePasswordMode) {
                    binding.tvPayMode.text = context.getString(AccountStringIds.ac_use_password)
                } else {
                    binding.tvPayMode.text = context.getString(AccountStringIds.ac_use_face_pay)
                }
            } else if (userData.isDeviceFacePayReady()) {
                // This branch also hides the back button as a side effect of showing the hint.
                showFacePayHint()
                binding.tvPayMode.visibility = VISIBLE
                binding.tvPayMode.text = context.getString(AccountStringIds.ac_use_face_pay)
            } else {
                binding.tvPayMode.visibility = GONE
            }
        }else{
            binding.tvPayMode.visibility = GONE
        }
    }
}
