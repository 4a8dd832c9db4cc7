/*
 * Builds the login bottom sheet from the global connect kit config and reports how it closed.
 * initView walks the configured option list in order and, for each entry, appends one or two login
 * sections. Each section is a child fragment in its own new container, so list order is screen
 * order. It then shows or hides the logo, decoding inline base64 data itself or handing any other
 * value to the shared image loader. On dismiss it reports a stored error, or a user-cancel error
 * if no success was recorded, and then finishes the host activity.
 */
package com.zendetor.connectkit.ui.login

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.alvalix.common.model.ConnectError
import com.zendetor.base.data.ErrorInfo
import com.zendetor.connectkit.ConnectKitCallbackManager
import com.zendetor.connectkit.ConnectKitConfig
import com.zendetor.connectkit.ParticleConnectKit
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.ConnectKitFragmentLoginBinding
import com.zendetor.connectkit.ui.base.fragment.BaseBottomSheetDialogFragment
import com.zendetor.connectkit.ui.login.view.CkEmailLoginFragment
import com.zendetor.connectkit.ui.login.view.CkEmailPhoneLoginFragment
import com.zendetor.connectkit.ui.login.view.CkORFragment
import com.zendetor.connectkit.ui.login.view.CkPhoneLoginFragment
import com.zendetor.connectkit.ui.login.view.CkSocialLoginFragment
import com.zendetor.connectkit.ui.login.view.CkWalletConnectFragment
import com.zendetor.connectkit.utils.DrawableConnectOption
import com.zendetor.connectkit.utils.drawableConnectOption
import coil.request.ImageRequest
import com.zendetor.support.ImageLoaderBuilder
import com.zendetor.support.ImageLoaderProvider
import coil.request.ErrorResult
import coil.request.SuccessResult
import com.zendetor.support.Logger3
import com.zendetor.support.RequestBuilder

