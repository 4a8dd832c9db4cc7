package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.ImageView
import com.zendetor.connectkit.R

/** The views of layout connect_kit_item_support_login_type. */
class ConnectKitItemSupportLoginTypeBinding(val root: View) {
    val ivIcon: ImageView = root.findViewById(R.id.ivIcon)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = ConnectKitItemSupportLoginTypeBinding(view)
    }
}
