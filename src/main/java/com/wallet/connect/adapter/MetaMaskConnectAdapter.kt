/*
 * Fills in BaseWalletConnectAdapter's per-wallet values for one wallet: its MobileWCWallet entry,
 * its name from MobileWCWalletName, an icon link and a site link.
 */
package com.wallet.connect.adapter

import com.zendetor.base.model.MobileWCWallet
import com.zendetor.base.model.MobileWCWalletName

class MetaMaskConnectAdapter : BaseWalletConnectAdapter() {
    override val mobileWallet: MobileWCWallet = MobileWCWallet.MetaMask
    override val name: String = MobileWCWalletName.MetaMask.name
    override val icon: String = "https://static.wallet-sdk.example/wallet-icons/MetaMask.png"
    override val url: String = "https://metamask.io"
}
