/*
 * Looks up the back control and the list of the wallet list page once, at construction.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.connectkit.R

/** The views of layout ck_fm_wallet_connect_list. */
class CkFmWalletConnectListBinding(val root: View) {
    /**
     * Declared TextView, so the view with this id must be a TextView or a subclass, not an
     * ImageView.
     */
    val ivBack: TextView = root.findViewById(R.id.ivBack)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = CkFmWalletConnectListBinding(view)
    }
}
