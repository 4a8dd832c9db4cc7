package com.zendetor.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zendetor.base.data.ErrorInfo

/**
 * The restore-master-password page of MasterPwdActivity: the password entered is checked against
 * the wallet's key shares (PasswordPageClickListener, restoreMasterPwdSuspend).
 */
class Controller : Fragment() {
    lateinit var binding: FocusBinding
    var errorInfo: ErrorInfo? = null
    var restoreError: ErrorInfo? = null
    var showError = false
    var isRestoring = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FocusBinding(inflater.inflate(LayoutIds.ac_fragment_restore_masterpwd, container, false))
        binding.ivPwd1ShowHide.setOnClickListener(PasswordPageClickListener(this, 0))
        binding.btnCancel.setOnClickListener(PasswordPageClickListener(this, 1))
        binding.btnRestore.setOnClickListener(PasswordPageClickListener(this, 2))
        return binding.root
    }

    /** Back to entering: the button's label instead of the loading view. */
    fun resetState() {
        binding.actionText.visibility = View.VISIBLE
        binding.loadingView.visibility = View.INVISIBLE
        binding.loadingMask.visibility = View.INVISIBLE
    }
}
