/*
 * Finds the list of the second adapter page once, when built, and fails at once if recyclerView is
 * missing.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.connectkit.R

/** The views of layout ck_fragment_connect_second_adapter. */
class CkFragmentConnectSecondAdapterBinding(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = CkFragmentConnectSecondAdapterBinding(view)
    }
}
