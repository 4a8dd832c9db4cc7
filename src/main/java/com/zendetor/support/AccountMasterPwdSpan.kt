/*
 * Tapping this span shows the account master password description using the owning fragment's
 * context.
 */
package com.zendetor.support

import android.text.style.ClickableSpan
import android.view.View
import com.zendetor.auth.AuthCore

class AccountMasterPwdSpan(val controller: Controller, val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Kind 0 expects a MasterPwdFragment controller and any other value a
        // MasterPwdSettingFragment, so a mismatched controller fails the cast.
        when(kind) {
            0 -> AuthCore.accountMasterPwdDesc((controller as MasterPwdFragment).requireContext())
            else -> AuthCore.accountMasterPwdDesc((controller as MasterPwdSettingFragment).requireContext())
        }

    }
}
