package com.zendetor.auth.ui.masterpwd

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zendetor.auth.data.MasterPwdType
import com.zendetor.support.Controller
import com.zendetor.support.LayoutIds
import com.zendetor.support.MasterPasswordDialog
import com.zendetor.support.R

/**
 * The master-password page that ParticleMasterPwdHelper opens with the extras type (set or recover),
 * changePwd and setPwdSkipStep1: setting shows MasterPasswordDialog, recovering the restore page
 * (Controller); a change (changePwd) first asks for the current master password on the restore page,
 * which then shows the dialog. Each reports to ParticleMasterPwdHelper.masterPwdCallback.
 */
class MasterPwdActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.ac_activity_masterpwd)
        if (savedInstanceState != null) return
        val type = intent.getSerializableExtra("type") as MasterPwdType
        if (type == MasterPwdType.SetPwd && !intent.getBooleanExtra("changePwd", false)) {
            MasterPasswordDialog().show(supportFragmentManager, "setPwd")
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.masterPwdContainer, Controller(), if (type == MasterPwdType.SetPwd) "changePwd" else "recoverPwd").commit()
        }
    }
}
