/*
 * Looks up the wallet-connect section's views once; because of !!, a layout missing any of the
 * three ids fails at construction.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.zendetor.connectkit.R

/** The views of layout ck_fm_wallet_connect. */
class CkFmWalletConnectBinding(val root: View) {
    val mcvOpt: MaterialCardView = root.findViewById(R.id.mcvOpt)!!
    val tvOpt: TextView = root.findViewById(R.id.tvOpt)!!
    /**
     * Several bindings look up the id name recyclerView; each one searches only its own root's
     * subtree.
     */
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = CkFmWalletConnectBinding(view)
    }
}
