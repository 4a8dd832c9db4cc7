// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base): the members the
// SDK's lists call. The library on Maven Central binds its data-binding rows through
// androidx.databinding, which no registry here serves; this one binds a row with the binding class
// named in the adapter's holder type (its static bind(View)), as the SDK's plain bindings allow.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(private val layoutResId: Int) : RecyclerView.Adapter<VH>() {
    var data: MutableList<T> = mutableListOf()
        private set
    private var recyclerView: RecyclerView? = null
    private var onItemClickListener: OnItemClickListener? = null

    val context: Context get() = recyclerView!!.context

    protected abstract fun convert(holder: VH, item: T)

    protected abstract fun createBaseViewHolder(view: View): VH

    fun setList(list: Collection<T>?) {
        data = list?.toMutableList() ?: mutableListOf()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = data[position]

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = data.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        // a data-binding holder (BaseDataBindingHolder<B>) finds its binding in the row's tag
        val holderType = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        if (holderType is ParameterizedType) {
            val bindingClass = holderType.actualTypeArguments[0] as Class<*>
            view.tag = bindingClass.getMethod("bind", View::class.java).invoke(null, view)
        }
        val holder = createBaseViewHolder(view)
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, it, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, data[position])
}
