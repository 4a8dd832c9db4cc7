/*
 * Looks up the seven views of the login status page once, when the binding is built from its
 * layout root.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendetor.connectkit.R

/** The views of layout connect_kit_fragment_login_satus. */
class ConnectKitFragmentLoginSatusBinding(val root: View) {
    val flIcon: View = root.findViewById(R.id.flIcon)!!
    /**
     * ivBack and ivRefresh are TextViews, and ivLogo and ivLogoArc are ImageViews; a layout with
     * other classes for these ids throws ClassCastException.
     */
    val ivBack: TextView = root.findViewById(R.id.ivBack)!!
    val ivLogo: ImageView = root.findViewById(R.id.ivLogo)!!
    val ivLogoArc: ImageView = root.findViewById(R.id.ivLogoArc)!!
    val ivRefresh: TextView = root.findViewById(R.id.ivRefresh)!!
    val tvMsg: TextView = root.findViewById(R.id.tvMsg)!!
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = ConnectKitFragmentLoginSatusBinding(view)
    }
}
