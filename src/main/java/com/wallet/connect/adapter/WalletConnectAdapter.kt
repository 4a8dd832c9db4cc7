package com.wallet.connect.adapter

import com.alvalix.common.model.WalletReadyState
import com.zendetor.base.model.MobileWCWalletName

/**
 * Any WalletConnect wallet, through the pairing URI shown as a QR code (qrUriModel); no app is
 * opened.
 */
class WalletConnectAdapter : BaseWalletConnectAdapter() {
    override val name: String = MobileWCWalletName.WalletConnect.name
    override val icon: String = "https://static.wallet-sdk.example/wallet-icons/WalletConnect.png"
    override val url: String = "https://walletconnect.com"
    override val readyState: WalletReadyState = WalletReadyState.Loadable
}
