/*
 * Lazily yields the view itself, then ViewTreeIterator's output over a ViewGroup's children.
 */
package com.zendetor.support

import android.view.View
import android.view.ViewGroup

fun walkViewTree(view: View): Sequence<View> = sequence {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(ViewTreeIterator(ViewGroupChildren(view, 0)))
    }
}
