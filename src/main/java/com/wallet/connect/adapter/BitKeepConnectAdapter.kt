/*
 * Overrides the four wallet-specific values of BaseWalletConnectAdapter: its MobileWCWallet entry,
 * its MobileWCWalletName name, an icon link and a site link.
 */
package com.wallet.connect.adapter

import com.zendetor.base.model.MobileWCWallet
import com.zendetor.base.model.MobileWCWalletName

class BitKeepConnectAdapter : BaseWalletConnectAdapter() {
    override val mobileWallet: MobileWCWallet = MobileWCWallet.BitKeep
    override val name: String = MobileWCWalletName.BitKeep.name
    override val icon: String = "https://static.wallet-sdk.example/wallet-icons/BitKeep.png"
    override val url: String = "https://bitkeep.com"
}
