/*
 * Binds login methods to list rows with a circle-cropped icon, a name derived from the login type
 * and a last-used badge. The icon and the name both come from the enum constant's name, so a new
 * login type needs a matching ac_ic_ drawable. Unlike SupportLoginTypeAdapter, this adapter
 * ignores isExpanded.
 */
package com.zendetor.connectkit.ui.login.adapter

import android.annotation.SuppressLint
import android.view.View
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zendetor.base.ParticleNetwork
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.ConnectKitItemSupportLoginTypeVerticalBinding

class SupportLoginTypeVerticalAdapter :
    BaseQuickAdapter<SupportLoginTypeItem, BaseDataBindingHolder<ConnectKitItemSupportLoginTypeVerticalBinding>>(
        R.layout.connect_kit_item_support_login_type_vertical
    ) {

    @SuppressLint("SetTextI18n")
    public override fun convert(
        holder: BaseDataBindingHolder<ConnectKitItemSupportLoginTypeVerticalBinding>,
        item: SupportLoginTypeItem
    ) {
        holder.dataBinding?.apply {
            // The drawable lookup by name runs on every bind, because no resource id is cached.
            val resName = "ac_ic_" + item.supportLoginType.name.lowercase()
            val imgResId =
                ParticleNetwork.context.resources.getIdentifier(
                    resName,
                    "drawable",
                    ParticleNetwork.context.packageName
                )
            ivIcon.load(
                imgResId
            ) {
                transformations(CircleCropTransformation())
            }

            // Lowercases the name and then capitalises its first letter, so a constant named
            // GOOGLE would display as Google.
            tvName.text =
                item.supportLoginType.name.lowercase()
                    .replaceFirstChar { it.uppercase() }

            if (item.isRecentConnected) {
                tvStatus.text = context.getString(R.string.ck_last_used)
                rlStatus.visibility = View.VISIBLE
            } else {
                // Hidden with INVISIBLE so the badge's space stays reserved and names line up
                // across rows.
                rlStatus.visibility = View.INVISIBLE
            }
        }
    }

    public override fun createBaseViewHolder(view: View): BaseDataBindingHolder<ConnectKitItemSupportLoginTypeVerticalBinding> {
        return BaseDataBindingHolder(view)
    }
}
