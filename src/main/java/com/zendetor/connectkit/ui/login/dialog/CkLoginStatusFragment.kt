/*
 * Shows a bottom-sheet status dialog while a wallet or social login connects, with a spinning arc
 * around the wallet or login icon. newInstance stores its arguments in companion fields. initView
 * records the current chain, then connect looks up the named adapter and connects it after a short
 * delay. Success records the recent wallet or social type, dismisses the dialog and reports to the
 * callback. Failure restores the recorded chain and shows a cancel or error message, and tapping
 * the icon then retries the same connection.
 */
package com.zendetor.connectkit.ui.login.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import auth.core.adapter.AuthCoreAdapter
import auth.core.adapter.ConnectConfigSocialLogin
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.alvalix.common.ConnectCallback
import com.alvalix.common.ConnectKitCallback
import com.alvalix.common.IConnectAdapter
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.base.utils.ResUtils
import com.zendetor.connect.ParticleConnect
import com.zendetor.connectkit.ConnectKitCallbackManager
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.ConnectKitFragmentLoginSatusBinding
import com.zendetor.connectkit.ui.base.fragment.BaseBottomSheetDialogFragment
import com.zendetor.connectkit.utils.setRecentSocial
import com.zendetor.connectkit.utils.setRecentWalletConnected
import com.zendetor.connectkit.utils.setSafeOnClickListener
import com.zendetor.support.dpToPx
import com.vellenor.adapter.PhantomConnectAdapter
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo

