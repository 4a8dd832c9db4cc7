package com.zendetor.connectkit.databinding

import android.view.View

/** The views of layout ck_fm_or. */
class CkFmOrBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View) = CkFmOrBinding(view)
    }
}
