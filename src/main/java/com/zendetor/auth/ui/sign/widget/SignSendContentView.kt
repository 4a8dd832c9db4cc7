/*
 * Builds the content of the sign or send sheet. Init inflates the layout, picks a loading
 * animation by theme, loads the chain icon with coil, and shows a shortened wallet address and the
 * chain name. On EVM chains with AA mode, the address shown is the smart account: a known address
 * is used directly, otherwise it is fetched on the IO dispatcher and applied on Main. Other cases
 * show the user's public address. Callers wire buttons and callbacks through the setters, then
 * call updatePaymentPromptVisibility to choose between the password area and the set-password
 * button.
 */
package com.zendetor.auth.ui.sign.widget

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zendetor.auth.AuthCore
import com.zendetor.auth.ui.sign.utils.TransDetail
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.R
import com.zendetor.base.isTron
import com.zendetor.base.model.SecurityAccountConfigPromptSetting
import com.zendetor.base.utils.toTronBase58
import com.zendetor.support.AddressFormatter
import com.zendetor.support.AppContextHolder
import com.zendetor.support.UserSession as AuthCoreStorage
import com.zendetor.support.BindingInflater
import com.zendetor.support.ClickHandler
import coil.ImageLoader
import com.zendetor.support.GridItemClickListener
import com.zendetor.support.IconLoaders
import coil.request.ImageRequest
import com.zendetor.support.LayoutIds
import com.zendetor.support.PasswordInputLayoutCallback
import com.zendetor.support.PreferenceStore
import com.zendetor.support.SignSendContentBinding
import com.zendetor.support.SignSendContentViewCallBack
import com.zendetor.support.StringHelpers
import com.zendetor.support.ViewClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignSendContentView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    lateinit var binding: SignSendContentBinding
    var signDetailsCallback: SignSendContentViewCallBack? = null
    /**
     * This single instance is attached to the grid in init and is also the one
     * getOnItemClickListener returns.
     */
    private val itemClickListener = GridItemClickListener(this)

    init {
        binding = BindingInflater.inflate(
            LayoutInflater.from(context),
            LayoutIds.ac_fragment_sign_send_content,
            this,
            true,
            null
        )
        if (ParticleNetwork.isDarkMode()) {
            binding.loadingView.setAnimation(R.raw.loading_light)
        } else {
            binding.loadingView.setAnimation(R.raw.loading_dark)
        }
        val chainIconView: ImageView = binding.ivChainIcon
        val icon = ParticleNetwork.getChainInfo().icon
        val iconLoader = IconLoaders.loader(chainIconView.context)
        val requestBuilder = ImageRequest.Builder(chainIconView.context)
        requestBuilder.data(icon)
        requestBuilder.target(chainIconView)
        val request = requestBuilder.build()
        (iconLoader as ImageLoader).enqueue(request)

        // Null when there is no user data or wallet. Every branch below asserts it non-null, so a
        // missing address throws here during construction.
        val publicAddress = AuthCoreStorage.getUserData()?.currChainWallet?.publicAddress
        if (ParticleNetwork.getChainInfo().isEvmChain()) {
            if (ParticleNetwork.isAAModeEnable()) {
                val smartAddress = ParticleNetwork.getAAService().getSmartAddress(publicAddress!!)
                if (smartAddress != null) {
                    val displayAddress =
                        if (ParticleNetwork.isAAModeEnable()) smartAddress else if (ParticleNetwork.getChainInfo().isTron()) publicAddress.toTronBase58() else publicAddress
                    setAddressClickListener(displayAddress!!)
                    binding.addressView.text = AddressFormatter.shortenAddress(displayAddress)
                } else {
                    // Looks up the smart account off the main thread. On any exception the
                    // coroutine returns, leaving the address text and click listener unset.
                    CoroutineScope(Dispatchers.IO).launch {
                        val smartAddr = try {
                            ParticleNetwork.getAAService().getSmartAccount(publicAddress).smartAccountAddress
                        } catch (e: Exception) {
                            return@launch
                        }
                        // View updates are posted to the Main dispatcher because views must be
                        // changed on the UI thread.
                        launch(Dispatchers.Main) {
                            val displayAddress = if (ParticleNetwork.getChainInfo()
                                    .isTron()
                            ) smartAddr.toTronBase58() else smartAddr
                            setAddressClickListener(displayAddress)
                            binding.addressView.text = AddressFormatter.shortenAddress(displayAddress)
                        }
                    }
                }
            } else {
                setAddressClickListener(publicAddress!!)
                binding.addressView.text = AddressFormatter.shortenAddress(publicAddress)
            }
        } else {
            setAddressClickListener(publicAddress!!);
            binding.addressView.text = AddressFormatter.shortenAddress(publicAddress);
        }

        // Mainnet chains have " Mainnet" combined with the fullname. Other chains show the
        // fullname alone.
        binding.chainName.text =
            if (ParticleNetwork.getChainInfo().isMainnet) StringHelpers.concat(ParticleNetwork.getChainInfo().fullname, " Mainnet", "") else ParticleNetwork.getChainInfo().fullname

        val layoutTransition = LayoutTransition()
        layoutTransition.setDuration(200)
        // Added children animate in over 200 ms. Disappearing is disabled, so removed children
        // vanish at once.
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding.contentLayout.layoutTransition = layoutTransition

        binding.gridContainer.gridView.onItemClickListener = itemClickListener

        binding.helpButton.setOnClickListener {
            AuthCore.openAccountAndSecurity(AppContextHolder.application)
        }

        // The action button uses the same shared ViewClickListener as ForgotPaymentPwdView, with
        // the code 14.
        binding.actionButton.setOnClickListener(ViewClickListener(this, 14))
    }

    fun getOnItemClickListener(): AdapterView.OnItemClickListener {
        return itemClickListener
    }

    fun setBtConfirmClickListener(listener: View.OnClickListener) {
        binding.confirmButton.setOnClickListener(listener)
    }

    fun setBtSetPaymentPwdOnClickListener(listener: View.OnClickListener) {
        binding.setPaymentPwdButton.setOnClickListener(listener)
    }

    fun setPasswordInputLayoutCallback(callback: PasswordInputLayoutCallback) {
        // The sixth digit typed into the password layout is delivered to this callback.
        binding.passwordLayout.setPasswordInputLayoutCallback(callback)
    }

    fun setSignDetailsOnClickCallBack(callBack: SignSendContentViewCallBack) {
        signDetailsCallback = callBack
    }

    fun setTransDetail(transDetail: TransDetail) {
        binding.detailTitle.text = transDetail.title
        binding.detailContent.text = transDetail.content;
    }

    /**
     * Shows the sheet, hides the empty view, then picks the password area or the set-password
     * button from the argument. The prompt setting below may override the button and hide confirm.
     * The argument and the user-info flag are read separately. For example, with true passed but
     * no payment password on record, the password area is shown and the prompt rules still run.
     */
    fun updatePaymentPromptVisibility(hasPaymentPassword: Boolean) {
        visibility = View.VISIBLE;
        if (hasPaymentPassword) {
            binding.passwordArea.visibility = View.VISIBLE;
            binding.setPaymentPwdButton.visibility = View.GONE;
        } else {
            binding.passwordArea.visibility = View.GONE;
            binding.setPaymentPwdButton.visibility = View.VISIBLE;

        }
        binding.emptyView.visibility = View.GONE

        binding.confirmButton.visibility = View.VISIBLE;
        val userInfo = AuthCore.getUserInfo();
        var hasSetPaymentPassword = false
        if (userInfo != null) {
            hasSetPaymentPassword = userInfo.securityAccount?.hasSetPaymentPassword == true;
        }
        // NONE hides the button and ALWAYS shows it. ONCE shows it only on the first call per key.
        // FORCE shows it and hides confirm, so signing must go through setting a password. Any
        // other value keeps the visibility set above.
        if (!hasSetPaymentPassword) {
            val setting = ParticleNetwork.securityAccountConfig.promptSettingWhenSign
            if (setting == SecurityAccountConfigPromptSetting.NONE.value) {
                binding.setPaymentPwdButton.visibility = View.GONE;
            } else if (setting == SecurityAccountConfigPromptSetting.ONCE.value) {
                // The key uses the string form of the whole user info object, and the string
                // "null" when there is none.
                val userId = userInfo;
                val mCount =
                    PreferenceStore.instance().prefs.getInt("${userId}_payment_count",
                        0)

                // The counter grows on every call. The first call reads 0, stores 1 and shows the
                // button (1 > 1 is false). The second call reads 1, stores 2 and hides it.
                PreferenceStore.instance().prefs.edit()
                    .putInt("${userId}_payment_count", mCount + 1)
                    .apply()
                if (mCount + 1 > 1) {
                    binding.setPaymentPwdButton.visibility = View.GONE;
                } else {
                    binding.setPaymentPwdButton.visibility = View.VISIBLE;
                }
            } else if (setting == SecurityAccountConfigPromptSetting.ALWAYS.value) {
                binding.setPaymentPwdButton.visibility = View.VISIBLE;
            } else if (setting == SecurityAccountConfigPromptSetting.FORCE.value) {
                binding.setPaymentPwdButton.visibility = View.VISIBLE;
                binding.confirmButton.visibility = View.GONE;
            }
        }
    }

    fun setAddressClickListener(address: String) {
        // The address view's click goes to ClickHandler with the code 3 and the full, unshortened
        // address.
        binding.addressView.setOnClickListener(ClickHandler(3, address, this))
    }

    companion object {
        const val defaultFlag = 0
    }
}
