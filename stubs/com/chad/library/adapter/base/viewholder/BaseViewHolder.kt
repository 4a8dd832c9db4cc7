// Stand-in for BaseRecyclerViewAdapterHelper 3.x: see BaseQuickAdapter.
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** A row whose binding the adapter made when it inflated the row. */
open class BaseDataBindingHolder<B : Any>(view: View) : BaseViewHolder(view) {
    @Suppress("UNCHECKED_CAST")
    val dataBinding: B? = view.tag as B?
}
