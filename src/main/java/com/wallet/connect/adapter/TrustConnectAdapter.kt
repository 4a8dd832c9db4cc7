/*
 * Points the base WalletConnect adapter at the wallet MobileWCWallet.Trust names; its display name
 * is the MobileWCWalletName constant's own name.
 */
package com.wallet.connect.adapter

import com.zendetor.base.model.MobileWCWallet
import com.zendetor.base.model.MobileWCWalletName

class TrustConnectAdapter : BaseWalletConnectAdapter() {
    override val mobileWallet: MobileWCWallet = MobileWCWallet.Trust
    override val name: String = MobileWCWalletName.Trust.name
    override val icon: String = "https://static.wallet-sdk.example/wallet-icons/Trust.png"
    override val url: String = "https://trustwallet.com"
}
