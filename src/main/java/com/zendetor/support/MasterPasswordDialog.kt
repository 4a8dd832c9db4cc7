package com.zendetor.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * The set-master-password dialog of MasterPwdActivity: the password twice, then the wallet's key
 * shares are moved under it (PasswordDialogClickListener, setMasterPassword).
 */
class MasterPasswordDialog : DialogFragment() {
    lateinit var binding: SetMasterPwdBinding
    var finished = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SetMasterPwdBinding(inflater.inflate(LayoutIds.ac_fragment_set_masterpwd, container, false))
        binding.btnBack.setOnClickListener(PasswordDialogClickListener(this, 0))
        binding.btnRetry.setOnClickListener(PasswordDialogClickListener(this, 1))
        binding.ivPwd1ShowHide.setOnClickListener(PasswordDialogClickListener(this, 2))
        binding.ivPwd2ShowHide.setOnClickListener(PasswordDialogClickListener(this, 3))
        binding.btnConfirm.setOnClickListener(PasswordDialogClickListener(this, 4))
        binding.btnCancel.setOnClickListener(PasswordDialogClickListener(this, 5))
        return binding.root
    }

    fun scopeOf() = CoroutineScopes.scopeOf(this)

    /** The password is set: only the back button, which counts down, stays. */
    fun startCountdown() {
        binding.progressBar.visibility = View.GONE
        binding.btnBack.visibility = View.VISIBLE
    }

    /** Back to entering the password. */
    fun resetState() {
        binding.layoutInput.visibility = View.VISIBLE
        binding.btnConfirm.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.tvTip.visibility = View.VISIBLE
    }
}
