/*
 * Handles item taps for two lists on the login screen, chosen by type: 0 means the login-type list
 * and any other value means the country list. It also receives verification-code entry. Picking
 * email or phone switches the owner's login type and refreshes its inputs. Any other login type
 * shows a loading dialog that blocks the screen, then starts a social connect whose result goes to
 * a ConnectCallback. Picking a country closes the popup, stores the country and clears the account
 * input.
 */
package com.zendetor.support

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zendetor.auth.AuthCore
import com.zendetor.base.data.CountryInfo
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.SocialLoginType
import com.zendetor.base.model.SupportLoginType

class CountryAndLoginClickListener(val owner: LoginFragment2, val type: Int) : OnItemClickListener, VerifyCodeListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> { // Login type selection
                Logger.log("onItemClick", position)
                val item = adapter.getItem(position) as SupportLoginType
                when (item) {
                    SupportLoginType.EMAIL -> {
                        owner.loginType = LoginType.EMAIL
                        owner.updateInputByLoginType()
                        owner.initSupportAuthTypeValues()
                        owner.showMessage("")
                    }
                    SupportLoginType.PHONE -> {
                        owner.loginType = LoginType.PHONE
                        owner.updateInputByLoginType()
                        owner.initSupportAuthTypeValues()
                        owner.showMessage("")
                    }
                    else -> {
                        // Social login -> start connect
                        val context = owner.requireContext()
                        // Any failure while building or showing the loading dialog is only logged,
                        // so the social connect below still starts.
                        try {
                            // Any earlier loading dialog is dismissed before the holder is
                            // replaced, so it is not left showing with no reference to it.
                            val mlf = LoadingDialogHolder.instance
                            mlf?.dismiss()
                            try {
                                // This throws when the context is not an Activity or nothing has
                                // focus, and that case is ignored.
                                val methodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                methodManager.hideSoftInputFromWindow(
                                    (context as Activity).currentFocus!!.windowToken,
                                    InputMethodManager.HIDE_NOT_ALWAYS
                                )
                            } catch (e: Exception) {
                                // ignore
                            }
                            LoadingDialogHolder.instance = DialogBuilder(context, R.style.ACDialogTheme).createDialog()
                            val view2 = View.inflate(context, R.layout.ac_dialog_loading, null)
                            val loadingView = view2.findViewById<LottieAnimationView>(R.id.lottieLoading)!!
                            loadingView.setAnimation(com.zendetor.base.R.raw.loading_light)
                            // Touch-outside and back-press cancelling are both turned off, so the
                            // dialog stays until other code dismisses it.
                            LoadingDialogHolder.instance!!.setCanceledOnTouchOutside(false)
                            LoadingDialogHolder.instance!!.params.also { dialogData ->
                                dialogData.contentView = view2
                                dialogData.mode = 0
                                dialogData.cancelOnTouchOutside = false
                            }
                            LoadingDialogHolder.instance!!.setCancelable(false)
                            LoadingDialogHolder.instance!!.show()
                            LoadingDialogHolder.instance!!.getWindow()!!.setWindowAnimations(R.style.ac_loading_dialog)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The enum name is used for the lookup, so any login type other than email
                        // or phone needs a SocialLoginType of the same name, or valueOf throws.
                        val st = SocialLoginType.valueOf(item.name)
                        AuthCore.connect(st, LoginFlow.prompt, ConnectCallback(owner, 1))
                    }
                }
            }
            else -> { // Country selection
                owner.popupWindow?.dismiss()
                val info = adapter.getItem(position) as CountryInfo
                owner.currCountryInfo = info
                owner.displayCountryInfo()
                // Clears whatever was typed while the previous country was selected.
                owner.binding.accountInput.setText("")
            }
        }
    }

    /**
     * The code is submitted only when shouldSubmit is true, and then it must be non-null;
     * codeInput is emptied in both cases.
     */
    override fun onCodeEntered(code: String?, shouldSubmit: Boolean) {
        if (shouldSubmit) {
            // The button is disabled before verification starts, so the same code cannot be sent a
            // second time.
            owner.disableVerifyButton()
            owner.verifyCode(code!!)
            VerifyCodeInputHelper.hideKeyboard(owner.binding.verifyCodeView)
        }
        owner.binding.codeInput.setText("")
    }
}
