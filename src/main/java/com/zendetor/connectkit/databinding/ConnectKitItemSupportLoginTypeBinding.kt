/*
 * A login-type list row with one icon, found after RowBinding tags the root.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.ImageView
import com.zendetor.connectkit.R

/** The views of layout connect_kit_item_support_login_type. */
class ConnectKitItemSupportLoginTypeBinding(root: View) : RowBinding(root) {
    val ivIcon: ImageView = root.findViewById(R.id.ivIcon)!!
}
