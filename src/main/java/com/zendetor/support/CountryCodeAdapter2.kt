package com.zendetor.support

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendetor.base.data.CountryInfo
import com.zendetor.base.data.getFlagEmoji
import com.zendetor.base.model.SupportLoginType

/**
 * The login sheet's lists: kind 0 the countries of the picker (flag, name, "+" and code), kind 1
 * the other ways to log in (their icons, ac_ic_<name>, on the row's IconBindingImpl).
 */
class CountryCodeAdapter2(val kind: Int) : BaseQuickAdapter<Any, BaseViewHolder>(
    if (kind == 0) R.layout.ac_item_country_code else R.layout.ac_item_support_login_type
) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val view = holder.itemView
        if (kind == 0) {
            val info = item as CountryInfo
            view.findViewById<TextView>(R.id.tvCountry)!!.text = info.getFlagEmoji() + " " + info.name
            view.findViewById<TextView>(R.id.tvCode)!!.text = "+" + info.phoneCode
        } else {
            val name = "ac_ic_" + (item as SupportLoginType).name.lowercase()
            val icon = DataBindingUtil.bind<ImageItemBinding>(view)!!.image
            icon.setImageResource(view.resources.getIdentifier(name, "drawable", view.context.packageName))
        }
    }

    override fun createBaseViewHolder(view: View) = BaseViewHolder(view)
}
