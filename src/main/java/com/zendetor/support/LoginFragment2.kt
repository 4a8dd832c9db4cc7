/*
 * Runs a bottom-sheet login page where the user enters a phone number or email, asks for a
 * verification code and submits it to sign in. initView copies the preset account, login type,
 * supported types and page config from LoginFlow, fills the header from the config or default
 * strings, and picks a country. When the preset account fits the login type, it also fills the
 * input and requests a code at once. requestCode and verifyCode start the two network steps, and
 * the companion's reset functions bring the send and verify buttons back. sendAgainIn1Minute keeps
 * the resend countdown in sendCodeJob, and onDismiss reports failure to LoginFlow.callback unless
 * callbackSent is set, then finishes the host activity.
 */
package com.zendetor.support

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.util.Base64
import android.view.View
import android.widget.PopupWindow
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import coil.decode.BitmapFactoryDecoder
import coil.request.ImageRequest
import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.req.LoginReq
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.CountryInfo
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.getFlagEmoji
import com.zendetor.base.ext.isEmail
import com.zendetor.base.ext.setSafeOnClickListener
import com.zendetor.base.model.CodeReq
import com.zendetor.base.model.LoginPageConfig
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.SupportLoginType
import com.zendetor.support.AppContextHolder as ContextHolder
import com.zendetor.support.ImageLoaderProvider as ImageLoaders
import com.zendetor.support.R.attr as ThemeAttrs
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The fields are public vars, so the click, text and callback handlers that receive this fragment
 * can reach the page state through them.
 */
class LoginFragment2 : BaseBottomSheetFragment<ContentBinding>(R.layout.ac_fragment_login) {

    /**
     * An empty value means no prefill: initView then neither fills the input nor requests a code.
     */
    var presetAccount = ""
    /**
     * Must be set, as initView does first, before updateInputByLoginType,
     * initSupportAuthTypeValues or verifyCode read it, or an UninitializedPropertyAccessException
     * is thrown.
     */
    lateinit var loginType: LoginType
    /**
     * Must be chosen before displayCountryInfo, the preset phone check or verifyCode read it.
     */
    lateinit var currCountryInfo: CountryInfo
    var supportAuthTypes = listOf<SupportLoginType>()
    /**
     * The running resend countdown; resetPageState and onAttach cancel it.
     */
    var sendCodeJob: Job? = null
    /**
     * Read from the theme attribute pnTextOnPrimary in initView; getColor falls back to 0 when the
     * attribute is not set.
     */
    var istPrimaryColor: Int = 0
    var secondaryTextColor: Int = 0
    var codeReq: CodeReq? = null

    var popupWindow: PopupWindow? = null

    // 标志位，标记是否已经通知回调结果
    var callbackSent = false
    // 登录过程中的错误信息
    @JvmField var errorInfo: ErrorInfo? = null

