/*
 * Looks up the sign result layout's progress bar, result text, face-pay button and result image
 * from the given root, once, when the binding is built.
 */
package com.zendetor.support

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The views of layout ac_fragment_sign_success_failed. */
class SignSuccessFailedBinding(override val root: View) : LayoutBinding {
    /**
     * Each lookup ends in !!, so a root that lacks any of these ids throws NullPointerException
     * while the binding is constructed.
     */
    val progressBar: View = root.findViewById(R.id.progressBar)!!
    val tvResult: TextView = root.findViewById(R.id.tvResult)!!
    val btEnableFacePay: View = root.findViewById(R.id.btEnableFacePay)!!
    val ivResult: ImageView = root.findViewById(R.id.ivResult)!!
}
