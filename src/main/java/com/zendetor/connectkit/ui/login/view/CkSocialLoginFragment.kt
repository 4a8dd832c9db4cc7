/*
 * Shows the social login providers from ParticleConnectKit.config as a grid or a vertical list,
 * with the most recently used provider first. initView calls initSupportAuthTypeValues, which
 * orders the providers, builds SupportLoginTypeItem entries and picks the layout and adapter.
 * setListeners wires clicks on each adapter to a CkLoginStatusFragment dialog for that provider.
 * The grid's expander item instead opens CkSocialListFragment. A successful connection is passed
 * to ConnectKitCallbackManager and the host activity is finished.
 */
package com.zendetor.connectkit.ui.login.view

import android.os.SystemClock

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import auth.core.adapter.ConnectConfigSocialLogin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvalix.common.ConnectKitCallback
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.zendetor.base.model.LoginPrompt
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.base.model.SocialLoginType
import com.zendetor.base.model.SupportLoginType
import com.zendetor.connectkit.ConnectKitCallbackManager
import com.zendetor.connectkit.ParticleConnectKit
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFmSocialLoginBinding
import com.zendetor.connectkit.ui.base.fragment.BaseFragment
import com.zendetor.connectkit.ui.login.adapter.SupportLoginTypeAdapter
import com.zendetor.connectkit.ui.login.adapter.SupportLoginTypeItem
import com.zendetor.connectkit.ui.login.adapter.SupportLoginTypeVerticalAdapter
import com.zendetor.connectkit.ui.login.adapter.decoration.SpaceItemDecoration
import com.zendetor.connectkit.ui.login.dialog.CkLoginStatusFragment
import com.zendetor.connectkit.ui.login.dialog.CkSocialListFragment
import com.zendetor.connectkit.utils.getRecentSocial
import com.zendetor.support.Logger3
import kotlin.math.min