    override fun initView() {

        val binding = binding as ContentBinding

        presetAccount = LoginFlow.account
        loginType = LoginFlow.loginType
        supportAuthTypes = LoginFlow.supportedLoginTypes
        pageConfig = LoginFlow.pageConfig

        // 加载pageConfig中设置的自定义图片
        pageConfig?.let {
            val imagePath = it.imagePath
            // Data URIs are decoded inline, e.g. "data:image/png;base64,AAAA" yields the bytes of
            // "AAAA"; Base64.decode throws IllegalArgumentException on malformed input.
            if (imagePath is String && imagePath.startsWith("data:image/")) {
                // 使用 Base64 解码
                val binaryData: ByteArray = Base64.decode(
                    imagePath.substringAfter("base64,"), Base64.DEFAULT
                )

                // Raw bytes need an explicit BitmapFactoryDecoder, so this path builds its own
                // loader instead of using the shared one.
                val imageLoader = ImageLoaderBuilder(requireContext()).build()
                val imageRequest = ImageRequest.Builder(requireContext())
                    .data(binaryData).target(binding.ivLogo)
                    .decoderFactory(BitmapFactoryDecoder.Factory())
                    .build()
                imageLoader.build(imageRequest)
            } else {
                // 通过图片地址加载并显示
                val imageRequest = ImageRequest.Builder(binding.ivLogo.context)
                    .data(it.imagePath)
                    .target(binding.ivLogo)
                    .build()
                // Any other value, including a non-String path, is handed to the shared loader
                // unchanged.
                ImageLoaders.getSharedInstance(binding.ivLogo.context)
                    .build(imageRequest)
            }

            binding.tvProjectName.text = it.projectName
            binding.tvDesc.text = it.description
        } ?: run {
            // 如果没有自定义配置，则展示默认配置
            binding.tvProjectName.text = getString(R.string.ac_loginpage_title)
            binding.tvDesc.text = getString(R.string.ac_loginpage_desc)
        }

        // Shows the send-code section, hides the hint and cancels any countdown before the inputs
        // are set up.
        resetPageState()

        if (ParticleNetwork.isDarkMode()) {
            binding.lavSendLoading.setAnimation(com.zendetor.base.R.raw.circle_dark)
            binding.lavVerifyLoading.setAnimation(com.zendetor.base.R.raw.circle_dark)
        } else {
            binding.lavSendLoading.setAnimation(com.zendetor.base.R.raw.circle_light)
            binding.lavVerifyLoading.setAnimation(com.zendetor.base.R.raw.circle_light)
        }
        // This clears the input for PHONE and EMAIL, so it must run before the preset account is
        // written into it below.
        updateInputByLoginType()

        // Fallback order: the country matched from the preset phone, then the code stored under
        // "Locale.getDefault.country", then "us", then the first entry; getCountryInfos throws
        // rather than return an empty list, so index 0 exists.
        currCountryInfo = if (presetAccount.isEmpty() || findCountryByPhone(presetAccount) == null) {
            val currLanguage = PreferenceStore.getInstance().getString("Locale.getDefault.country", "")
            Logger.log("Locale.getDefault()：${Locale.getDefault()} currLanguage: $currLanguage")
            getCountryInfos().find { it.code.equals(currLanguage, ignoreCase = true) }
                ?: getCountryInfos().find { it.code.equals("us", ignoreCase = true) } ?: getCountryInfos()[0]
        } else {
            findCountryByPhone(presetAccount) ?: getCountryInfos().find { it.code.equals("us", ignoreCase = true) }
            ?: getCountryInfos()[0]
        }
        displayCountryInfo()
        initSupportAuthTypeValues()

        // Each TypedArray is recycled right after its single color is read.
        requireContext().obtainStyledAttributes(
            intArrayOf(
                ThemeAttrs.pnTextOnPrimary
            )
        ).also { istPrimaryColor = it.getColor(0, 0); it.recycle() }
        requireContext().obtainStyledAttributes(
            intArrayOf(
                ThemeAttrs.pnTextOnSecondary
            )
        ).also { secondaryTextColor = it.getColor(0, 0); it.recycle() }

        if (loginType == LoginType.PHONE) {
            // With phoneCode "1" and preset "+15551234567", the check passes and "5551234567" goes
            // into the input, since verifyCode adds the "+1" prefix back itself.
            if (presetAccount.isNotEmpty() && presetAccount.startsWith("+" + currCountryInfo.phoneCode, ignoreCase = false)) {
                val account = presetAccount.replace("+" + currCountryInfo.phoneCode, "")
                binding.etPhoneOrEmail.setText(account)

                // A matching preset skips the manual send tap and requests a code at once.
                requestCode(binding.etPhoneOrEmail.text.toString().trim())
            }
        } else if (loginType == LoginType.EMAIL) {
            if (presetAccount.isNotEmpty() && presetAccount.isEmail()) {
                binding.etPhoneOrEmail.setText(presetAccount)

                requestCode(binding.etPhoneOrEmail.text.toString().trim())
            }
        }

        val pnPasswordEditText = binding.etCode
        // 按屏幕宽度计算每个验证码输入格的高度
        val deviceHeight = ((ContextHolder.getScreenWidth() - ContextHolder.dp2px(76f) - ContextHolder.dp2px(40f))/6)
        Logger.log("PNPasswordEditText height", deviceHeight)
        pnPasswordEditText.itemMargin = ContextHolder.dp2px(8f)
        pnPasswordEditText.viewHeight = deviceHeight
    }

