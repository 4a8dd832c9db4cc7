/*
 * Runs a WalletConnect login as a bottom sheet: it starts a connection on the EVM adapter named
 * "WalletConnect", shows each pairing URI it emits as a QR code, and also offers a paged wallet
 * view. initView starts the connection and collects the URI flow into generateQrCode. When the
 * connection succeeds or fails, the result goes to callback and the sheet is dismissed.
 * setListeners builds the single-page pager and wires two tab cards that switch between the QR
 * panel and the pager.
 */
package com.zendetor.connectkit.ui.login.dialog

import android.view.View
import androidx.annotation.Keep
import androidx.viewpager.widget.ViewPager
import com.alvalix.common.ConnectCallback
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.ext.setSafeOnClickListener
import com.zendetor.base.model.ChainType
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFragmentWalletConnectTabBinding
import com.zendetor.connectkit.ui.base.adapter.FragmentPagerAdapter
import com.zendetor.connectkit.ui.base.fragment.BaseBottomSheetDialogFragment
import com.zendetor.connectkit.ui.qr.interactor.QrCodeInteractor
import androidx.transition.AutoTransition
import com.zendetor.support.Logger3
import com.zendetor.connectkit.R.attr as ThemeAttrs
import androidx.transition.TransitionManager
import com.zendetor.support.CoroutineScopes.scopeOf
import com.zendetor.support.toPixels
import com.wallet.connect.adapter.WalletConnectAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Keep
class WalletConnectTabFragment :
    BaseBottomSheetDialogFragment<CkFragmentWalletConnectTabBinding>(R.layout.ck_fragment_wallet_connect_tab) {

    private lateinit var pagerAdapter: FragmentPagerAdapter<com.zendetor.connectkit.ui.base.fragment.BaseFragment<*>>
    /**
     * Read only when a connection result arrives, so it may be set any time before then; the pager
     * fragment instead receives whatever value this holds when setListeners creates it.
     */
    var callback: WallectConnectTabCallback? = null

    @Keep
    companion object

    fun hide() {
        dismissAllowingStateLoss()
    }

    override fun initView() {
        super.initView()
        if (ParticleNetwork.isDarkMode() == true) {
            binding.lottieLoading.setAnimation(com.zendetor.base.R.raw.loading_light)
        } else {
            binding.lottieLoading.setAnimation(com.zendetor.base.R.raw.loading_dark)
        }
        // first throws if no EVM adapter has this exact name, and the cast throws if that adapter
        // is not a WalletConnectAdapter.
        val walletConnectAdapter = ParticleConnect.getAdapters(ChainType.EVM)
            .first { it.name == "WalletConnect" } as WalletConnectAdapter
        // Both outcomes dismiss with state loss allowed, so a result arriving after the host has
        // saved its state does not throw on dismiss.
        walletConnectAdapter.connect(null, object : ConnectCallback {
            override fun onConnected(account: Account) {
                callback?.onConnect(account, MobileWCWalletName.WalletConnect.name)
                dismissAllowingStateLoss()
            }

            override fun onError(error: ConnectError) {
                Logger3.logError("MetaMask error: $error")
                callback?.onConnectError(error)
                dismissAllowingStateLoss()
            }
        })
        // Starting state: the QR tab card gets the selected colour and the desktop card gets the
        // theme's secondary button colour.
        binding.btQR.setCardBackgroundColor(resources.getColor(R.color.CkQRTabItem))
        // Despite its name, the value is a colour read from the pnBtnSecondary theme attribute; it
        // falls back to 0 when the attribute is missing, and the TypedArray is recycled straight
        // away.
        val strokePx = requireContext().obtainStyledAttributes(
            intArrayOf(ThemeAttrs.pnBtnSecondary)
        ).let { val color = it.getColor(0, 0); it.recycle(); color }
        binding.desk.setCardBackgroundColor(strokePx)
        // Every URI the adapter emits redraws the QR code, so a new pairing URI replaces the old
        // image; collection runs in scopeOf(this).
        walletConnectAdapter.qrUriModel
            .onEach {
                generateQrCode(it)
            }
            .launchIn(scopeOf(this))
    }

    private fun generateQrCode(uri: String) {
        // Animates the QR panel while the loader appears and the card border is removed.
        TransitionManager.beginDelayedTransition(binding.llQR, AutoTransition())
        binding.mcvQr.strokeWidth = toPixels(0f)
        binding.lottieLoading.visibility = View.VISIBLE
        scopeOf(this).launch {
            try {
                // If generation throws, the stack trace is printed and the previous bitmap, if
                // any, stays on screen; either way, finally hides the loader and restores the
                // 1-pixel border.
                val bitmap = QrCodeInteractor.generateQrCode(uri)
                binding.ivQr.setImageBitmap(bitmap)
            } catch (ex: Throwable) {
                ex.printStackTrace()
            } finally {
                binding.lottieLoading.visibility = View.GONE
                binding.mcvQr.strokeWidth = toPixels(1f)
            }
        }
    }

    fun setConnectCallback(callback: WallectConnectTabCallback) {
        this.callback = callback
    }

    override fun setListeners() {
        super.setListeners()
        binding.close.setSafeOnClickListener { dismiss() }

        // Only one page is added here, so the pager holds a single fragment.
        pagerAdapter = FragmentPagerAdapter(childFragmentManager)

        val fragment2 = CkWalletConnectSecondAdapterFragment.newInstance(0, callback)
        pagerAdapter.addFragment(fragment2)

        binding.viewPager.adapter = pagerAdapter
        // QR tab: show the QR code and hide the wallet pager
        binding.btQR.setOnClickListener {
            // Shows the QR panel, hides the pager and page dots, and sets the selected colour on
            // the QR card; INVISIBLE keeps the pager's layout space reserved.
            binding.llQR.visibility = View.VISIBLE
            binding.viewPager.visibility = View.INVISIBLE
            val strokePx = requireContext().obtainStyledAttributes(
                intArrayOf(ThemeAttrs.pnBtnSecondary)
            ).let { val color = it.getColor(0, 0); it.recycle(); color }
            binding.btQR.setCardBackgroundColor(resources.getColor(R.color.CkQRTabItem))
            binding.desk.setCardBackgroundColor(strokePx)
            binding.rlPointContainer.visibility = View.INVISIBLE
        }
        // Desktop tab: show the wallet pager and hide the QR code
        binding.desk.setOnClickListener {
            // Mirror of the QR tab: shows the pager and the dot container, and the selected colour
            // moves to the desktop card.
            binding.llQR.visibility = View.INVISIBLE
            binding.viewPager.visibility = View.VISIBLE
            val strokePx = requireContext().obtainStyledAttributes(
                intArrayOf(ThemeAttrs.pnBtnSecondary)
            ).let { val color = it.getColor(0, 0); it.recycle(); color }
            binding.btQR.setCardBackgroundColor(strokePx)
            binding.desk.setCardBackgroundColor(resources.getColor(R.color.CkQRTabItem))
            binding.rlPointContainer.visibility = View.VISIBLE
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Position 0 marks the first dot as selected; any other position marks the second.
                if (position == 0){
                    binding.ivPoint2.setImageResource(R.drawable.ck_bg_connect_mobile_normal)
                    binding.ivPoint1.setImageResource(R.drawable.ck_bg_connect_mobile_selected)
                }else{
                    binding.ivPoint1.setImageResource(R.drawable.ck_bg_connect_mobile_normal)
                    binding.ivPoint2.setImageResource(R.drawable.ck_bg_connect_mobile_selected)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Both dots start invisible, so showing their container from the desktop tab does not show
        // them.
        binding.ivPoint1.visibility = android.view.View.INVISIBLE
        binding.ivPoint2.visibility = android.view.View.INVISIBLE
    }
}
