package com.zendetor.support

import android.view.View

/** A layout's bound views, reached from their root. */
interface LayoutBinding {
    val root: View
}
