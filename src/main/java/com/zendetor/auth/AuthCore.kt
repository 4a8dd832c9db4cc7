/*
 * Sets up process-wide authentication state on first access, then exposes login, logout, password
 * and account-page entry points that share the user session kept in UserSession. The init block
 * builds encrypted preferences, falling back to plain ones, then a shared image loader stored on
 * ParticleMasterPwdHelper, then queues a WebView warm-up on the main thread. Most public
 * operations launch an IO coroutine that runs a task object, with an error handler bound to the
 * caller's callback. Login results come back through connectImpl, which either reports success to
 * the callback and registered listeners or hands control to the master-password screens. Sending a
 * code is a two-step exchange: sendCode(CodeReq, ...) stores the request and callback in fields
 * that sendCode(token) and sendCodeFailed read later.
 */
package com.zendetor.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.webkit.WebView

import androidx.annotation.Keep

import coil.ComponentRegistry
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.request.DefaultRequestOptions
import coil.transition.CrossfadeTransition

import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.MasterPwdServiceCallback
import com.zendetor.auth.data.SyncUserInfoStatus
import com.zendetor.auth.data.UserData
import com.zendetor.auth.data.req.LoginReq
import com.zendetor.auth.ui.account.AccountActivity
import com.zendetor.auth.ui.account.CloudflareActivity
import com.zendetor.auth.ui.account.WebPath
import com.zendetor.base.isSupportedERC4337
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.analytics.AnalyticsService
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.WebOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.ext.isEmail
import com.zendetor.base.ext.isPhone
import com.zendetor.base.model.CodeReq
import com.zendetor.base.model.LoginPageConfig
import com.zendetor.base.model.LoginPrompt
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.Result1Callback
import com.zendetor.base.model.ResultCallback
import com.zendetor.base.model.SecurityAccountConfigPromptSetting
import com.zendetor.base.model.SmartAccountInfo
import com.zendetor.base.model.SocialLoginType
import com.zendetor.base.model.SupportLoginType
import com.zendetor.base.model.UserInfo
import com.zendetor.support.AccountCallbackHolder
import com.zendetor.support.AuthApiClient
import com.zendetor.support.ImageCacheFactory
import com.zendetor.support.CallbackExceptionHandler
import com.zendetor.support.CallbackExceptionHandler as ChangePasswordErrorHandler
import com.zendetor.support.ChangePasswordTask
import com.zendetor.support.CodeReqChecker
import com.zendetor.support.ConnectListener
import com.zendetor.support.DisconnectErrorHandler
import com.zendetor.support.DisconnectErrorHandler as SwitchChainErrorHandler
import com.zendetor.support.DisconnectTask
import com.zendetor.support.fetchUserData
import com.zendetor.mpc.CoroutineErrorHandler as JwtErrorHandler
import com.zendetor.support.LazyFactory
import com.zendetor.support.LoaderOptions
import com.zendetor.mpc.CoroutineErrorHandler as LoginErrorHandler
import com.zendetor.support.LoginFlow
import com.zendetor.support.LoginSuccessCallback
import com.zendetor.support.LoginTask
import com.zendetor.support.MainThreadLoginCallback
import com.zendetor.support.MasterPwdCallbackWrapper
import com.zendetor.support.masterPwdSyncTask
import com.zendetor.support.ParticleMasterPwdHelper
import com.zendetor.support.PasswordVerifier
import com.zendetor.support.PreferenceStore
import com.zendetor.support.PrefsHolder
import com.zendetor.support.SendCodeErrorHandler
import com.zendetor.support.SharedImageLoaderBuilder
import com.zendetor.support.AppContextHolder
import com.zendetor.mpc.CoroutineErrorHandler as SocialLoginErrorHandler
import com.zendetor.support.SocialLoginTask
import com.zendetor.support.SwitchChainTask
import com.zendetor.support.UserSession

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import network.particle.chains.ChainInfo

import okhttp3.OkHttpClient

import com.zendetor.base.utils.Sha256Utils

/**
 * Process-wide entry point. The first access runs init, which needs AppContextHolder.application to
 * already return the application, because every setup step uses its context.
 */
