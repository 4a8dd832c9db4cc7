/*
 * Hosts either the email or the phone login form in one container and lets the user switch between
 * them. initView reads the configured connect options and picks the starting form by whichever of
 * EMAIL and PHONE comes first. It hides the switch row when only one of them is present.
 * refreshLoginType then swaps in a fresh child fragment and updates the switch labels.
 * currConnectOption is the shared state, so initView must assign it before any refresh or click
 * reads it.
 */
package com.zendetor.connectkit.ui.login.view

import android.view.View
import androidx.fragment.app.Fragment
import com.zendetor.connectkit.ConnectOption
import com.zendetor.connectkit.ParticleConnectKit
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFmEmailPhoneLoginBinding
import com.zendetor.connectkit.ui.base.fragment.BaseFragment
import com.zendetor.connectkit.utils.setSafeOnClickListener

class CkEmailPhoneLoginFragment :
    BaseFragment<CkFmEmailPhoneLoginBinding>(R.layout.ck_fm_email_phone_login) {

    lateinit var currConnectOption: ConnectOption

    private fun addFragmentContainer(fragment: Fragment) {
        val ft = childFragmentManager.beginTransaction()
        val viewId: Int = binding.llPhoneEmailContainer.getId()
        // A container id of 0 is rejected up front, because a fragment transaction needs a real
        // view id to replace into.
        if (viewId == 0) throw java.lang.IllegalArgumentException("Must use non-zero containerViewId")
        // replace removes the form added earlier, so only one child form exists at a time.
        ft.replace(viewId, fragment)
        ft.commit()
    }

    private fun hideSwitchLayout() {
        binding.rlLoginTypeSwitch.visibility = View.GONE
    }

    private fun refreshLoginType() {
        if (currConnectOption == ConnectOption.EMAIL) {
            addFragmentContainer(CkEmailLoginFragment())
            binding.tvTips.text = getString(R.string.ck_prefer_phone)
            binding.tvUseLoginType.text = getString(R.string.ck_use_phone)
        } else {
            addFragmentContainer(CkPhoneLoginFragment())
            binding.tvTips.text = getString(R.string.ck_prefer_email)
            binding.tvUseLoginType.text = getString(R.string.ck_use_email)
        }
    }

    override fun initView() {
        super.initView()
        val connectOptions = ParticleConnectKit.config.connectOptions
        val emailIndex = connectOptions.indexOf(ConnectOption.EMAIL)
        val phoneIndex = connectOptions.indexOf(ConnectOption.PHONE)

        // Example: options [PHONE, EMAIL] give indexes 1 and 0, so PHONE starts. With only
        // [EMAIL], phoneIndex is -1 and EMAIL is chosen. At least one of the two must be
        // configured, or neither branch assigns currConnectOption.
        if (emailIndex == -1 || phoneIndex == -1) {
            if (emailIndex == -1)
                currConnectOption = ConnectOption.PHONE

            if (phoneIndex == -1)
                currConnectOption = ConnectOption.EMAIL
        } else {
            if (emailIndex < phoneIndex) {
                currConnectOption = ConnectOption.EMAIL
            } else {
                currConnectOption = ConnectOption.PHONE
            }
        }

        // The switch row is shown only when both options exist to switch between.
        if (emailIndex == -1 || phoneIndex == -1)
            hideSwitchLayout()

        refreshLoginType()
    }

    override fun setListeners() {
        super.setListeners()
        // Each click flips the option and rebuilds the form as a new fragment instance, so text
        // entered in the old form is not kept.
        binding.tvUseLoginType.setSafeOnClickListener {
            currConnectOption = if (currConnectOption == ConnectOption.EMAIL) {
                ConnectOption.PHONE
            } else {
                ConnectOption.EMAIL
            }
            refreshLoginType()
        }
    }

}
