/*
 * Lists one page of non-WalletConnect wallet adapters and connects through the tapped wallet, or
 * opens its store page if the wallet app is not installed. newInstance puts the page index in the
 * arguments and keeps the callback in a field; initView reads the index to pick the page slice.
 * Before connecting, a non-EVM chain is switched to ethereum and the earlier chain is restored on
 * error or store redirect. Outcomes go to the callback, and onResume clears any leftover loading
 * dialog after a delay.
 */
package com.zendetor.connectkit.ui.login.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.alvalix.common.ConnectCallback
import com.alvalix.common.ConnectManager
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.alvalix.common.utils.AppUtils
import com.zendetor.base.ParticleNetwork
import com.zendetor.connect.ParticleConnect
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFragmentConnectSecondAdapterBinding
import com.zendetor.connectkit.ui.base.fragment.BaseFragment
import com.zendetor.connectkit.ui.login.adapter.CkSecondoryWalletAdapter
import com.zendetor.connectkit.utils.LoadingDialog
import com.zendetor.support.Logger3
import com.wallet.connect.adapter.BaseWalletConnectAdapter
import com.wallet.connect.adapter.WalletConnectAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.particle.chains.ChainInfo

@Keep
class CkWalletConnectSecondAdapterFragment :
    BaseFragment<CkFragmentConnectSecondAdapterBinding>(R.layout.ck_fragment_connect_second_adapter) {
    /**
     * Page size: page n covers adapters from n*8 up to the smaller of (n+1)*8 and the adapter
     * count.
     */
    val maxCount = 8

    var callback: WallectConnectTabCallback? = null

    override fun initView() {
        super.initView()
        val index = arguments?.getInt(Key) ?: 0
        val adapters = ParticleConnect.getAdapters().filterIsInstance<BaseWalletConnectAdapter>()
            .filter { it !is WalletConnectAdapter }

        var range = maxCount * (index + 1)

        // Caps the page end at the list size, e.g. 19 adapters and index 2 gives range 19, so the
        // slice is 16 until 19, which is 3 items; an index past the last page gives an empty range
        // and an empty list.
        range = if (adapters.size <= range) {
            adapters.size
        } else {
            maxCount * (index + 1)
        }

        val list = adapters.slice(maxCount * index until range)

        val adapter = CkSecondoryWalletAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setList(list)
        adapter.setOnItemClickListener { _, _, i ->
            val chainInfo = ParticleNetwork.getChainInfo()
            if (!ParticleNetwork.isEvmChain()) {
                ParticleConnect.setChain(ChainInfo.ethereum)
            }
            // i indexes this page's slice, not the full adapter list.
            val walletAdapter = list[i]
            if (AppUtils.isAppInstalled(
                    ConnectManager.context,
                    walletAdapter.mobileWallet.packageName
                )
            ) {
                LoadingDialog.show(requireActivity())
                // Reads the chain again, so it is ethereum here whenever the switch above
                // happened.
                ParticleConnect.setWalletConnectV2SupportChainInfos(listOf(ParticleNetwork.getChainInfo()))
                walletAdapter.connect(
                    null,
                    object : ConnectCallback {
                        override fun onConnected(account: Account) {
                            Logger3.log("onConnected = $account", walletAdapter.name)
                            LoadingDialog.hide()

                            // Runs the callback in a coroutine tied to this fragment's lifecycle.
                            lifecycleScope.launch {
                                callback?.onConnect(account, walletAdapter.name)
                            }
                        }

                        override fun onError(error: ConnectError) {
                            LoadingDialog.hide()
                            callback?.onConnectError(error)
                            // Undoes the ethereum switch after a failed connect.
                            ParticleConnect.setChain(chainInfo)
                            Logger3.log("onError = $error")
                        }
                    })
            } else {
                // No connect happens on this path, so the earlier chain is restored at once.
                ParticleConnect.setChain(chainInfo)
                val uri =
                    Uri.parse("market://details?id=" + walletAdapter.mobileWallet.packageName)
                val it = Intent(Intent.ACTION_VIEW, uri)
                try {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    requireActivity().startActivity(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hide the loading dialog after 10 seconds in case it is still showing.
        lifecycleScope.launch {
            // Delay in milliseconds.
            delay(10000)
            LoadingDialog.hide()
        }
    }

    fun setConnectCallback(value: WallectConnectTabCallback?) {
        callback = value
    }

    companion object {
        private const val Key = "Key"
        /**
         * The index selects the page of maxCount adapters that initView shows.
         */
        fun newInstance(
            index: Int,
            callback: WallectConnectTabCallback?
        ): CkWalletConnectSecondAdapterFragment {
            val fragment = CkWalletConnectSecondAdapterFragment()
            fragment.setConnectCallback(callback)
            val bundle = Bundle()
            bundle.putInt(Key, index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