    companion object {
        /**
         * Strips all whitespace, skips the first character and tries the longest digit prefix
         * first, so a longer code wins over a shorter one it starts with; e.g. "+44 7700" becomes
         * "+447700", and "4477" and "447" fail before "44" matches. Prefixes longer than the
         * string are skipped.
         */
        fun findCountryByPhone(phone: String): CountryInfo? {
            val phoneStr = Pattern.compile("\\s").matcher(phone).replaceAll("")
            for (i in 4 downTo 0) {
                if (i + 1 > phoneStr.length) continue
                val matchedInfo = getCountryInfos().find { it.phoneCode == phoneStr.substring(1, i + 1) }
                if (matchedInfo != null) {
                    return matchedInfo
                }
            }
            return null
        }

        /**
         * Throws when ParticleNetwork.countryFilter leaves no country, so callers can index [0]
         * without checking for an empty list.
         */
        fun getCountryInfos(): List<CountryInfo> {
            val countryFilter = ParticleNetwork.countryFilter
            val infos = CountryInfo.getAllCountryInfos(countryFilter)
            if (infos.isEmpty()) {
                throw IllegalArgumentException("CountryInfo is empty after filter, please check the filter")
            }
            return infos
        }

        const val INITIAL_COUNT = 60

        // 重置 "发送" 按钮的状态
        @JvmStatic
        fun resetSendState(fragment: LoginFragment2) {
            // Any exception is caught and ignored, leaving the button as it was if the binding
            // can't be read or cast.
            try {
                val binding = fragment.binding as ContentBinding
                binding.lavSendLoading.visibility = View.INVISIBLE
                binding.mcvSend.alpha = 1f
                binding.mcvSend.isClickable = true
            } catch (e: Exception) {
            }
        }

        // 重置 "验证" 按钮的状态
        @JvmStatic
        fun resetVerifyState(fragment: LoginFragment2) {
            try {
                val binding = fragment.binding as ContentBinding
                binding.lavVerifyLoading.visibility = View.INVISIBLE
                binding.mcvVerify.alpha = 1f
                binding.mcvVerify.isClickable = true
            } catch (e: Exception) {
            }
        }
    }

