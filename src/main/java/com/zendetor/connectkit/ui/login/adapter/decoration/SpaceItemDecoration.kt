/*
 * Gives every list item the same bottom gap, and gives only the first item an equal top gap.
 */
package com.zendetor.connectkit.ui.login.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = spacing
        // An unresolved position falls back to -1, so that item gets no top gap.
        if ((parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: -1) == 0) {
            outRect.top = spacing
        }
    }
}
