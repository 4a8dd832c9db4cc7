/*
 * Binds country entries to rows of a phone country-code list, showing a flag, the country name and
 * the dialling code.
 */
package com.zendetor.connectkit.ui.login.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zendetor.base.data.CountryInfo
import com.zendetor.base.data.getFlagEmoji
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.ConnectKitItemCountryCodeBinding

class CountryCodeAdapter :
    BaseQuickAdapter<CountryInfo, BaseDataBindingHolder<ConnectKitItemCountryCodeBinding>>(
        R.layout.connect_kit_item_country_code
    ) {
    /**
     * Lint's warning on concatenated text is suppressed because the code is shown by prepending a
     * plus sign, so a phoneCode of 44 displays as +44.
     */
    @SuppressLint("SetTextI18n")
    public override fun convert(
        holder: BaseDataBindingHolder<ConnectKitItemCountryCodeBinding>,
        info: CountryInfo
    ) {
        // A holder with no binding is skipped, and its row is left as it was.
        holder.dataBinding?.apply {
            tvIcon.text = info.getFlagEmoji()
            tvName.text = info.name
            tvCode.text = "+" + info.phoneCode
        }
    }

    public override fun createBaseViewHolder(view: View): BaseDataBindingHolder<ConnectKitItemCountryCodeBinding> {
        return BaseDataBindingHolder(view)
    }
}