class CkLoginStatusFragment :
    BaseBottomSheetDialogFragment<ConnectKitFragmentLoginSatusBinding>(R.layout.connect_kit_fragment_login_satus) {

    /**
     * Chosen by name at each connect call, and read by the loading and callback code to tell
     * AuthCore from other adapters.
     */
    var adapter: IConnectAdapter? = null
    private var rotateAnimator: ObjectAnimator? = null
    var currChain: ChainInfo? = null
    /**
     * Handle of the completion handler, not the coroutine itself, so disposing it only stops the
     * pending connect from running.
     */
    var job: DisposableHandle? = null

    companion object {
        /**
         * These fields are shared by all instances, so the most recent newInstance call decides
         * what every instance connects with.
         */
        private var callback: ConnectKitCallback? = null
        private var config: ConnectConfigSocialLogin? = null
        private var walletType: String? = null

        fun newInstance(
            walletType: String,
            config: ConnectConfigSocialLogin?,
            callback: ConnectKitCallback
        ): CkLoginStatusFragment {
            this.walletType = walletType
            this.config = config
            this.callback = callback
            return CkLoginStatusFragment()
        }
    }

    private fun connect(
        walletType: String, login: ConnectConfigSocialLogin?, callback: ConnectKitCallback
    ) {
        // The wallet name must match a registered adapter, because first throws
        // NoSuchElementException when nothing matches.
        adapter = ParticleConnect.adapters.first { it.name == walletType }
        if (!isAdded) return
        statusConnecting(walletType)
        startLoading(login)
        job =
            lifecycleScope.launch {
                delay(300)
            }.invokeOnCompletion {
                // A cancelled or failed delay, for example when the lifecycle scope is destroyed,
                // skips the connection entirely.
                if (it != null) return@invokeOnCompletion
                // Switch to a chain the selected wallet supports before connecting
                if (adapter is PhantomConnectAdapter && !currChain!!.isSolanaChain()) {
                    ParticleNetwork.setChainInfo(ChainInfo.solana)
                }
                if (adapter !is PhantomConnectAdapter && !currChain!!.isEvmChain()) {
                    ParticleNetwork.setChainInfo(ChainInfo.ethereum)
                }
                adapter!!.connect(login, object : ConnectCallback {
                    override fun onConnected(account: Account) {
                        stopLoading()
                        // AuthCore logins record the social login type instead of the adapter
                        // name, and only when a login config was given.
                        if (adapter !is AuthCoreAdapter) {
                            setRecentWalletConnected(adapter!!.name)
                        } else {
                            login?.let { setRecentSocial(it.loginType.name) }
                        }
                        // The dialog is dismissed before the caller is told, so the caller sees a
                        // closed sheet.
                        dismissAllowingStateLoss()
                        callback.onConnected(adapter!!.name, account)
                    }

                    override fun onError(error: ConnectError) {
                        stopLoading()
                        // Puts back the chain recorded on open, undoing any switch made above; on
                        // success the switched chain stays.
                        ParticleNetwork.setChainInfo(currChain!!)
                        val isUIThread = Looper.getMainLooper().thread == Thread.currentThread()
                        println("Is UI thread: $isUIThread")
                        // These codes and the user-cancel error are shown as a cancel; any other
                        // code is shown as a failure.
                        if (error.code == 1025
                            || error.code == 1002
                            || error.code == 4001
                            || error.code == ErrorInfo.userCancelError.code
                        ) {
                            statusCancel(walletType)
                        } else {
                            statusError(walletType)
                        }
                        // Errors go to ConnectKitCallbackManager, not to the callback passed in.
                        ConnectKitCallbackManager.setError(error)
                    }
                })
            }
    }

    private fun hiddenRefreshStatus() {
        binding.ivRefresh.visibility = View.INVISIBLE
        binding.flIcon.isClickable = false
    }

    private fun showRefreshStatus() {
        binding.ivRefresh.visibility = View.VISIBLE
        binding.flIcon.isClickable = true
    }

    private fun showStatusTips(title: String, message: String) {
        binding.tvTitle.text = title
        binding.tvMsg.text = message
    }

    private fun startLoading(login: ConnectConfigSocialLogin?) {
        if (adapter is AuthCoreAdapter && login != null) {
            // The icon resource name comes from the lowercased login type, so a type named EMAIL
            // looks up "ac_ic_email".
            binding.ivLogo.load(ResUtils.getChainIconId("ac_ic_${login.loginType.name.lowercase()}")) {
                transformations(CircleCropTransformation())
            }
        } else {
            // A null adapter icon leaves the logo as it was.
            adapter!!.icon?.let {
                binding.ivLogo.load(it) {
                    transformations(RoundedCornersTransformation(dpToPx(18F)))
                }
            }
        }
        binding.ivLogoArc.visibility = View.VISIBLE
        // One full turn per second at constant speed, repeated until cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivLogoArc, "rotation", 0f, 360f)?.apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
        rotateAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // cancel() on an animator also fires onAnimationEnd, so stopLoading makes the
                // sheet cancelable again.
                isCancelable = true
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                // During an AuthCore login the sheet cannot be dismissed by back press or outside
                // touch.
                if (adapter is AuthCoreAdapter) {
                    isCancelable = false
                }
            }
        })
        rotateAnimator?.start()
    }

    /**
     * Makes the icon clickable again, so a tap retries through the listener set in setListeners.
     */
    fun statusCancel(walletType: String) {
        if (!isAdded) return
        val title = requireActivity().getString(R.string.ck_login_status_cancel)
        val subTips = requireActivity().getString(R.string.ck_login_status_cancel_msg)
        showStatusTips(title, subTips)
        showRefreshStatus()
    }

    private fun statusConnecting(walletType: String) {
        // Runs before the isAdded check, so a retry disables the icon even on a detached fragment.
        hiddenRefreshStatus()
        if (!isAdded) return
        // Social logins get a title only; wallet logins also get a hint message.
        if (walletType == MobileWCWalletName.AuthCore.name) {
            val title = requireActivity().getString(R.string.ck_social_status_login)
            showStatusTips(title, "")
        } else {
            val title = requireActivity().getString(R.string.ck_wallet_status_login)
            val subTips = requireActivity().getString(R.string.ck_wallet_status_login_msg)
            showStatusTips(title, subTips)
        }
    }

    fun statusError(walletType: String) {
        if (!isAdded) return
        val title = requireActivity().getString(R.string.ck_login_status_failed)
        val subTips = requireActivity().getString(R.string.ck_login_status_failed_msg)
        showStatusTips(title, subTips)
        showRefreshStatus()
    }

    fun stopLoading() {
        // Any exception is printed and swallowed, so the callbacks still go on to update the
        // status.
        try {
            binding.ivLogoArc.visibility = View.INVISIBLE
            rotateAnimator?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        super.initView()
        // Captured before connect, because the chain checks and the restore after an error both
        // depend on it.
        currChain = ParticleNetwork.getChainInfo()
        if (walletType == null || callback == null) { dismissAllowingStateLoss(); return }
        connect(walletType!!, config, callback!!)
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            // Pans the window instead of resizing it when the keyboard opens.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun setListeners() {
        super.setListeners()
        binding.flIcon.setSafeOnClickListener {
            connect(walletType!!, config, callback!!)
        }

        binding.ivBack.setSafeOnClickListener {
            // Disposing during the 300 ms delay keeps the connection from starting once the sheet
            // closes.
            job?.dispose()
            dismissAllowingStateLoss()
        }
    }
}
