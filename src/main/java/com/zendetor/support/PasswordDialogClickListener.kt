/*
 * Drives the buttons of a master-password dialog, with one listener per integer action code, all
 * sharing the same dialog. Action 0 marks the dialog finished, fires the shared success callback
 * and closes both the dialog and its activity. Actions 1 to 3 reset the dialog or toggle one of
 * the two password fields. Action 4 validates the fields and hands off to setMasterPassword in the
 * dialog's coroutine scope. Any other code only closes.
 */
package com.zendetor.support

import android.view.View
import kotlinx.coroutines.launch

/**
 * The action code is fixed per instance and chooses the branch on every click.
 */
class PasswordDialogClickListener(
   private val dialog: MasterPasswordDialog,
    private val action: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.finished = true
                // The callback is nullable, so nothing is reported when none is registered.
                ParticleMasterPwdHelper.masterPwdCallback?.success()
                // Errors are swallowed because requireActivity throws once the dialog is no longer
                // attached.
                try {
                    dialog.dismissAllowingStateLoss()
                    dialog.requireActivity().finish()
                } catch (e: Exception) {
                }
            }

            1 -> {
                dialog.resetState()
            }

            2 -> {
                togglePasswordVisibility(dialog,dialog.binding.etPwd1, dialog.binding.ivPwd1ShowHide)
            }

            3 -> {
                togglePasswordVisibility(dialog,dialog.binding.etPwd2, dialog.binding.ivPwd2ShowHide)
            }

            4 -> {
                val pwd1 = dialog.binding.etPwd1.text.toString()
                val pwd2 = dialog.binding.etPwd2.text.toString()

                // Mismatch is checked first, so "abc" and "abd" show only the mismatch tip, while
                // a matching "abc" then fails the length check (3 < 6).
                if (pwd1 != pwd2) {
                    val tips = dialog.getString(AccountStringIds.ac_pwd_not_match)
                    dialog.binding.tvPwdNotMatch.text = tips
                } else if (pwd1.length < 6) {
                    val tips = dialog.getString(AccountStringIds.ac_pwd_len_less)
                    dialog.binding.tvPwdLenLess.text = tips
                } else {
                    // The form is hidden and progress shown before launching, and
                    // setMasterPassword restores it through resetState on failure.
                    dialog.binding.layoutInput.visibility = View.GONE
                    dialog.binding.btnConfirm.visibility = View.INVISIBLE
                    dialog.binding.progressBar.visibility = View.VISIBLE
                    dialog.binding.tvTip.visibility = View.GONE
                    dialog.scopeOf().launch {
                        setMasterPassword(pwd1,dialog)
                    }
                }
            }

            else -> {
                // Unlike action 0, this closes without calling success or setting finished.
                try {
                    dialog.dismissAllowingStateLoss()
                    dialog.requireActivity().finish()
                } catch (e: Exception) {
                }
            }
        }
    }

}
