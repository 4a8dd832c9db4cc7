/*
 * A country-code list row; after RowBinding tags the root, it finds three TextViews and throws if
 * any is missing.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.TextView
import com.zendetor.connectkit.R

/** The views of layout connect_kit_item_country_code. */
class ConnectKitItemCountryCodeBinding(root: View) : RowBinding(root) {
    val tvIcon: TextView = root.findViewById(R.id.tvIcon)!!
    val tvName: TextView = root.findViewById(R.id.tvName)!!
    val tvCode: TextView = root.findViewById(R.id.tvCode)!!
}
