/*
 * A connect-wallet list row; RowBinding's init runs before the six lookups below, and each lookup
 * throws if its id is absent.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.zendetor.connectkit.R

/** The views of layout connect_kit_item_connect_wallet. */
class ConnectKitItemConnectWalletBinding(root: View) : RowBinding(root) {
    val ivWalletIcon: ImageView = root.findViewById(R.id.ivWalletIcon)!!
    val tvWalletName: TextView = root.findViewById(R.id.tvWalletName)!!
    /**
     * rlStatus is a plain View, so only its presence is checked, while mcvStatus must be a
     * MaterialCardView.
     */
    val rlStatus: View = root.findViewById(R.id.rlStatus)!!
    val mcvStatus: MaterialCardView = root.findViewById(R.id.mcvStatus)!!
    val tvStatus: TextView = root.findViewById(R.id.tvStatus)!!
    val ivStatus: ImageView = root.findViewById(R.id.ivStatus)!!
}
