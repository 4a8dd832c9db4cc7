/*
 * Binds wallet adapter entries to list rows. Each row shows the entry's name and its icon, loaded
 * through the shared image loader with 12 dp rounded corners and a fallback drawable.
 */
package com.zendetor.connectkit.ui.login.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkItemSecondoryWalletAdapterBinding
import com.zendetor.support.AppContextHolder
import com.zendetor.support.ImageLoaderProvider
import com.zendetor.support.RequestBuilder
import com.zendetor.support.RoundedCorners
import com.wallet.connect.adapter.BaseWalletConnectAdapter

class CkSecondoryWalletAdapter :
    BaseQuickAdapter<BaseWalletConnectAdapter, BaseDataBindingHolder<CkItemSecondoryWalletAdapterBinding>>(
        R.layout.ck_item_secondory_wallet_adapter,
    ) {


    override fun convert(
        holder: BaseDataBindingHolder<CkItemSecondoryWalletAdapterBinding>,
        item: BaseWalletConnectAdapter,
    ) {
        val binding = holder.dataBinding
        // A row whose holder has no data binding is left unbound.
        if (binding != null) {
            ImageLoaderProvider.getSharedInstance(binding.ivIcon.context)
                .build(RequestBuilder(binding.ivIcon.context).apply {
                    this.data = item.icon
                    // The same resource drawable is set for both loading and failure, and the
                    // drawable-object variants are cleared.
                    this.placeholder = R.drawable.ck_fav_empty
                    this.placeholderDrawable = null
                    this.error = R.drawable.ck_fav_empty
                    this.errorDrawable = null
                    this.transform(RoundedCorners(AppContextHolder.dp(12f)))
                    this.into(binding.ivIcon)
                }.build())
            binding.tvName.text = item.name
        }
    }

    /**
     * Wraps the inflated row view in a data binding holder so convert can read its binding.
     */
    override fun createBaseViewHolder(view: View): BaseDataBindingHolder<CkItemSecondoryWalletAdapterBinding> {
        return BaseDataBindingHolder(view)
    }
}