    /**
     * PHONE and EMAIL clear the text and animate the change; any other type keeps the text, shows
     * the country picker and uses the email hint and keyboard.
     */
    fun updateInputByLoginType() {
        when (loginType) {
            LoginType.PHONE -> {
                (binding as ContentBinding).apply {
                    etPhoneOrEmail.setText("")
                    // The transition must start before the visibility changes so that
                    // AutoTransition animates them.
                    TransitionManager.beginDelayedTransition(rvAuthTypes, AutoTransition())
                    llCountryChoice.visibility = View.VISIBLE
                    etPhoneOrEmail.hint = getString(R.string.ac_phone_number)
                    etPhoneOrEmail.inputType = InputType.TYPE_CLASS_PHONE
                    etPhoneOrEmail.setPadding(ContextHolder.dp2px(10f), 0, ContextHolder.dp2px(10f), 0)
                }
            }
            LoginType.EMAIL -> {
                (binding as ContentBinding).apply {
                    etPhoneOrEmail.setText("")
                    TransitionManager.beginDelayedTransition(rvAuthTypes, AutoTransition())
                    llCountryChoice.visibility = View.GONE
                    etPhoneOrEmail.hint = getString(R.string.ac_email_address)
                    etPhoneOrEmail.inputType =
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                    etPhoneOrEmail.setPadding(0, 0, 0, 0)
                }
            }
            else -> {
                (binding as ContentBinding).apply {
                    llCountryChoice.visibility = View.VISIBLE
                    etPhoneOrEmail.hint = getString(R.string.ac_email_address)
                    etPhoneOrEmail.inputType =
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                    etPhoneOrEmail.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    fun displayCountryInfo() {
        (binding as ContentBinding).let {
            it.tvFlag.text = currCountryInfo.getFlagEmoji()
            // phoneCode "44" is shown as "+44".
            it.tvPhoneCode.text = "+" + currCountryInfo.phoneCode
        }
    }

    fun initSupportAuthTypeValues() {
        val binding = binding as ContentBinding
        // INVISIBLE keeps the row's space in the layout; only an empty supportAuthTypes hides it,
        // even if the filter below leaves the list empty.
        if (supportAuthTypes.isEmpty()) {
            binding.llAuthTypes.visibility = View.INVISIBLE
        } else {
            binding.llAuthTypes.visibility = View.VISIBLE
        }

        val adapter = CountryCodeAdapter2(1)
        // The current login type is left out by comparing names, so only the other ways to sign in
        // are listed.
        adapter.setList(supportAuthTypes.filter { it.name != loginType.name })
        binding.rvCountryCodes.adapter = adapter
        adapter.setOnItemClickListener(CountryAndLoginClickListener(this, 0))
    }

    /**
     * Null makes initView and resetPageState fall back to the default title and description
     * strings.
     */
    var pageConfig: LoginPageConfig? = null

    override fun onAttach(context: Context) {
        // Stops a countdown left running from an earlier attachment before the fragment attaches
        // again.
        sendCodeJob?.cancel()

        super.onAttach(context)
    }

    override fun setListeners() {
        (binding as ContentBinding).let {
            it.llCountryChoice.setSafeOnClickListener(LoginClickHandler(this, 1))
            it.mcvSend.setSafeOnClickListener(LoginClickHandler(this, 2))
            it.etCode.setOnTextChangeListener(CountryAndLoginClickListener(this, 1))
            it.mcvVerify.setSafeOnClickListener(LoginClickHandler(this, 3))
            it.etPhoneOrEmail.addTextChangedListener(DelegatingTextWatcher(this, 0))
            it.ivBack.setSafeOnClickListener(LoginClickHandler(this, 4))
            it.tvSendAgain.setSafeOnClickListener(LoginClickHandler(this, 5))
        }
    }

    /**
     * The button is disabled before the request starts so that repeat taps are ignored;
     * resetSendState undoes it.
     */
    fun requestCode(account: String) {
        val binding = (binding as ContentBinding)

        // 显示加载指示器并禁用发送按钮
        binding.lavSendLoading.visibility = View.VISIBLE
        binding.mcvSend.isClickable = false  // 可提前禁用按钮
        binding.mcvSend.alpha = 0.4f         // 可视化反馈

        // The request runs in the scope that CoroutineScopes.scopeOf returns for this fragment.
        CoroutineScopes.scopeOf(this@LoginFragment2).launch {
            requestCodeRoutine(this@LoginFragment2, account)
        }
    }

    // verify and login with verify code
    fun verifyCode(code: String) {
        val binding = binding as ContentBinding

        val account = binding.etPhoneOrEmail.text.toString().trim()
        // A phone login joins the country code and the typed digits, e.g. "44" and "7700900123"
        // give "+447700900123"; an email is sent as trimmed.
        val authReq = if (loginType == LoginType.EMAIL) {
            LoginReq(email = account, code = code)
        } else {
            LoginReq(phone = "+" + currCountryInfo.phoneCode + account, code = code)
        }

        // The outcome is delivered to ConnectCallback, which is given this fragment.
        AuthCore.connect(
            authReq,
            ConnectCallback(this, 0)
        )
    }

    fun showMessage(msg: String) {
        // Callbacks can arrive after the fragment is detached; then the message is dropped instead
        // of touching the view.
        if (!isAdded) {
            return
        }
        val binding = binding as ContentBinding
        binding.tvError.text = msg
    }

    /**
     * The counterpart of resetVerifyState: it shows the spinner and dims and blocks the verify
     * button while a code is checked.
     */
    fun disableVerifyButton() {
        (binding as ContentBinding).apply {
            lavVerifyLoading.visibility = View.VISIBLE
            mcvVerify.isClickable = false
            mcvVerify.alpha = 0.4f
        }
    }

    // 60 秒倒计时，结束后才可再次发送验证码
    fun sendAgainIn1Minute() {
        val scope = CoroutineScopes.scopeOf(this)
        val onCountdownTick = LoginClickHandler(this, 0)
        val onCountdownStart = SendAgainStateHandler(this, 0)
        val onCountdownFinish = SendAgainStateHandler(this, 1)
        // Emits 60, 59 … 0 one second apart, 61 values, and delays once more after 0, so
        // completion comes about 61 seconds after start; onCompletion also runs when the job is
        // cancelled.
        sendCodeJob = flow {
            for (i in 60 downTo 0) {
                emit(i)
                delay(1000L)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onCountdownStart() }
            .onCompletion { onCountdownFinish() }
            .onEach { onCountdownTick(it) }
            .launchIn(scope)
    }

    /**
     * When no result was sent, failure is reported with the stored errorInfo, or with
     * userCancelError when none was recorded; the activity is finished either way.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // 如果 callback 未被调用，则调用 failure 方法
        if (!callbackSent) {
                errorInfo?.let {
                    // errorInfo != null, 说明登录过程中出现了错误
                    LoginFlow.callback?.failure(it)
                } ?: run {
                    // errorInfo == null, 说明登录过程中出现了用户取消登录错误
                    LoginFlow.callback?.failure(ErrorInfo.userCancelError)
                }
        }

        // 直接finish Activity
        requireActivity().finish()
    }

    /**
     * Returns the page to the send-code step: it hides back, stops the countdown, shows the send
     * section and restores the description from pageConfig or the default string.
     */
    fun resetPageState() {
        (binding as ContentBinding).ivBack.visibility = View.INVISIBLE

        // 取消倒计时的任务
        sendCodeJob?.cancel()

        (binding as ContentBinding).apply {
            llSendCode.visibility = View.VISIBLE
            llHint.visibility = View.GONE
        }
        pageConfig?.let {
            (binding as ContentBinding).tvDesc.text = it.description
        } ?: run {
            (binding as ContentBinding).tvDesc.text = getString(R.string.ac_loginpage_desc)
        };
    }

}
