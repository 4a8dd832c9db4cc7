/*
 * Holds the shared state of one signing flow in a singleton: the inputs (signData, transactions,
 * mUserData, signCallback) and the outputs (signedResult, signedTransactions, errorInfo).
 * signWithPrompt either opens SignActivity at once or first re-syncs user info on an IO coroutine.
 * handleSignResult then runs the signer picked by SignActivity.signType and posts the output or
 * error to the main looper through postResult. Inputs must be assigned before handleSignResult
 * runs, and mUserData is lateinit, so reading it unset throws.
 */
package com.zendetor.support

import android.app.ActivityOptions
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.AuthCoreSignCallback
import com.zendetor.auth.data.MasterPwdServiceCallback
import com.zendetor.auth.data.SignedType
import com.zendetor.auth.data.SyncUserInfoStatus
import com.zendetor.auth.data.UserData
import com.zendetor.auth.ui.sign.SignActivity
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.analytics.AnalyticsService
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignAllOutput
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebOutput
import com.zendetor.base.model.EVMTransaction
import com.zendetor.mpc.data.ServerException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WalletSigner {

    var transaction: EVMTransaction? = null
    /**
     * Input for SignAllTransactions, passed unchanged to signMultiData.
     */
    var transactions: List<String> = emptyList()
    /**
     * Read with !! only on the SignTransaction path, so it must be set before that type is
     * handled.
     */
    var signData: String? = null
    lateinit var mUserData: UserData
    @JvmField
    var signCallback: AuthCoreSignCallback<*>? = null

    /**
     * Left set between calls; handleSignResult reads signedResult or signedTransactions with !!
     * after signByType fills them.
     */
    var signedResult: String? = null
    var signedTransactions: List<SignatureData>? = null
    var errorInfo: ErrorInfo? = null

    /**
     * A null address throws here, which handleSignResult turns into an error result.
     */
    private suspend fun signMessage(address: String?, dataPreHash: String?) {
        signedResult = SignStrategy.signMessage(address!!, mUserData, dataPreHash)
    }

    private suspend fun signTypedData(address: String?, dataPreHash: String?) {
        signedResult = SignStrategy.signTypedData(address!!, mUserData, dataPreHash)
    }

    /**
     * Unlike the other signers, it reports failure by returning false after storing an ErrorInfo,
     * with code -1 when the result has no error.
     */
    private suspend fun sendEvmTransaction(address: String?, dataPreHash: String?): Boolean {
        val result = SignStrategy.sendTransaction(address!!, mUserData, dataPreHash)

        if (result.isSuccess) {
            signedResult = result.result!!
            return true
        } else {
            errorInfo = ErrorInfo(result.errorMessage, result.error?.code ?: -1)
            return false
        }

    }

    private suspend fun signMessageOnSolana(address: String?, dataPreHash: String?) {
        signedResult = SignStrategy.signData(signData!!, mUserData, dataPreHash)
    }

    private suspend fun signAllTransactionOnSolana(address: String?, dataPreHash: String?) {
        signedTransactions = SignStrategy.signMultiData(transactions, mUserData, dataPreHash)
    }


    fun startSignActivity(signData: String, signType: SignedType, dataPreHash: String?) {
        // A request made while a sign screen is open is ignored, and no callback is invoked.
        if (SignActivity.isSigning) return

        val appContext = ParticleNetwork.context
        val intent = Intent(appContext, SignActivity::class.java)
        intent.putExtra("data", signData)
        intent.putExtra("type", signType)
        if (dataPreHash != null) {
            intent.putExtra("dataPreHash", dataPreHash)
        }
        // Required because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Fades the sign screen in, with no exit animation (0).
        appContext.startActivity(
            intent,
            ActivityOptions.makeCustomAnimation(ParticleNetwork.context,
                R.anim.abc_fade_in, 0).toBundle()
        )
    }

    suspend fun handleSignResult(address: String, dataPreHash: String?) {
        // Every outcome ends in a postResult call. An exception becomes code -1, with its message
        // or "signed error" when it has none.
        try {
            if (signByType(address, dataPreHash)) {
                val signType = SignActivity.signType
                // SignAllTransactions posts the list; every other type logs a success event and
                // posts signedResult.
                if (SignActivity.signType == SignedType.SignAllTransactions) {
                    postResult(SignAllOutput(signedTransactions!!), null)
                } else {
                    AnalyticsService.pageSignSuccessBack()

                    postResult(SignOutput(signedResult!!), null)
                }
            } else {

                // errorInfo was stored by sendEvmTransaction, the only signer that returns false.
                postResult(null, errorInfo)
            }
        } catch (e: Exception) {
            errorInfo = ErrorInfo (e.message ?: "signed error" , -1)
            postResult(null, errorInfo)
        }

    }

    /**
     * Returns false only for a failed SignSendTransaction, and an unmatched type throws.
     */
    private suspend fun signByType(address: String, dataPreHash: String?): Boolean {
        val signType = SignActivity.signType
        // Branches are chosen by SignActivity.signType, not by the signType read from
        // SignActivity.
        when (SignActivity.signType) {
            SignedType.Message -> {
                signMessage(address, dataPreHash)
            }
            SignedType.MessageUnique -> {
                signMessage(address, dataPreHash)
            }
            SignedType.TypedData -> {
                signTypedData(address, dataPreHash)
            }
            SignedType.TypedDataUnique -> {
                signTypedData(address, dataPreHash)
            }
            SignedType.SignSendTransaction -> {
                if (sendEvmTransaction(address, dataPreHash)) {
                    return true
                }
                return false
            }
            SignedType.SignTransaction -> {
                signMessageOnSolana(address, dataPreHash)
            }
            SignedType.SignAllTransactions -> {
                signAllTransactionOnSolana(address, dataPreHash)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return true
    }


    fun postResult(webOutput: WebOutput?, errorInfo: ErrorInfo?) {
        // Always posts on the main looper, so it can be called from IO coroutines.
        Handler(AppContextHolder.application.mainLooper).post(ActionRunnable(13, webOutput, errorInfo))
    }

    // Re-syncs the user info; a changed master password has to be recovered before signing.
    private suspend fun checkUserInfo(onSynced: (Boolean) -> Unit) {
        // onSynced only ever receives true. Failures go to signCallback, a ServerException with
        // its own code and anything else with 10000.
        try {
            val status = AuthCore.syncUserInfo()
            if (status == SyncUserInfoStatus.MASTER_PASSWORD_CHANGED) {
                // On success, onSynced runs from the recovery callback. The return skips the
                // direct call below, so it runs only once.
                AuthCore.recoverWallet(object : MasterPwdServiceCallback {
                    override fun success() = onSynced(true)

                    override fun failure(error: ErrorInfo) {
                        signCallback?.failure(error)
                    }
                })
                return
            }
            onSynced(true)
        } catch (exception: ServerException) {
            signCallback?.failure(ErrorInfo(exception.message, exception.code))
        } catch (exception: Exception) {
            signCallback?.failure(ErrorInfo(exception.message ?: "", 10000))
        }
    }

    fun signWithPrompt(data: String, type: SignedType, message: String?) {
        val impl = AuthCore.getUserInfo()
        // TextUtils.isEmpty treats null as empty, so missing user info counts as having no master
        // password.
        val isMasterPassword = !TextUtils.isEmpty(impl?.jwtId)
        // Syncing happens first only when blindEnable is true, promptSettingWhenSign is 0 and
        // jwtId is non-empty. If any one fails, for example a setting of 1, the screen opens
        // directly.
        if (!AuthCore.blindEnable || ParticleNetwork.securityAccountConfig.promptSettingWhenSign != 0 || !isMasterPassword) {
            startSignActivity(data, type, message)
            return
        }

        // Reports coroutine failures not caught inside checkUserInfo to signCallback with code
        // 10000.
        val bakHandler = CoroutineExceptionHandler { _, exception ->
            signCallback?.failure(ErrorInfo(exception.message ?: "", 10000))
        }
        CoroutineScope(Dispatchers.IO + bakHandler).launch {
            checkUserInfo { synced ->
                if (synced) {
                    // Runs on an IO thread, which is why startSignActivity starts the activity
                    // from the application context.
                    startSignActivity(data, type, message)
                }
            }
        }
    }


}
