/*
 * Shows a bottom sheet of the wallets named in config.walletProviders, matched by name to the
 * adapters registered with ParticleConnect, with the most recently connected wallet first. A tap
 * takes one of three paths. A WalletConnectAdapter makes sure the chain is EVM and then opens a
 * WalletConnectTabFragment. A BaseWalletConnectAdapter that is not installed calls
 * GpUtils.navigateToGp with the wallet's package name. Any other adapter opens a
 * CkLoginStatusFragment. A successful connection is forwarded to ConnectKitCallbackManager and the
 * host activity is finished.
 */
package com.zendetor.connectkit.ui.login.dialog

import com.alvalix.common.ConnectKitCallback
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.alvalix.common.model.WalletReadyState
import com.zendetor.base.ParticleNetwork
import com.zendetor.connect.ParticleConnect
import com.zendetor.connectkit.ConnectKitCallbackManager
import com.zendetor.connectkit.EnableWalletLabel
import com.zendetor.connectkit.ParticleConnectKit
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFmWalletConnectListBinding
import com.zendetor.connectkit.ui.base.fragment.BaseBottomSheetDialogFragment
import com.zendetor.connectkit.ui.login.adapter.ConnectWithWalletAdapter
import com.zendetor.connectkit.ui.login.adapter.ConnectWithWalletItem
import com.zendetor.connectkit.ui.login.adapter.decoration.SpaceItemDecoration
import com.zendetor.connectkit.utils.GpUtils
import com.zendetor.connectkit.utils.getRecentWalletConnected
import com.zendetor.connectkit.utils.setRecentWalletConnected
import com.zendetor.connectkit.utils.setSafeOnClickListener
import com.zendetor.support.Logger
import com.wallet.connect.adapter.BaseWalletConnectAdapter
import com.wallet.connect.adapter.WalletConnectAdapter
import network.particle.chains.ChainInfo

class CkWalletConnectListFragment :
    BaseBottomSheetDialogFragment<CkFmWalletConnectListBinding>(R.layout.ck_fm_wallet_connect_list) {

    override fun initView() {
        super.initView()
        val config = ParticleConnectKit.config!!
        val wAdapter = ConnectWithWalletAdapter()
        val itemSpaceSizeResId = R.dimen.recycler_view_item_spacing
        val itemSpaceSize = resources.getDimensionPixelSize(itemSpaceSizeResId)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(itemSpaceSize))
        binding.recyclerView.adapter = wAdapter


        // Throws if walletProviders is null. Only the enum names are kept, and they are used for
        // adapter matching.
        val list = config.walletProviders!!.map { it.enableWallet.name }
        val adapters =
            ParticleConnect.getAdapters().associateBy { it.name }.let { map -> list.mapNotNull { map[it] } }
        val recentWalletConnected = getRecentWalletConnected()
        // Stable descending sort on a boolean, so only the recent wallet moves to the front and
        // the rest keep config order.
        val walletList = adapters.sortedByDescending {
            it.name == recentWalletConnected
        }.map { it ->
            val enableLabel =
                config.walletProviders.firstOrNull { item -> item.enableWallet.name == it.name }?.label
                    ?: EnableWalletLabel.NONE
            ConnectWithWalletItem(
                it,
                recentWalletConnected == it.name,
                it.readyState == WalletReadyState.Installed,
                enableLabel
            )
        }
        wAdapter.setList(walletList)

        wAdapter.setOnItemClickListener { _, _, position ->
            val item = wAdapter.getItem(position) as ConnectWithWalletItem
            val connectAdapter = item.adapter
            Logger.log("onItemClick", position, connectAdapter.name)
            if (connectAdapter is WalletConnectAdapter) {
                // The WalletConnect path needs an EVM chain, so a non-EVM chain is switched to
                // Ethereum before the tab sheet opens.
                if (!ParticleNetwork.chainInfo.isEvmChain()) {
                    ParticleNetwork.setChainInfo(ChainInfo.ethereum)
                }
                val fragment = WalletConnectTabFragment()
                fragment.setConnectCallback(object : WallectConnectTabCallback {
                    override fun onConnect(account: Account, walletName: String) {
                        fragment.dismissAllowingStateLoss()
                        // Stores the adapter name that is read on the next initView to mark and
                        // sort the recent wallet. In this file, only the WalletConnect path writes
                        // it.
                        setRecentWalletConnected(item.adapter.name)
                        ConnectKitCallbackManager.onConnected(walletName, account)
                        requireActivity().finish()
                    }

                    override fun onConnectError(error: ConnectError) {
                        // A failed connection closes only the tab sheet and leaves this list open.
                        fragment.dismissAllowingStateLoss()
                    }
                })
                fragment.show(childFragmentManager, "WalletConnectTabFragment")
            } else {
                // Both conditions must hold. An adapter that is not installed and is not a
                // BaseWalletConnectAdapter still goes to the login path.
                if (connectAdapter.readyState != WalletReadyState.Installed && connectAdapter is BaseWalletConnectAdapter) {
                    GpUtils.navigateToGp(
                        requireActivity(),
                        connectAdapter.mobileWallet.packageName
                    )
                } else {
                    val fragment =
                        CkLoginStatusFragment.newInstance(
                            connectAdapter.name,
                            null,
                            object : ConnectKitCallback {
                                override fun onConnected(walletName: String, account: Account) {
                                    ConnectKitCallbackManager.onConnected(walletName, account)
                                    requireActivity().finish()
                                }

                                override fun onError(error: ConnectError) {
                                }
                            }
                        )
                    // Uses the same "login" tag and child manager as the social sheet.
                    fragment.show(childFragmentManager, "login")
                }
            }
        }
    }

    override fun setListeners() {
        super.setListeners()
        // Back closes only this sheet.
        binding.ivBack.setSafeOnClickListener { dismissAllowingStateLoss() }
    }
}