@Keep
object AuthCore {

    @JvmStatic
    var blindEnable: Boolean = false

    /**
     * Request from the latest sendCode(CodeReq, ...) call, kept so that sendCode(token) can attach
     * the Cloudflare token to it; a newer request overwrites it rather than queueing.
     */
    @JvmField
    var codeReq: CodeReq? = null

    /**
     * Callback of the latest sendCode request, which sendCodeFailed reports to; like codeReq it is
     * replaced by each new request.
     */
    @JvmField
    var sendCodeCallback: Result1Callback? = null

    /**
     * openBuy and getSmartAccount read the current address from these wallet objects.
     */
    val evm: EVMWallet = EVMWallet()
    val solana: SolanaWallet = SolanaWallet()
    /**
     * Kept free of duplicates by the contains checks in addConnectListener; connectImpl calls
     * connect on each entry after a login succeeds without a master-password prompt.
     */
    internal val listeners: MutableList<ConnectListener> = ArrayList()

    /**
     * Runs once, when AuthCore is first touched, in a fixed order: preferences first, then the
     * image loader, then the WebView warm-up.
     */
    init {
        val context = AppContextHolder.application
        try {
            // AES-256 key in GCM mode with no padding, usable without user authentication; the
            // same alias is passed to MasterKey.Builder below, and the two must agree.
            val spec = KeyGenParameterSpec.Builder(
                "_particle_auth_", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setUserAuthenticationRequired(false)
                .setKeySize(256)
                .build()
            val masterKeyBuilder = MasterKey.Builder(context, "_particle_auth_")
            masterKeyBuilder.setKeyGenParameterSpec(spec)
            masterKeyBuilder.setUserAuthenticationRequired(false, 300)
            // AES256_SIV encrypts preference names deterministically, so a name can still be
            // looked up, while AES256_GCM encrypts the values.
            PrefsHolder.sharedPreferences = EncryptedSharedPreferences.create(
                context,
                "particle_encrypted",
                masterKeyBuilder.build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // Fall back to plain preferences when the keystore-backed ones cannot be created
            PrefsHolder.sharedPreferences =
                context.getSharedPreferences("_particle_auth_encrypted", Context.MODE_PRIVATE)
        }

        val appContext = AppContextHolder.application.applicationContext

        val builder = SharedImageLoaderBuilder(appContext)
        // The first decoder depends on the API level: ImageDecoderDecoder on 28 and above,
        // GifDecoder below. SvgDecoder is always appended after it, so the version-specific
        // decoder comes first.
        val decoderFactories = mutableListOf(
            if (Build.VERSION.SDK_INT >= 28) {
                ImageDecoderDecoder.Factory()
            } else {
                GifDecoder.Factory()
            }
        )
        decoderFactories.add(SvgDecoder.Factory())
        // Only decoders are registered: no interceptors, mappers, keyers or fetchers.
        builder.components = ComponentRegistry.Builder().apply { decoderFactories.forEach { add(it) } }.build()
        // Both caches receive the application context; only the second argument differs between
        // the memory and disk cache.
        builder.memoryCache = LazyFactory.lazy(ImageCacheFactory(appContext, 2))
        builder.diskCache = LazyFactory.lazy(ImageCacheFactory(appContext, 3))
        // A new OkHttpClient with default settings, created only for this image loader.
        builder.callFactory = LazyFactory.lazy { OkHttpClient() }

        // Read before it is replaced, so the copy below keeps every value the builder started
        // with.
        val defaults = builder.defaults
        // Every default is copied through unchanged except the fifth argument, the transition,
        // which becomes a 100 ms crossfade.
        builder.defaults = DefaultRequestOptions(
            defaults.interceptorDispatcher,
            defaults.fetcherDispatcher,
            defaults.decoderDispatcher,
            defaults.transformationDispatcher,
            CrossfadeTransition.Factory(100),
            defaults.precision,
            defaults.bitmapConfig,
            defaults.allowHardware,
            defaults.allowRgb565,
            defaults.placeholder,
            defaults.error,
            defaults.fallback,
            defaults.memoryCachePolicy,
            defaults.diskCachePolicy,
            defaults.networkCachePolicy
        )

        // Same copy-through pattern as the defaults: every option is kept except the third
        // argument, which is forced to false.
        val options = builder.options
        builder.options = LoaderOptions(
            options.addLastModified,
            options.networkObserverEnabled,
            false,
            options.maxParallelism,
            options.exifPolicy
        )

        val imageLoader = builder.build()
        // The loader is assigned under a lock on ParticleMasterPwdHelper's class, so code that
        // locks the same monitor sees a fully built instance.
        synchronized(ParticleMasterPwdHelper::class.java) {
            ParticleMasterPwdHelper.imageLoader = imageLoader
        }

        // The outer try only covers creating the Handler and posting; the inner block runs later
        // on the main thread, so its exceptions are caught there. Both swallow errors, so init
        // never fails because of this step.
        try {
            // Create and destroy a WebView once on the main thread to warm it up
            Handler(Looper.getMainLooper()).post {
                try {
                    WebView(AppContextHolder.application.applicationContext).destroy()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * contains uses equals, so adding the same listener twice leaves a single entry.
     */
    fun addConnectListener(listener: ConnectListener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener)
        }
    }

    /**
     * Delegates to ParticleNetwork on each read; no value is cached here.
     */
    val chainInfo: ChainInfo
        get() {
            return ParticleNetwork.chainInfo
        }

    /**
     * Routes by loginType. PHONE and EMAIL check the account format only when it is non-empty, JWT
     * treats account as the token, and every other type is mapped by name to
     * SocialLoginType.valueOf, which throws IllegalArgumentException when no constant has that
     * name.
     */
    fun connect(
        loginType: LoginType,
        account: String = "",
        supportLoginTypes: List<SupportLoginType> = SupportLoginType.values().toList(),
        prompt: LoginPrompt? = null,
        config: LoginPageConfig? = null,
        loginCallback: AuthCoreServiceCallback<UserInfo>
    ) {
        when (loginType) {
            LoginType.PHONE -> {
                AnalyticsService.pageLoginButtonClick()
                // An empty account skips validation and goes straight to LoginFlow; "abc" with
                // PHONE fails with phoneInvalidError and LoginFlow is never called.
                if (!TextUtils.isEmpty(account) && !account.isPhone()) {
                    loginCallback.failure(ErrorInfo.phoneInvalidError)
                    return
                }
                LoginFlow.startLogin(loginType, account, supportLoginTypes, prompt, config, loginCallback)
            }
            LoginType.EMAIL -> {
                AnalyticsService.pageLoginButtonClick()
                if (!TextUtils.isEmpty(account) && !account.isEmail()) {
                    loginCallback.failure(ErrorInfo.emailInvalidError)
                    return
                }
                LoginFlow.startLogin(loginType, account, supportLoginTypes, prompt, config, loginCallback)
            }
            // Only account and the callback are passed on; supportLoginTypes, prompt and config
            // are dropped for JWT.
            LoginType.JWT -> connect(account, loginCallback)
            else -> connect(SocialLoginType.valueOf(loginType.name), prompt, loginCallback)
        }
    }

    /**
     * Every call creates its own CoroutineScope on Dispatchers.IO, tied to no lifecycle, so the
     * task keeps running after the caller is gone.
     */
    fun connect(
        loginType: SocialLoginType,
        prompt: LoginPrompt? = null,
        connectCallback: AuthCoreServiceCallback<UserInfo>
    ) {
        val service = AnalyticsService
        service.pageLoginButtonClick()
        // CoroutineExceptionHandler used as a value is its companion key; the handler also holds
        // connectCallback so uncaught exceptions in the coroutine reach the caller.
        val handler = SocialLoginErrorHandler(CoroutineExceptionHandler, connectCallback)
        val authCoreServiceCallback = MainThreadLoginCallback(handler, connectCallback)
        CoroutineScope(Dispatchers.IO + handler).launch {
            // The task gets the MainThreadLoginCallback wrapper, not connectCallback itself,
            // unlike the JWT and LoginReq variants.
            val socialLoginTask = SocialLoginTask(loginType, prompt, authCoreServiceCallback)
            socialLoginTask.process()
        }
    }

    fun connect(jwt: String, connectCallback: AuthCoreServiceCallback<UserInfo>) {
        AnalyticsService.pageLoginButtonClick()
        val handler = JwtErrorHandler(CoroutineExceptionHandler, connectCallback)
        CoroutineScope(Dispatchers.IO + handler).launch {
            // fetchUserData receives connectCallback directly, with no wrapping callback in
            // between.
            fetchUserData(jwt, connectCallback)
        }
    }

    fun connect(loginReq: LoginReq, connectCallback: AuthCoreServiceCallback<UserInfo>) {
        AnalyticsService.pageLoginButtonClick()
        val handler = LoginErrorHandler(CoroutineExceptionHandler, connectCallback)
        CoroutineScope(Dispatchers.IO + handler).launch {
            // Same launch pattern as the JWT variant, with the request handed to LoginTask.
            val task = LoginTask(loginReq, connectCallback)
            task.process()
        }
    }

    /**
     * Decides what happens after user data is obtained: recovery when a master password exists,
     * otherwise immediate success or the set-password screen depending on the configured prompt
     * setting.
     */
    internal fun connectImpl(
        userData: UserData,
        connectCallback: AuthCoreServiceCallback<UserInfo>
    ) {
        if (userData.securityAccount.hasSetMasterPassword) {
            // A user who already has a master password must enter it; LoginSuccessCallback carries
            // userData and the caller's callback until recovery completes.
            ParticleMasterPwdHelper.setRecoverPwdCallback(LoginSuccessCallback(userData, connectCallback), false)
        } else {
            val configMode =
                ParticleNetwork.securityAccountConfig.promptMasterPasswordSettingWhenLogin
            // NONE never prompts: the caller, LoginFlow, analytics and then listeners are notified
            // in that order.
            if (configMode == SecurityAccountConfigPromptSetting.NONE.value) {
                connectCallback.success(userData.info)
                LoginFlow.onConnected(userData.info)
                AnalyticsService.pageLoginSuccessBack()
                try {
                    // One listener throwing stops the remaining listeners, but the exception is
                    // only printed and does not reach the caller.
                    this.listeners.forEach {
                        it.connect(userData.info)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            // The stored count is incremented before the check, so a prompt that is cancelled
            // still counts. First login: count 0 is read, 1 is stored, 1 > 1 is false, so the
            // prompt is shown; second login: 1 is read, 2 is stored, and success is reported
            // without a prompt.
            if (configMode == SecurityAccountConfigPromptSetting.ONCE.value) {
                // Only prompt for a master password on the first login of this user
                val loginCount =
                    PreferenceStore.instance().prefs.getInt("${userData.uuid}_login_count", 0)
                PreferenceStore.instance().prefs.edit()
                    .putInt("${userData.uuid}_login_count", loginCount + 1).apply()
                if (loginCount + 1 > 1) {
                    AnalyticsService.pageLoginSuccessBack()
                    connectCallback.success(userData.info)
                    LoginFlow.onConnected(userData.info)
                    try {
                        this.listeners.forEach {
                            it.connect(userData.info)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
            }
            // Reached for ONCE on a first login and for every setting other than NONE and ONCE.
            ParticleMasterPwdHelper.setPwdCallback(
                MasterPwdCallbackWrapper(connectCallback, userData, configMode), false
            )
        }
    }

    /**
     * Disconnect runs in its own IO coroutine, and errors go to the callback through the handler.
     */
    fun disconnect(callback: ResultCallback) {
        val handler = DisconnectErrorHandler(CoroutineExceptionHandler, callback)
        CoroutineScope(Dispatchers.IO + handler).launch {
            val task = DisconnectTask(callback)
            task.process()
        }
    }

    /**
     * Returns null when no session exists rather than throwing, unlike the password queries below.
     */
    fun getUserInfo(): UserInfo? {
        return UserSession.getUserData()?.info
    }

    /**
     * requireNotNull throws IllegalArgumentException with "wallet not connected" when no session
     * exists.
     */
    fun hasMasterPassword(): Boolean {
        val userData = requireNotNull(UserSession.getUserData()) { "wallet not connected" }
        return userData.securityAccount.hasSetMasterPassword
    }

    fun hasPaymentPassword(): Boolean {
        val userData = requireNotNull(UserSession.getUserData()) { "wallet not connected" }
        return userData.securityAccount.hasSetPaymentPassword
    }

    /**
     * Connected means only that UserSession holds user data; no network call is made.
     */
    fun isConnected(): Boolean {
        return UserSession.getUserData() != null
    }

    /**
     * Fails the callback with code 8005 when not connected; see openWebPath.
     */
    fun openAccountAndSecurity(context: Context, callback: WebServiceCallback<WebOutput>? = null) {
        openWebPath(context, WebPath.Security, callback)
    }

    internal fun accountMasterPwdDesc(
        context: Context,
        callback: WebServiceCallback<WebOutput>? = null
    ) {
        openWebPath(context, WebPath.MasterPwdDesc, callback)
    }

    /**
     * Empty arguments or a missing session throw IllegalArgumentException, and a user without a
     * master password gets a plain Exception; all of these happen before the try. A wrong old
     * password, or any exception from verify or change, yields false.
     */
    suspend fun changeMasterPassword(
        oldMasterPassword: String,
        newMasterPassword: String
    ): Boolean {
        val userData = requireNotNull(UserSession.getUserData()) { "wallet not connected" }
        require(oldMasterPassword.isNotEmpty()) {
            "old master password cannot be empty"
        }
        require(newMasterPassword.isNotEmpty()) {
            "new master password cannot be empty"
        }
        if (!userData.securityAccount.hasSetMasterPassword) {
            throw Exception("User not set a master password")
        }
        try {
            if (PasswordVerifier.verify(userData, oldMasterPassword)) {
                return PasswordVerifier.change(userData, newMasterPassword)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Callback-based variant: the flow runs inside ChangePasswordTask instead of taking both
     * passwords here.
     */
    fun changeMasterPassword(callback: MasterPwdServiceCallback) {
        val handler = ChangePasswordErrorHandler(CoroutineExceptionHandler, callback)
        CoroutineScope(Dispatchers.IO + handler).launch {
            val task = ChangePasswordTask(callback)
            task.process()
        }
    }

    /**
     * Only registers the callback with ParticleMasterPwdHelper; no coroutine is started here.
     */
    fun recoverWallet(callback: MasterPwdServiceCallback) {
        ParticleMasterPwdHelper.setRecoverPwdCallback(callback, false)
    }

    /**
     * On a correct password it clears masterPwdNeedRestore, the flag that syncUserInfo sets, and
     * persists the session; a wrong password or an exception from verify returns false without
     * changing anything.
     */
    internal suspend fun recover(masterPassword: String): Boolean {
        val userData = requireNotNull(UserSession.getUserData()) { "wallet not connected" }
        require(masterPassword.isNotEmpty()) {
            "master password cannot be empty"
        }
        try {
            if (PasswordVerifier.verify(userData, masterPassword)) {
                userData.masterPwdNeedRestore = false
                UserSession.setUserData(userData)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Clears all listeners, including those registered by other callers.
     */
    fun removeAllConnectListeners() {
        this.listeners.clear()
    }

    /**
     * remove would already ignore an absent listener; the contains check adds no other behaviour.
     */
    fun removeConnectListener(listener: ConnectListener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener)
        }
    }

    /**
     * Both fields are stored before branching because the later steps read them back instead of
     * receiving them as parameters.
     */
    fun sendCode(codeReq: CodeReq, callback: Result1Callback) {
        this.codeReq = codeReq
        this.sendCodeCallback = callback
        if (!TextUtils.isEmpty(codeReq.phone)) {
            // Phone codes need a Cloudflare check first; the token comes back through sendCode(token)
            val application = AppContextHolder.application
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            val intent = Intent(application, CloudflareActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("path", WebPath.Security)
            AppContextHolder.application.startActivity(intent)
        } else {
            // Requests without a phone skip the Cloudflare step and continue at once with an empty
            // token.
            sendCode("")
        }
    }

    /**
     * Does nothing when no request has been stored. The token is written into the stored request
     * object itself, and CodeReqChecker is created with no arguments.
     */
    internal fun sendCode(token: String) {
        val codeReq = this.codeReq
        if (codeReq != null) {
            codeReq.cfTurnstileResponse = token
            // Unlike the other handlers, this one is given no callback.
            val handler = SendCodeErrorHandler(CoroutineExceptionHandler)
            CoroutineScope(Dispatchers.IO + handler).launch {
                val checker = CodeReqChecker()
                checker.check()
            }
        }
    }

    /**
     * A no-op when sendCode has never stored a callback.
     */
    internal fun sendCodeFailed(errorInfo: ErrorInfo) {
        this.sendCodeCallback?.failure(errorInfo)
    }

    /**
     * With recover true, the same sync task runs in recovery mode; errors reach the callback
     * through CallbackExceptionHandler.
     */
    fun setMasterPassword(callback: MasterPwdServiceCallback, recover: Boolean = false) {
        val handler = CallbackExceptionHandler(CoroutineExceptionHandler, callback)
        CoroutineScope(Dispatchers.IO + handler).launch {
            masterPwdSyncTask(callback, recover)
        }
    }

    /**
     * Sets a new master password without checking any old one, unlike changeMasterPassword.
     */
    internal suspend fun setMasterPassword(masterPassword: String): Boolean {
        val userData = requireNotNull(UserSession.getUserData()) { "wallet not connected" }
        require(masterPassword.isNotEmpty()) {
            "master password cannot be empty"
        }
        return PasswordVerifier.change(userData, masterPassword)
    }

    /**
     * Switches chains in an IO coroutine, reporting through callback; errors go through the
     * handler.
     */
    fun switchChain(chainInfo: ChainInfo, callback: ResultCallback) {
        val handler = SwitchChainErrorHandler(CoroutineExceptionHandler, callback)
        CoroutineScope(Dispatchers.IO + handler).launch {
            val task = SwitchChainTask(chainInfo, callback)
            task.process()
        }
    }

    /**
     * Returns early for no session or a pending restore, and network errors from getUser propagate
     * to the caller. Only local wallets with non-empty encryptedData are compared; wallets missing
     * locally are ignored, and the first mismatch ends the loop.
     */
    suspend fun syncUserInfo(): SyncUserInfoStatus {
        val userData = UserSession.getUserData() ?: return SyncUserInfoStatus.USER_NOT_LOGIN
        if (userData.needRestoreMasterPwd()) {
            return SyncUserInfoStatus.MASTER_PASSWORD_CHANGED
        }
        val serviceUserData = AuthApiClient.api.getUser(userData.uuid)
        // A wallet whose local encrypted data differs from the server's means the master password changed elsewhere
        var walletChanged = false
        for (serviceWallet in serviceUserData.wallets) {
            val localWallet = userData.wallets.firstOrNull { wallet ->
                wallet.uuid == serviceWallet.uuid
            }
            if (localWallet?.encryptedData?.isNotEmpty() == true) {
                if (localWallet.encryptedData != serviceWallet.encryptedData) {
                    walletChanged = true
                    break
                }
            }
        }
        // A mismatch on an account that the server reports as having no master password still
        // returns SUCCESS, leaving local data untouched.
        if (walletChanged && serviceUserData.securityAccount.hasSetMasterPassword) {
            // The cached keys are removed from the store chosen by useAuthCoreStorage, named from
            // UserSession.uuid rather than userData.uuid.
            if (!UserSession.useAuthCoreStorage) {
                val storage = UserSession.authCoreStorage
                storage.prefs.edit().remove("${UserSession.uuid}LocalKey").apply()
                storage.prefs.edit().remove("${UserSession.uuid}LocalKMSDataKey").apply()
            } else {
                PrefsHolder.sharedPreferences.edit().remove("${UserSession.uuid}LocalKey").apply()
                PrefsHolder.sharedPreferences.edit().remove("${UserSession.uuid}LocalKMSDataKey").apply()
            }
            // Server security account and wallets replace the local ones, and the flag is
            // persisted, so recover must succeed before it is cleared again.
            userData.securityAccount = serviceUserData.securityAccount
            userData.wallets = serviceUserData.wallets
            userData.update(serviceUserData)
            userData.masterPwdNeedRestore = true
            UserSession.setUserData(userData)
            return SyncUserInfoStatus.MASTER_PASSWORD_CHANGED
        }
        return SyncUserInfoStatus.SUCCESS
    }

    /**
     * The payment password as the service checks it (and face pay keeps it): the SHA-256 hex of uuid
     * followed by password. For uuid "u1" and password "p" it is the hash of "u1p". Lowercasing with
     * Locale.US keeps the result independent of the device locale.
     */
    internal fun hashPaymentPassword(uuid: String, password: String): String =
        Sha256Utils.sha256Hex(uuid + password).lowercase(Locale.US)

    /**
     * For uuid "u1" and password "p", the hash of "u1p" is sent. The require check can only fail
     * when needHash is false and the argument is empty, because a hash is never empty. Returns the
     * payment token from the server.
     */
    internal suspend fun verifyPaymentPassword(
        password: String,
        needHash: Boolean = true
    ): String {
        val userData = requireNotNull(UserSession.getUserData()) { "wallet not connected" }
        // Pass needHash = false when the value is already hashed.
        val hashedPassword = if (needHash) {
            hashPaymentPassword(userData.uuid, password)
        } else {
            password
        }
        require(hashedPassword.isNotEmpty())
        return AuthApiClient.api.verifyPayment(hashedPassword).paymentToken
    }

    /**
     * Only one callback slot exists in AccountCallbackHolder, so opening a second page replaces
     * the first page's callback.
     */
    private fun openWebPath(
        context: Context,
        path: WebPath,
        callback: WebServiceCallback<WebOutput>?
    ) {
        if (UserSession.getUserData() == null) {
            // Code 8005 is the same error returned for every page opened while not connected.
            callback?.failure(ErrorInfo("wallet not connected", 8005))
            return
        }
        AccountCallbackHolder.callback = callback
        val intent = Intent(context, AccountActivity::class.java).apply {
            // NEW_TASK lets callers pass any Context, not only an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("path", path)
        }
        context.startActivity(intent)
    }

    /**
     * Address selection: an explicit walletAddress is always used as given; otherwise, when
     * connected, the EVM or Solana address is chosen by the current chain; when not connected and
     * none is given, null is passed.
     */
    @JvmStatic
    fun openBuy(
        activity: Activity,
        walletAddress: String? = null,
        amount: Int? = null,
        fiatCoin: String? = null,
        cryptoCoin: String? = null,
        fixFiatCoin: Boolean = false,
        fixFiatAmt: Boolean = false,
        fixCryptoCoin: Boolean = false,
        theme: String? = null,
        language: String? = null,
        chainName: String? = null
    ) {
        val address = if (isConnected() && walletAddress == null) {
            if (ParticleNetwork.chainInfo.isEvmChain()) evm.getAddress() else solana.getAddress()
        } else {
            null
        }
        val targetAddress = walletAddress ?: address
        ParticleNetwork.openBuy(
            activity,
            targetAddress,
            amount,
            fiatCoin,
            cryptoCoin,
            fixFiatCoin,
            fixFiatAmt,
            fixCryptoCoin,
            theme,
            language,
            chainName
        )
    }

    /**
     * Calling any member initializes the object, so this runs the init block at a time the caller
     * chooses.
     */
    fun preInit() {
        // intentionally left blank
    }

    /**
     * Declared as a member extension, so callers need AuthCore in scope; inside it, this.chainInfo
     * is ParticleNetwork's. Returns null when the chain lacks ERC-4337 support or no EVM address
     * is available.
     */
    @JvmStatic
    suspend fun ParticleNetwork.getSmartAccount(): SmartAccountInfo? {
        if (!this.chainInfo.isSupportedERC4337()) {
            return null
        }
        val address = evm.getAddress() ?: return null
        return ParticleNetwork.getAAService().getSmartAccount(address)
    }
}
