/*
 * Builds the wallet-choice section of a login screen from ParticleConnectKit.config and the
 * ParticleConnect adapters. It shows either one card that opens the full wallet list or up to
 * three wallet rows. Each row is flagged as recent, installed or labelled. Tapping a row opens a
 * WalletConnect tab dialog, opens the wallet's store page via GpUtils, or opens a login status
 * dialog. A successful connection goes to ConnectKitCallbackManager, and then the host activity
 * finishes.
 */
package com.zendetor.connectkit.ui.login.view

import android.view.View
import com.alvalix.common.ConnectKitCallback
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.alvalix.common.model.WalletReadyState
import com.zendetor.connect.ParticleConnect
import com.zendetor.connectkit.ConnectKitCallbackManager
import com.zendetor.connectkit.EnableWalletLabel
import com.zendetor.connectkit.ParticleConnectKit
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFmWalletConnectBinding
import com.zendetor.connectkit.ui.base.fragment.BaseFragment
import com.zendetor.connectkit.ui.login.adapter.ConnectWithWalletAdapter
import com.zendetor.connectkit.ui.login.adapter.ConnectWithWalletItem
import com.zendetor.connectkit.ui.login.adapter.decoration.SpaceItemDecoration
import com.zendetor.connectkit.ui.login.dialog.CkLoginStatusFragment
import com.zendetor.connectkit.ui.login.dialog.CkWalletConnectListFragment
import com.zendetor.connectkit.ui.login.dialog.WallectConnectTabCallback
import com.zendetor.connectkit.ui.login.dialog.WalletConnectTabFragment
import com.zendetor.connectkit.utils.GpUtils
import com.zendetor.connectkit.utils.getRecentWalletConnected
import com.zendetor.connectkit.utils.setRecentWalletConnected
import com.zendetor.connectkit.utils.setSafeOnClickListener
import com.zendetor.support.Logger3
import com.wallet.connect.adapter.BaseWalletConnectAdapter
import com.wallet.connect.adapter.WalletConnectAdapter

class CkWalletConnectFragment : BaseFragment<CkFmWalletConnectBinding>(R.layout.ck_fm_wallet_connect) {
    override fun initView() {
        super.initView()

        // The config must be set before initView runs; the !! here and on walletProviders throw
        // otherwise.
        val config = ParticleConnectKit.config!!
        // In collapsed mode the recycler view never gets an adapter, so the card from setListeners
        // is the only way to pick a wallet.
        if (config.additionalLayoutOptions.isCollapseWalletList) {
            binding.mcvOpt.visibility = View.VISIBLE
            binding.tvOpt.text = getString(R.string.ck_continue_with_wallet)
            return
        }
        val adapter = ConnectWithWalletAdapter()
        val space = resources.getDimensionPixelSize(R.dimen.recycler_view_item_spacing)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(space))
        binding.recyclerView.adapter = adapter

        // A configured name with no adapter of the same name is dropped by mapNotNull. If several
        // adapters share a name, associateBy keeps the last one.
        val walletConfigNameOrder = config.walletProviders!!.map {
            it.enableWallet.name
        }
        val adapterMap = ParticleConnect.adapters.associateBy { it.name }
        val recentWalletConnected = getRecentWalletConnected()
        // Keep the configured order, but move the most recently connected wallet to the top
        val wallets = walletConfigNameOrder.mapNotNull {
            adapterMap[it]
        }.sortedByDescending { it.name == recentWalletConnected }
        val listData = wallets.map { adapter ->
            val label = config.walletProviders.firstOrNull {
                it.enableWallet.name == adapter.name
            }?.label ?: EnableWalletLabel.NONE
            ConnectWithWalletItem(
                adapter,
                recentWalletConnected == adapter.name,
                adapter.readyState == WalletReadyState.Installed,
                label = label
            )
        }
        // With five wallets, only the first three rows are shown and the card reads "view all".
        // With three or fewer wallets the card is hidden.
        if (listData.size > 3) {
            adapter.setList(listData.subList(0, 3))
            binding.mcvOpt.visibility = View.VISIBLE
            binding.tvOpt.text = getString(R.string.ck_view_all_wallets)
        } else {
            binding.mcvOpt.visibility = View.GONE
            adapter.setList(listData)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            Logger3.d("onItemClick", position, item.adapter.name)
            // WalletConnectAdapter is matched before the install check, so it opens the tab dialog
            // whatever its readyState.
            when (item.adapter) {
                is WalletConnectAdapter -> {
                    WalletConnectTabFragment().apply {
                        setConnectCallback(object : WallectConnectTabCallback {
                            override fun onConnect(account: Account, walletName: String) {
                                // The steps run in order: close the dialog, record the recent
                                // wallet, report the connection, then close the screen.
                                dismissAllowingStateLoss()
                                // This stores the adapter's name, which the sort above compares
                                // against, not the walletName passed to the callback.
                                setRecentWalletConnected(item.adapter.name)
                                ConnectKitCallbackManager.onConnected(walletName, account)
                                // Inside apply, this refers to the tab dialog, so the label is
                                // needed to reach this fragment's activity.
                                this@CkWalletConnectFragment.requireActivity().finish()
                            }

                            // On error only the dialog closes, and the user stays on this list.
                            override fun onConnectError(error: ConnectError) {
                                dismissAllowingStateLoss()
                            }
                        })
                    }.show(childFragmentManager, "WalletConnectTabFragment")
                }

                else -> {
                    // Wallet app not installed: open its store page instead of connecting
                    if (item.adapter.readyState != WalletReadyState.Installed && item.adapter is BaseWalletConnectAdapter) {
                        val activity = requireActivity()
                        GpUtils.navigateToGp(
                            activity,
                            (item.adapter as BaseWalletConnectAdapter).mobileWallet.packageName
                        )
                        // This exits only the click lambda, so no login dialog opens for a wallet
                        // that is not installed.
                        return@setOnItemClickListener
                    }
                    // Unlike the WalletConnect path, a success here does not update the recently
                    // connected wallet.
                    CkLoginStatusFragment.newInstance(
                        walletType = item.adapter.name,
                        null,
                        callback = object : ConnectKitCallback {
                            override fun onConnected(walletName: String, account: Account) {
                                ConnectKitCallbackManager.onConnected(walletName, account)
                                requireActivity().finish()
                            }

                            override fun onError(error: ConnectError) {

                            }

                        }).show(childFragmentManager, "login")
                }
            }
        }
    }

    override fun setListeners() {
        super.setListeners()
        // The same card serves both the collapsed mode and the more-than-three case, and each tap
        // opens the full list dialog.
        binding.mcvOpt.setSafeOnClickListener {
            CkWalletConnectListFragment().show(childFragmentManager, "wallet_list")
        }
    }

}
