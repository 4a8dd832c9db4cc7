/*
 * Overrides the four per-wallet values of BaseWalletConnectAdapter: the MobileWCWallet entry, the
 * MobileWCWalletName name, an icon link and a site link.
 */
package com.wallet.connect.adapter

import com.zendetor.base.model.MobileWCWallet
import com.zendetor.base.model.MobileWCWalletName

class ImTokenConnectAdapter : BaseWalletConnectAdapter() {
    override val mobileWallet: MobileWCWallet = MobileWCWallet.ImToken
    override val name: String = MobileWCWalletName.ImToken.name
    override val icon: String = "https://static.wallet-sdk.example/wallet-icons/ImToken.png"
    override val url: String = "https://token.im"
}
