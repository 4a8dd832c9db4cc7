/*
 * Handles clicks on the master-password page. action chooses between toggling password visibility,
 * cancelling, and submitting the entered password.
 */
package com.zendetor.support

import android.view.View
import com.zendetor.base.data.ErrorInfo
import kotlinx.coroutines.launch

class PasswordPageClickListener(val owner: Controller, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            CLICK_ACTION_TOGGLE_PWD -> {
                val binding = owner.binding as FocusBinding
                togglePasswordVisibility(owner, binding.etPwd, binding.ivPwd1ShowHide)
            }
            // Cancelling reports a user-cancel failure to the stored callback, if there is one,
            // before closing the activity.
            CLICK_ACTION_CANCEL -> {
                val userCancelError = ErrorInfo.userCancelError
                ParticleMasterPwdHelper.masterPwdCallback?.failure(userCancelError!!)
                owner.requireActivity().finish()
            }
            else -> {
                val binding = owner.binding as FocusBinding
                val pin = binding.etPwd.text.toString()
                // An entry shorter than 6 characters, for example 5, shows the error text and sets
                // restoreError and showError without starting a restore. 6 or more hides the
                // keyboard and runs restoreMasterPwdSuspend in the owner's lifecycle scope.
                if (pin.length < 6) {
                    (owner.binding as FocusBinding).tvPwdError.text =
                        owner.getString(AccountStringIds.ac_pwd_wrong)
                    owner.restoreError = ErrorInfo.masterPasswordRestoreError
                    owner.showError = true
                } else {
                    hideKeyboard(v)
                    CoroutineScopes.lifecycleScope(owner)
                        .launch { restoreMasterPwdSuspend(owner, pin) }
                }
            }
        }
    }

    companion object {
        private const val CLICK_ACTION_TOGGLE_PWD = 0
        private const val CLICK_ACTION_CANCEL = 1
    }
}