class CkSocialLoginFragment :
    BaseFragment<CkFmSocialLoginBinding>(R.layout.ck_fm_social_login) {

    /**
     * Provider list after reordering, with the recent provider first. It stays empty when config
     * or socialProviders is null, and then no items are built.
     */
    var supportAuthTypeValues: List<SupportLoginType> = emptyList()

    /**
     * Time of the last accepted grid click, in SystemClock.elapsedRealtime milliseconds, used for
     * the one-second debounce in setListeners.
     */
    private var lastTimeClicked: Long = 0

    private fun horAdapterItemClick(position: Int, adapter: BaseQuickAdapter<*, *>) {
        Logger3.d("onItemClick", position)
        val loginType = adapter.getItem(position) as SupportLoginTypeItem

        // Only the expander item built at index 4 in initSupportAuthTypeValues has a non-null
        // isExpanded. Tapping it opens the full provider list instead of logging in.
        val hasWeb2 = loginType.isExpanded != null
        if (!hasWeb2) {
            val supportLoginType = loginType.supportLoginType
            // The SupportLoginType name must match a SocialLoginType constant, because valueOf
            // throws for any name that does not.
            val config = ConnectConfigSocialLogin(
                SocialLoginType.valueOf(supportLoginType.name), LoginPrompt.SelectAccount
            )
            CkLoginStatusFragment.newInstance(
                MobileWCWalletName.AuthCore.name,
                config,
                object : ConnectKitCallback {
                    override fun onConnected(
                        walletName: String,
                        account: Account
                    ) {
                        ConnectKitCallbackManager.onConnected(walletName, account)
                        requireActivity().finish()
                    }

                    override fun onError(error: ConnectError) {
                    }
                }).show(childFragmentManager, "login")
        } else {
            val socialListFragment = CkSocialListFragment()
            socialListFragment.show(childFragmentManager, "socialList")
        }
    }

    val supportLoginAdapter = SupportLoginTypeAdapter()
    val supportLoginVerticalAdapter = SupportLoginTypeVerticalAdapter()

    /**
     * Filled by initSupportAuthTypeValues and then copied, reordered, into one of the two
     * adapters.
     */
    val supportLoginTypeItemsPart = mutableListOf<SupportLoginTypeItem>()

    private fun initSupportAuthTypeValues() {
        // If the stored recent name matches no SupportLoginType, valueOf throws and recentSocial
        // becomes null, so no item is marked as recent.
        val recentSocial = try {
            SupportLoginType.valueOf(getRecentSocial())
        } catch (e: Exception) {
            null
        }
        ParticleConnectKit.config?.socialProviders?.let {
            // sortedByDescending on a Boolean puts the one matching provider first and keeps the
            // others in their order. For example, [A, B, C] with B recent becomes [B, A, C].
            supportAuthTypeValues =
                it.sortedByDescending { provider ->
                    recentSocial?.name == provider.name
                }.map {
                    SupportLoginType.valueOf(it.name)
                }
        }
        // A null config or null connectOptions compares as false here. Social login counts as the
        // only option only when connectOptions has exactly one entry.
        val onlySocialLogin = ParticleConnectKit.config?.connectOptions?.size == 1
        val count = supportAuthTypeValues.size

        supportAuthTypeValues.forEachIndexed { index, it ->
            when {
                onlySocialLogin -> {
                    supportLoginTypeItemsPart.add(
                        SupportLoginTypeItem(
                            supportLoginType = it,
                            isRecentConnected = it == recentSocial
                        )
                    )
                }
                // With more than five providers, the fifth slot becomes the expander and the rest
                // are dropped from this screen. For example, seven providers give four normal
                // items plus one expander.
                count > 5 && index == 4 -> {
                    supportLoginTypeItemsPart.add(SupportLoginTypeItem(it, true, it == recentSocial))
                }
                index < 5 -> {
                    supportLoginTypeItemsPart.add(
                        SupportLoginTypeItem(
                            supportLoginType = it,
                            isRecentConnected = it == recentSocial
                        )
                    )
                }
            }
        }

        // The grid is used only for four or more providers when other connect options exist. Its
        // span is capped at five, so seven providers give five columns.
        if (count > 3 && !onlySocialLogin) {
            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), min(count, 5))
            val topItems = supportLoginTypeItemsPart.filter { it.isExpanded != null }
            val bottomItems = supportLoginTypeItemsPart.filter { it.isExpanded == null }
            // The expander is placed ahead of the normal items, and the normal items are ordered
            // with the recent one first.
            topItems.plus(
                bottomItems.sortedByDescending {
                    it.isRecentConnected
                }
            ).let {
                supportLoginAdapter.setList(it)
                binding.recyclerView.adapter = supportLoginAdapter
            }

        } else {
            // Spacing decoration is added only for the vertical layout.
            val spacing = resources.getDimensionPixelSize(R.dimen.recycler_view_item_spacing)
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(spacing))
            supportLoginVerticalAdapter.setList(
                supportLoginTypeItemsPart.sortedByDescending {
                    it.isRecentConnected
                }
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = supportLoginVerticalAdapter
        }
    }

    override fun initView() {
        super.initView()

        initSupportAuthTypeValues()

    }

    override fun setListeners() {
        super.setListeners()
        // Only the grid adapter is debounced. A click less than 1000 ms after the last accepted
        // one is dropped and does not reset the timer.
        supportLoginAdapter.setOnItemClickListener { adapter, view, position ->
            // ignore repeated clicks within one second
            if (SystemClock.elapsedRealtime() - lastTimeClicked < 1000) {
                return@setOnItemClickListener
            }
            lastTimeClicked = SystemClock.elapsedRealtime()
            horAdapterItemClick(position, adapter)
        }
        // Every vertical item logs in directly. No expander is built on this path, because this
        // branch only runs with at most three providers or when social login is the only option.
        supportLoginVerticalAdapter.setOnItemClickListener { adapter, view, position ->
            Logger3.d("onItemClick", position)
            val loginType = adapter.getItem(position) as SupportLoginTypeItem
            val supportLoginType = loginType.supportLoginType
            val config = ConnectConfigSocialLogin(
                SocialLoginType.valueOf(supportLoginType.name), LoginPrompt.SelectAccount
            )
            CkLoginStatusFragment.newInstance(
                MobileWCWalletName.AuthCore.name,
                config,
                object : ConnectKitCallback {
                    override fun onConnected(
                        walletName: String,
                        account: Account
                    ) {
                        ConnectKitCallbackManager.onConnected(walletName, account)
                        requireActivity().finish()
                    }

                    override fun onError(error: ConnectError) {
                    }
                }).show(childFragmentManager, "login")
        }
    }
}
