/*
 * Binds login methods to icon-only rows. An item with a non-null isExpanded is treated as the
 * overflow entry and shows a fixed more icon. Any other item gets a drawable that is looked up by
 * name at runtime from its login type.
 */
package com.zendetor.connectkit.ui.login.adapter

import android.annotation.SuppressLint
import android.view.View
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zendetor.base.ParticleNetwork
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.ConnectKitItemSupportLoginTypeBinding

class SupportLoginTypeAdapter :
    BaseQuickAdapter<SupportLoginTypeItem, BaseDataBindingHolder<ConnectKitItemSupportLoginTypeBinding>>(
        R.layout.connect_kit_item_support_login_type
    ) {

    @SuppressLint("SetTextI18n")
    public override fun convert(
        holder: BaseDataBindingHolder<ConnectKitItemSupportLoginTypeBinding>,
        item: SupportLoginTypeItem
    ) {
        holder.dataBinding?.apply {
            if (item.isExpanded != null) {
                ivIcon.load(R.drawable.ck_ic_more) {
                }
            } else {
                // Clears any rotation so that a reused view shows the login-type icon upright.
                ivIcon.rotation = 0f
                // A constant named EMAIL would resolve to ac_ic_email; getIdentifier returns 0
                // when no drawable has that name.
                val resName = "ac_ic_" + item.supportLoginType.name.lowercase()
                val imgResId =
                    ParticleNetwork.context.resources.getIdentifier(
                        resName,
                        "drawable",
                        ParticleNetwork.context.packageName
                    )
                ivIcon.load(imgResId) {
                }
            }
        }
    }

    public override fun createBaseViewHolder(view: View): BaseDataBindingHolder<ConnectKitItemSupportLoginTypeBinding> {
        return BaseDataBindingHolder(view)
    }
}
