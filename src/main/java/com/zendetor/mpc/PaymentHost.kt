/*
 * Runs a bottom-sheet payment flow that takes a six-digit payment password, signs or sends the
 * pending request, and reports the outcome back through WalletSigner before finishing the host
 * activity. initView reads the "data" extra, syncs user info, fills the preview, then opens
 * password setup, face pay entry or the PIN pad. Six entered digits are hashed and verified
 * through AuthCore, and the result goes to signAndSend, which branches on SignActivity.signType.
 * Outcomes are held in signedResult, signedOutputs and errorInfo until finishWithResult reads
 * them, and isFinished, once set, keeps onDismiss from posting again.
 */
package com.zendetor.mpc

import android.content.DialogInterface
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.SignedType
import com.zendetor.auth.data.SyncUserInfoStatus
import com.zendetor.auth.data.UserData
import com.zendetor.auth.data.event.PaymentPwdChangedEvent
import com.zendetor.auth.ui.sign.SignActivity
import com.zendetor.auth.ui.sign.utils.TransDetail
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignAllOutput
import com.zendetor.base.data.SignOutput
import com.zendetor.mpc.data.ServerException
import com.zendetor.auth.data.MasterPwdServiceCallback
import com.zendetor.support.AcFragmentSignBinding
import com.zendetor.support.AppContextHolder
import com.zendetor.support.BaseBottomSheetFragment
import com.zendetor.support.CoroutineScopes
import com.zendetor.support.LayoutIds
import com.zendetor.support.PayAction
import com.zendetor.support.SignDetailHelper
import com.zendetor.support.SignDetailsFragment
import com.zendetor.support.SignStrategy
import com.zendetor.support.UserSession
import com.zendetor.support.WalletSigner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screens are switched by toggling visibility on the bound views rather than by swapping
 * fragments, so each show method sets the full set of views it depends on.
 */
