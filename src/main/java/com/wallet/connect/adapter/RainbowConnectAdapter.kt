/*
 * Gives BaseWalletConnectAdapter one wallet's four overrides: its MobileWCWallet entry, the
 * matching MobileWCWalletName name, an icon link and a site link.
 */
package com.wallet.connect.adapter

import com.zendetor.base.model.MobileWCWallet
import com.zendetor.base.model.MobileWCWalletName

class RainbowConnectAdapter : BaseWalletConnectAdapter() {
    override val mobileWallet: MobileWCWallet = MobileWCWallet.Rainbow
    override val name: String = MobileWCWalletName.Rainbow.name
    override val icon: String = "https://static.wallet-sdk.example/wallet-icons/Rainbow.png"
    override val url: String = "https://rainbow.me"
}