class ConnectKitLoginFragment :
    BaseBottomSheetDialogFragment<ConnectKitFragmentLoginBinding>(R.layout.connect_kit_fragment_login) {

    /**
     * Set at the start of initView, before any section or the logo is built; reading it earlier
     * throws.
     */
    lateinit var connectConfig: ConnectKitConfig

    override fun initView() {
        super.initView()
        connectConfig = ParticleConnectKit.config
        // Combined options add two sections in the order their name gives, e.g. EMAIL_SOCIAL adds
        // email then social. A repeated option adds its sections again, because every call makes a
        // fresh container. Options not matched below add nothing.
        connectConfig.drawableConnectOption.forEachIndexed { index, case ->
            when (case) {
                DrawableConnectOption.SOCIAL_EMAILPHONE -> {
                    addSocialLogin()
                    addEmailPhoneLogin()
                }
                DrawableConnectOption.SOCAIL_PHONE -> {
                    addSocialLogin()
                    addPhoneLogin()
                }
                DrawableConnectOption.SOCAIL_EMAIL -> {
                    addSocialLogin()
                    addEmailLogin()
                }
                DrawableConnectOption.EMAIL_SOCIAL -> {
                    addEmailLogin()
                    addSocialLogin()
                }
                DrawableConnectOption.PHONE_SOCIAL -> {
                    addPhoneLogin()
                    addSocialLogin()
                }
                DrawableConnectOption.EMAILPHONE_SOCIAL -> {
                    addEmailPhoneLogin()
                    addSocialLogin()
                }
                DrawableConnectOption.EMAIL -> addEmailLogin()
                DrawableConnectOption.EMAILPHONE -> addEmailPhoneLogin()
                DrawableConnectOption.PHONE -> addPhoneLogin()
                DrawableConnectOption.SOCIAL -> addSocialLogin()
                DrawableConnectOption.WALLET -> addWalletConnect()
                DrawableConnectOption.OR -> addOR()
                else -> {}
            }
        }

        // Runs after the sections are added and relies on connectConfig having been set above.
        initIcon()

    }

    private fun initIcon() {
        // A null logo hides the view, while an empty logo keeps it visible but loads nothing.
        when {
            connectConfig.logo == null -> {
                binding.ivLogo.visibility = View.GONE
            }

            connectConfig.logo == "" -> {
                binding.ivLogo.visibility = View.VISIBLE
            }

            else -> {
                binding.ivLogo.visibility = View.VISIBLE
                //"data:image/png;base64,"
                val str = connectConfig.logo
                // A data URI is decoded here. The text after the first "base64," is turned into
                // bytes, or the whole string if that marker is absent. The bytes go to a freshly
                // built loader whose listener only logs load errors.
                if (str != null && str.startsWith("data:image/")) {
                    val data = Base64.decode(
                        str.substringAfter(
                            "base64,",
                            str,
                        ), Base64.DEFAULT
                    )

                    ImageLoaderBuilder(requireContext()).build()
                        .build(
                            RequestBuilder(requireContext()).apply {
                                this.data = data
                                this.into(binding.ivLogo)
                                this.listener = object : ImageRequest.Listener {
                                    override fun onSuccess(
                                        action: ImageRequest,
                                        result: SuccessResult,
                                    ) {

                                    }


                                    override fun onCancel(action: ImageRequest) {

                                    }

                                    override fun onError(
                                        action: ImageRequest,
                                        error: ErrorResult,
                                    ) {
                                        Logger3.log(error)
                                    }

                                    override fun onStart(action: ImageRequest) {

                                    }
                                }
                            }.build())
                } else {
                    // Any other non-empty value is passed unchanged as the request data to the
                    // shared loader.
                    ImageLoaderProvider.getSharedInstance(binding.ivLogo.context)
                        .build(
                            RequestBuilder(binding.ivLogo.context).apply {
                                this.data = connectConfig.logo
                                into(binding.ivLogo)
                            }.build())
                }

            }
        }
    }


    private fun addEmailLogin() {
        addFragmentContainer(CkEmailLoginFragment())
    }

    @SuppressLint("CommitTransaction")
    private fun addFragmentContainer(fragment: Fragment) {
        // Each call appends a full-width, wrap-content frame with a generated id to the end of the
        // method list, so sections stack in call order. The child transaction then puts the
        // fragment into that frame; commit() is asynchronous, so the fragment attaches later.
        val id = FrameLayout(requireContext()).apply {
            this.id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(-1, -2)
            binding.llMethodPhoneEmail.addView(this)
        }.id

        childFragmentManager.beginTransaction().add(id, fragment).commit()
    }

    private fun addWalletConnect() = addFragmentContainer(CkWalletConnectFragment())

    private fun addEmailPhoneLogin() {
        addFragmentContainer(CkEmailPhoneLoginFragment())
    }

    private fun addPhoneLogin() {
        addFragmentContainer(CkPhoneLoginFragment())
    }

    private fun addSocialLogin() {
        addFragmentContainer(CkSocialLoginFragment())
    }

    private fun addOR() {
        addFragmentContainer(CkORFragment())
    }

    /**
     * A stored error is reported first. Otherwise, if no success was recorded, the close counts as
     * a user cancel. Either way the host activity is finished, which also clears its startup flag.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (ConnectKitCallbackManager.getError() != null) {
            ConnectKitCallbackManager.getError()?.let { error ->
                ConnectKitCallbackManager.onError(error)
            }
        } else {
            if (!ConnectKitCallbackManager.checkSuccessCalled()) {
                ConnectKitCallbackManager.onError(
                    ConnectError.Custom(
                        ErrorInfo.userCancelError.code,
                        ErrorInfo.userCancelError.message!!
                    )
                )
            }
        }
        requireActivity().finish()
    }

    override fun onStart() {
        super.onStart()
        // Pan mode keeps the focused input visible above the soft keyboard instead of resizing the
        // sheet's window.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }


    /**
     * Adds no listeners of its own; only the base behaviour runs.
     */
    override fun setListeners() {
        super.setListeners()
    }
}