class PaymentHost(
) : BaseBottomSheetFragment<AcFragmentSignBinding>(LayoutIds.ac_fragment_sign) {

    /**
     * Single signature or transaction hash from signAndSend; finishWithResult posts it only when
     * errorInfo and signedOutputs are both null.
     */
    private var signedResult: String? = null
    /**
     * Raw request text from the "data" intent extra; a null value makes proceedWithPayment return
     * before signing.
     */
    var pendingText: String? = null
    /** The payment password entered on the pad, as its sha256 hex (what face pay keeps sealed). */
    var paymentPassword: String? = null
    /**
     * Per-transaction outputs from SignAllTransactions; these take priority over signedResult when
     * the result is posted.
     */
    private var signedOutputs: List<String>? = null
    /**
     * Set in initView and refreshPaymentState; members that read it before initView's coroutine
     * assigns it would throw.
     */
    lateinit var mUserData: UserData

    /**
     * Any non-null value wins over every signed output in finishWithResult, so the confirm button
     * clears it before a retry.
     */
    var errorInfo :ErrorInfo? = null
    /**
     * Seconds left before retry, taken from a 50010 server error and counted down once per second.
     */
    var retryDelaySeconds: Long = 0
    private var countdownJob: Job? = null
    /**
     * Set whenever a result or an error has been posted, so a later dismiss does not post a second
     * one.
     */
    @JvmField
    var isFinished = false

    /**
     * Shared with the activity so SignDetailsFragment can read the same hexData and transDetail.
     */
    private val signViewModel by activityViewModels<SignViewModel>()

    companion object {
        private const val STATE_IDLE = 0
    }

    /**
     * Becomes Finish once a success or failure view is shown.
     */
    @JvmField
    var state = PayAction.Send

    /**
     * Exceptions from SignStrategy are not caught here and reach proceedWithPayment's handlers.
     * Only the SignSendTransaction branch can return false, and it stores errorInfo first; every
     * other branch stores its output and returns true.
     */
    suspend fun signAndSend(
        text: String,
        password: String?
    ): Boolean {
        val signType = SignActivity.signType
        return when (signType) {
            SignedType.Message, SignedType.MessageUnique -> {
                signedResult = SignStrategy.signMessage(text,mUserData,password)
                true
            }
            SignedType.TypedData, SignedType.TypedDataUnique -> {
                signedResult = SignStrategy.signTypedData(text,mUserData,password)
                true
            }
            SignedType.SignSendTransaction -> {
                val response = SignStrategy.sendTransaction(text,mUserData,password)
                if (response.isSuccess) {
                    signedResult = response.result!!
                    true
                } else {
                    // A response with no error object is recorded with code -1.
                    errorInfo = ErrorInfo(response.errorMessage,response.error?.code ?: -1)
                    false
                }
            }
            SignedType.SignTransaction -> {
                val content = WalletSigner.signData!!
                signedResult = SignStrategy.signData(content, mUserData, password)
                true
            }
            SignedType.SignAllTransactions -> {
                val transactions = WalletSigner.transactions
                signedOutputs = SignStrategy.signMultiData(transactions, mUserData, password)
                true
            }
        }
    }

    /**
     * True only when face pay is not yet set and the device supports it; the success view uses
     * this to offer enabling it.
     */
    fun canEnableFacePay(): Boolean {
        return !mUserData.hasSetFacePay() && mUserData.isDeviceSupportedFacePay()
    }
    override fun initView() {
        // Without a connection the error is posted right away, and none of the sign setup below
        // runs.
        if (!AuthCore.isConnected()) {
            WalletSigner.postResult(
                null,
                ErrorInfo.userNotConnectedError
            )
            return
        }

        pendingText = requireActivity().intent.getStringExtra("data")
        // syncUserInfo runs first, so a changed master password or a sync failure is handled
        // before any payment screen appears.
        CoroutineScopes.lifecycleScope(this).launch {
            syncUserInfo()

            // The preview of what is signed: the sheet's title and content, and the details' rows.
            signViewModel.hexData = pendingText
            (runCatching { SignDetailHelper.buildSignDetail(SignActivity.signType, pendingText ?: "") }.getOrNull() as? TransDetail)?.let {
                signViewModel.transDetail = it
                binding.sendContentView.setTransDetail(it)
            }
            // With no stored user the coroutine ends here, with no screen chosen.
            mUserData = UserSession.getUserData() ?: return@launch

            // Password setup comes before face pay, which comes before the PIN pad.
            if (!mUserData.securityAccount.hasSetPaymentPassword) {
                showPasswordSetup()
                return@launch
            }

            if (mUserData.hasSetFacePay()) {
                showFacePayEntry()
                return@launch
            }
            showLoadingState()
            showSignDetails()
        }
    }
    /**
     * On MASTER_PASSWORD_CHANGED the root layout stays invisible until wallet recovery reports
     * success; a recovery failure posts its error and finishes. A thrown ServerException keeps its
     * own message and code, while any other exception is reported with code 10000.
     */
    private suspend fun syncUserInfo() {
        try {
            val status = AuthCore.syncUserInfo()
            if (status == SyncUserInfoStatus.MASTER_PASSWORD_CHANGED) {
                binding.rootLayout.isInvisible = true
                AuthCore.recoverWallet(object : MasterPwdServiceCallback {
                    override fun success() {
                        binding.rootLayout.isVisible = true
                    }

                    override fun failure(error: ErrorInfo) {
                        errorInfo = error
                        finishWithResult()
                    }
                })
            }
        } catch (e: ServerException) {
            isFinished = true
            errorInfo = ErrorInfo(
                e.message,
                e.code,
            )
            finishWithResult()
        } catch (e: Exception) {
            isFinished = true
            errorInfo = ErrorInfo(
                e.message ?: "",
                10000,
            )
            finishWithResult()
        }
    }
    /**
     * Replaces the content with a shimmer placeholder while signing runs; the payment hint stays
     * only for users without a payment password.
     */
    private fun showLoadingState() {
        try {
            binding.sendContentView.isGone = true
            binding.signSettingView.isInvisible = true
            binding.animationView.isInvisible = true
            val loadingView = binding.sendContentLoadingView
            loadingView.isVisible = true

            val hasPaymentPassword = UserSession.getUserData()?.securityAccount?.hasSetPaymentPassword == true
            if (hasPaymentPassword) {
                loadingView.binding.paymentHint.isGone = true
            }

            loadingView.binding.shimmerLayout.startShimmerAnimation()
        } catch (e: Exception) {
        }
    }
    override fun setListeners() {
        binding.imageView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.sendContentView.setSignDetailsOnClickCallBack {
            SignDetailsFragment().show(childFragmentManager, "signDetails")
        }

        // Each digit change calls back with the current text; only a length of exactly six starts
        // signing, so 5 digits wait and the sixth triggers it.
        binding.sendContentView.setPasswordInputLayoutCallback { text ->
            if (text.length == 6) {
                showLoadingState()

                CoroutineScopes.lifecycleScope(this).launch {
                    proceedWithPayment(payment = text)
                }
            }
        }

        // Clears every stored outcome so the next attempt cannot post a stale signature or error.
        binding.sendContentView.setBtConfirmClickListener {
            errorInfo = null
            signedResult = null
            signedOutputs = null
            refreshPaymentState()
        }

        binding.sendContentView.setBtSetPaymentPwdOnClickListener {
            PaymentPasswordManager.startPaymentPasswordActivity(requireActivity())
        }

        binding.successFailedView.setBtEnableFacePayOnClickListener {
            binding.animationView.isVisible = false
            SignFragmentClickListener(this, 3).onClick(it)
        }

        // isChange true shows the payment prompt; false returns to the PIN pad and, for face pay
        // users, also reopens the face pay entry.
        binding.signSettingView.setModeChangeCallback { isChange ->
            binding.sendContentView.updatePaymentPromptVisibility(isChange)
            binding.successFailedView.setVisibility(View.GONE)
            binding.animationView.setVisibility(View.GONE)
            if (!isChange) {
                showSignDetails()
                // Face pay: its prompt over the PIN pad, which stays for a cancelled or failed prompt.
                if (mUserData.hasSetFacePay()) {
                    showFacePayEntry()
                    SignFragmentClickListener(this, 1).onClick(null)
                }
            }
        }

        binding.signSettingView.setIvSettingClickListener {
        }

        binding.signSettingView.setIvSettingBackClickListener {
            refreshPaymentState()
        }
    }

    /**
     * Covers closing the sheet by hand: with nothing stored this posts userCancelError.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isFinished) {
            finishWithResult()
        }
    }

    /**
     * Runs on the main thread because it changes views; a password set or changed elsewhere
     * reroutes the sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentPwdChange(event: PaymentPwdChangedEvent) {
        refreshPaymentState()
    }

    /**
     * The setting view stays visible but its content is hidden, leaving only the set-password
     * entry.
     */
    private fun showPasswordSetup() {
        binding.signSettingView.setVisibility(View.VISIBLE)
        binding.signSettingView.binding.settingContent.setVisibility(View.GONE)
        binding.sendContentView.updatePaymentPromptVisibility(false)
        binding.animationView.setVisibility(View.GONE)
        binding.successFailedView.setVisibility(View.GONE)
    }

    private fun showFacePayEntry() {
        try {
            binding.signSettingView.setVisibility(View.VISIBLE)
            binding.signSettingView.binding.settingContent.setVisibility(View.VISIBLE)
            binding.sendContentView.updatePaymentPromptVisibility(true)
            binding.animationView.setVisibility(View.GONE)
            binding.successFailedView.setVisibility(View.GONE)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the PIN pad with the confirm button and hint hidden, and resets the setting view.
     */
    private fun showSignDetails() {
        binding.signSettingView.setVisibility(View.VISIBLE)
        binding.signSettingView.reset()
        val contentView = binding.sendContentView
        contentView.setVisibility(View.VISIBLE)
        contentView.binding.confirmButton.setVisibility(View.GONE)
        contentView.binding.confirmHint.setVisibility(View.GONE)
        contentView.binding.passwordTitle.setVisibility(View.VISIBLE)
        contentView.binding.passwordInput.setVisibility(View.VISIBLE)
        binding.animationView.isVisible = false
        binding.successFailedView.setVisibility(View.GONE)
    }

    /**
     * The idle row and the sending row share one place; exactly one of them is visible at a time.
     */
    fun showPasswordInput() {
        binding.signSettingView.setEnabled(false)
        binding.sendContentView.binding.idleRow.setVisibility(View.VISIBLE)
        binding.sendContentView.binding.sendingRow.setVisibility(View.INVISIBLE)
    }

    fun showSendingState() {
        binding.signSettingView.setEnabled(true)
        binding.sendContentView.binding.idleRow.setVisibility(View.INVISIBLE)
        binding.sendContentView.binding.sendingRow.setVisibility(View.VISIBLE)
    }

    /**
     * Brings back the default actions and makes the confirm button clickable, so its listener can
     * clear the stored outcome and reroute.
     */
    private fun showRetryState() {
        binding.signSettingView.setEnabled(false)
        binding.sendContentView.binding.confirmButton.setClickable(true)
        binding.sendContentView.binding.defaultActions.setVisibility(View.VISIBLE)
        binding.sendContentView.binding.pendingActions.setVisibility(View.INVISIBLE)
    }

    /**
     * Shows the success view; whether the enable-face-pay option appears follows canEnableFacePay.
     */
    fun showPaymentPasswordView() {
        state = PayAction.Finish
        try {
            binding.signSettingView.setEnabled(true)
            binding.successFailedView.updateResultView(mUserData.securityAccount.hasSetPaymentPassword, canEnableFacePay())
            binding.sendContentView.setVisibility(View.GONE)
            binding.signSettingView.setVisibility(View.INVISIBLE)
            binding.contentLayout.setVisibility(View.VISIBLE)
            stopLoading()
        } catch (e: Exception) {
        }
    }

    /**
     * Ends the shimmer and hides the loading view, undoing showLoadingState.
     */
    private fun stopLoading() {
        try {
            binding.signSettingView.isEnabled = false
            val loadingView = binding.sendContentLoadingView
            loadingView.binding.shimmerLayout.stopShimmerAnimation()
            loadingView.isVisible = false
            binding.animationView.isInvisible = true
        } catch (e: Exception) {
        }
    }

    /**
     * After the failure view is shown, the sheet is expanded and its peek height is set to a
     * quarter of the screen, e.g. 600 px on a 2400 px screen. The view's container is assumed to
     * sit inside a CoordinatorLayout.
     */
    fun showError(info: ErrorInfo) {
        state = PayAction.Finish
        try {
            binding.successFailedView.showFailure(info)
            binding.sendContentView.setVisibility(View.GONE)
            binding.signSettingView.setVisibility(View.INVISIBLE)
            binding.contentLayout.setVisibility(View.VISIBLE)
            stopLoading()
            showRetryState()
        } catch (e: Exception) {
        }

        val parent = container!!.parent as CoordinatorLayout
        val behavior = BottomSheetBehavior.from(container!!)
        behavior.peekHeight = AppContextHolder.getScreenHeight() / 4
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        parent.parent.requestLayout()
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Clears the entered digits and any running retry countdown, reloads user data from
     * UserSession, then opens face pay or the PIN pad, or password setup if no payment password
     * exists.
     */
    fun refreshPaymentState() {
        binding.forgotPaymentPwdView.setVisibility(View.GONE)
        showPasswordInput()
        val digitsLayout = binding.sendContentView.binding.passwordInput
        digitsLayout.enteredDigits.clear()
        digitsLayout.refreshItemVisibility()
        digitsLayout.enteredDigits.joinToString("")

        countdownJob?.cancel()
        countdownJob = null
        mUserData = UserSession.getUserData()!!
        if (mUserData.securityAccount.hasSetPaymentPassword) {
            routeFacePayChoice()
        } else {
            showPasswordSetup()
        }
    }

    /**
     * Keeps the error code 20001 in errorInfo and returns to an empty PIN pad, so the user can try
     * again in the same sheet.
     */
    fun showException(e: Exception) {
        errorInfo = ErrorInfo(
            e.message ?: "Unknown Error",
            20001,
        )
        stopLoading()
        showPasswordInput()
        binding.signSettingView.setVisibility(View.VISIBLE)
        binding.sendContentView.setVisibility(View.VISIBLE)
        binding.sendContentView.binding.passwordPromptView.setVisibility(View.VISIBLE)
        val digitsLayout = binding.sendContentView.binding.passwordInput
        digitsLayout.enteredDigits.clear()
        digitsLayout.refreshItemVisibility()
        digitsLayout.enteredDigits.joinToString("")
    }

    /**
     * Code 50010 hides the pad and starts a countdown; any other code returns to an empty PIN pad
     * with the error kept in errorInfo.
     */
    fun handleServerException(e: ServerException) {
        // 50010 carries a "seconds" value in its extra data
        if (e.code == 50010) {
            errorInfo = ErrorInfo(
                e.message,
                e.code,
            )
            retryDelaySeconds = e.extra?.asJsonObject
                ?.get("seconds")
                ?.asLong!!
            binding.signSettingView.setVisibility(View.INVISIBLE)
            binding.successFailedView.setVisibility(View.GONE)
            binding.sendContentView.setVisibility(View.GONE)
            binding.contentLayout.setVisibility(View.VISIBLE)
            stopLoading()
            countdownJob?.cancel()
            // Replaces any earlier countdown; from seconds = 30 the loop decrements once per
            // second and ends about 30 s later at zero.
            countdownJob = CoroutineScopes.lifecycleScope(this).launch {
                while (retryDelaySeconds > 0) {
                    delay(1000L)
                    retryDelaySeconds--
                }
            }
        } else {
            errorInfo = ErrorInfo(
                e.message,
                e.code,
            )
            stopLoading()
            showPasswordInput()
            binding.signSettingView.setVisibility(View.VISIBLE)
            binding.sendContentView.setVisibility(View.VISIBLE)
            binding.sendContentView.binding.passwordPromptView.setVisibility(View.VISIBLE)
            val digitsLayout = binding.sendContentView.binding.passwordInput
            digitsLayout.enteredDigits.clear()
            digitsLayout.refreshItemVisibility()
            digitsLayout.enteredDigits.joinToString("")
        }
    }
    /**
     * Hashes the digits with the user's uuid, then verifies the hash with needHash = false since
     * it is already hashed; the value verify returns is what signAndSend receives. ServerException
     * is caught before the general Exception so it gets its own handling.
     */
    private suspend fun proceedWithPayment(
        payment: String,
    ) {
        try {
            paymentPassword = AuthCore.hashPaymentPassword(mUserData.uuid, payment)
            val signed = signAndSend(
                pendingText ?: return,
                AuthCore.verifyPaymentPassword(paymentPassword!!, needHash = false),
            )
            if (signed) {
                errorInfo = null
                showPaymentPasswordView()
            } else {
                // A false result without errorInfo leaves the loading screen as it is.
                errorInfo?.let { showError(it) }
            }
        } catch (e: ServerException) {
            handleServerException(e)
            return
        } catch (e: Exception) {
            showException(e)
            return
        }
    }

    /**
     * Checks outcomes in a fixed order: error, then signedOutputs, then signedResult, then user
     * cancel. If errorInfo and signedResult are both set, only the error is posted. The cancel
     * branch leaves isFinished unchanged, and every branch finishes the activity.
     */
    fun finishWithResult() {
        val err = errorInfo
        if (err != null) {
            isFinished = true
            WalletSigner.postResult(null, err)
        } else if (signedOutputs != null) {
            isFinished = true
            WalletSigner.postResult(
                SignAllOutput(signedOutputs!!),
                null
            )
        } else if (signedResult != null) {
            isFinished = true
            WalletSigner.postResult(
                SignOutput(signedResult!!),
                null
            )
        } else {
            WalletSigner.postResult(
                null,
                ErrorInfo.userCancelError
            )
        }
        
        requireActivity().finish()
    }

    /**
     * Face pay users get the face pay entry; everyone else gets the PIN pad.
     */
    fun routeFacePayChoice() {
        if (mUserData.hasSetFacePay()) {
            showFacePayEntry()
        } else {
            showSignDetails()
        }
    }
}
