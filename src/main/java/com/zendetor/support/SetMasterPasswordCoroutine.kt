/*
 * Stores the master password through AuthCore and then drives the dialog to its end state. On
 * success it counts down on the back button, reports success and closes the dialog and activity.
 * On a false result or any exception it resets the dialog and shows the retry button.
 */
package com.zendetor.support

import android.view.View
import com.zendetor.auth.AuthCore
import kotlinx.coroutines.delay

suspend fun setMasterPassword(password:String,dialog: MasterPasswordDialog) {
    try {
        if (AuthCore.setMasterPassword(password)) {
            dialog.startCountdown()
            // Show a 3 second countdown on the back button before closing.
            for (second in 3 downTo 1) {
                // The label reads "(3)", "(2)", then "(1)", with one second between each.
                dialog.binding.btnBack.text =
                    dialog.getString(AccountStringIds.ac_master_password_back) + " (${second})"
                delay(1000L)
            }
            // Success is reported only after the full countdown finishes.
            ParticleMasterPwdHelper.masterPwdCallback?.success()
            try {
                dialog.dismissAllowingStateLoss()
                dialog.requireActivity().finish()
            } catch (e: Exception) {
            }
        } else {
            dialog.resetState()
            try {
                dialog.binding.btnRetry.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
    } catch (e: Exception) {
        // The exception path ends the same way as a false result.
        e.printStackTrace()
        dialog.resetState()
        try {
            dialog.binding.btnRetry.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }finally {
        // This runs on every exit path, so finished is true whether the call succeeds or fails.
        dialog.finished = true
    }
}
