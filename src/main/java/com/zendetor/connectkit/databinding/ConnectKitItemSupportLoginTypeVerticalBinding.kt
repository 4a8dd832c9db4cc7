/*
 * A vertical login-type list row; its four views are found once, after RowBinding's init tags the
 * root.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendetor.connectkit.R

/** The views of layout connect_kit_item_support_login_type_vertical. */
class ConnectKitItemSupportLoginTypeVerticalBinding(root: View) : RowBinding(root) {
    val ivIcon: ImageView = root.findViewById(R.id.ivIcon)!!
    val tvName: TextView = root.findViewById(R.id.tvName)!!
    val tvStatus: TextView = root.findViewById(R.id.tvStatus)!!
    /**
     * A plain View, so any view class with this id passes; only a missing id throws.
     */
    val rlStatus: View = root.findViewById(R.id.rlStatus)!!
}
