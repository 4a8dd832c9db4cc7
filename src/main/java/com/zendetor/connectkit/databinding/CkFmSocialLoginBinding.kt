/*
 * Finds the social-login list once, at construction, and throws if the layout lacks recyclerView
 * or it is not a RecyclerView.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.connectkit.R

/** The views of layout ck_fm_social_login. */
class CkFmSocialLoginBinding(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = CkFmSocialLoginBinding(view)
    }
}
