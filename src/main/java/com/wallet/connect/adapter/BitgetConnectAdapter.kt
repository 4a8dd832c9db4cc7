/*
 * Supplies BaseWalletConnectAdapter with one wallet's values: a MobileWCWallet entry, a name from
 * MobileWCWalletName, an icon link and a site link.
 */
package com.wallet.connect.adapter

import com.zendetor.base.model.MobileWCWallet
import com.zendetor.base.model.MobileWCWalletName

class BitgetConnectAdapter : BaseWalletConnectAdapter() {
    override val mobileWallet: MobileWCWallet = MobileWCWallet.Bitget
    override val name: String = MobileWCWalletName.Bitget.name
    override val icon: String = "https://static.wallet-sdk.example/wallet-icons/Bitget.png"
    override val url: String = "https://web3.bitget.com"
}
