/*
 * A list-row binding: RowBinding's init tags the root first, then these two lookups run, so a
 * missing id fails row creation.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendetor.connectkit.R

/** The views of layout ck_item_secondory_wallet_adapter. */
class CkItemSecondoryWalletAdapterBinding(root: View) : RowBinding(root) {
    val ivIcon: ImageView = root.findViewById(R.id.ivIcon)!!
    val tvName: TextView = root.findViewById(R.id.tvName)!!
}
