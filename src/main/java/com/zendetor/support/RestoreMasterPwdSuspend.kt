package com.zendetor.support

import android.view.View
import com.zendetor.auth.AuthCore
import com.zendetor.base.data.ErrorInfo
import kotlinx.coroutines.delay

/**
 * isRestoring is set to false on every exit: success, wrong password, or a thrown recover.
 */
suspend fun restoreMasterPwdSuspend(fragment: Controller, password: String) {
    delay(100)

    // 显示加载动画
    fragment.binding.actionText.visibility = View.INVISIBLE
    fragment.binding.loadingView.visibility = View.VISIBLE
    fragment.binding.loadingMask.visibility = View.VISIBLE

    try {
        try {
            val result = AuthCore.recover(password)

            // The state is reset before either branch runs, so success and a wrong password both
            // start from the reset state.
            fragment.resetState()

            if (result) {
                // 恢复成功
                fragment.errorInfo = null
                if (fragment.tag == "changePwd") {
                    // the current master password of a change is right: on to the new one
                    MasterPasswordDialog().show(fragment.parentFragmentManager, "setPwd")
                } else {
                    ParticleMasterPwdHelper.masterPwdCallback?.success()
                    fragment.requireActivity().finish()
                }
            } else {
                // 密码错误，显示错误信息
                fragment.binding.errorText.text = fragment.getString(AccountStringIds.ac_pwd_wrong)
                fragment.errorInfo = ErrorInfo.masterPasswordRestoreError
            }
        } catch (e: Exception) {
            val msg = e.message?:"restore error"
            // Setting the text may itself throw; that failure is swallowed so errorInfo is still
            // set below.
            try {
                fragment.binding.errorText.text = msg
            } catch (e: Exception) {
            }
            fragment.errorInfo = ErrorInfo.masterPasswordRestoreError
            e.printStackTrace()
        }
    } finally {
        fragment.isRestoring = false
    }
}
