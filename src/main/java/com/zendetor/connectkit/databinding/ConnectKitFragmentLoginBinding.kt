/*
 * Looks up the login page's logo and its phone-and-email method container once, at construction; a
 * missing id throws.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zendetor.connectkit.R

/** The views of layout connect_kit_fragment_login. */
class ConnectKitFragmentLoginBinding(val root: View) {
    val ivLogo: ImageView = root.findViewById(R.id.ivLogo)!!
    /**
     * Declared LinearLayout, so the view with this id must be a LinearLayout or a subclass.
     */
    val llMethodPhoneEmail: LinearLayout = root.findViewById(R.id.llMethodPhoneEmail)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = ConnectKitFragmentLoginBinding(view)
    }
}
