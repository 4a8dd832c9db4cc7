package com.zendetor.support

import android.view.View
import android.widget.LinearLayout

/** The views of layout ac_fragment_sign_details: the preview's rows go into detailsContainer. */
class SignDetailsBinding(override val root: View) : LayoutBinding {
    val detailsContainer: LinearLayout = root.findViewById(R.id.detailsContainer)!!
}
