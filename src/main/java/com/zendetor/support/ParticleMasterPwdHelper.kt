package com.zendetor.support

import android.app.ActivityOptions
import android.content.Intent
import coil.ImageLoader
import com.zendetor.auth.data.MasterPwdServiceCallback
import com.zendetor.auth.data.MasterPwdType
import com.zendetor.auth.ui.masterpwd.MasterPwdActivity
import com.zendetor.base.ParticleNetwork

/**
 * The master-password entry points and the SDK's shared image loader (the companion of
 * mpc/MasterPwdHelper.kt, a class merged with library code that stays out of the build).
 */
object ParticleMasterPwdHelper {
    var sharedInstance: ImageLoader? = null

    var masterPwdCallback: MasterPwdServiceCallback? = null

    fun setPwdCallback(callback: MasterPwdServiceCallback, changePwd: Boolean = false, setPwdSkipStep1: Boolean = false) {
        masterPwdCallback = callback
        startMasterPwdActivity(MasterPwdType.SetPwd, changePwd, setPwdSkipStep1)
    }

    fun setRecoverPwdCallback(callback: MasterPwdServiceCallback, changePwd: Boolean = false) {
        masterPwdCallback = callback
        startMasterPwdActivity(MasterPwdType.RecoverPwd, changePwd, false)
    }

    /** Opens the master-password page. */
    fun startMasterPwdActivity(type: MasterPwdType, changePwd: Boolean, setPwdSkipStep1: Boolean) {
        val context = ParticleNetwork.context
        val intent = Intent(context, MasterPwdActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("changePwd", changePwd)
        intent.putExtra("setPwdSkipStep1", setPwdSkipStep1)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.abc_fade_in, 0).toBundle())
    }
}
