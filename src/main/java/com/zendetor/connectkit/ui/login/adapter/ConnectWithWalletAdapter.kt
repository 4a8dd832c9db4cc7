/*
 * Binds wallet entries to rows of the wallet picker list, giving each row a circle-cropped icon, a
 * display name and an optional status badge. convert picks at most one badge per item in a fixed
 * priority order. It hands the badge colouring to one of two private helpers, which read colours
 * from the current theme through the adapter's context. The badge text is set after the helper
 * runs, so the helpers style the views but never choose the wording.
 */
package com.zendetor.connectkit.ui.login.adapter

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.view.View
import androidx.core.graphics.ColorUtils
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.zendetor.connectkit.EnableWalletLabel
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.ConnectKitItemConnectWalletBinding

class ConnectWithWalletAdapter :
    BaseQuickAdapter<ConnectWithWalletItem, BaseDataBindingHolder<ConnectKitItemConnectWalletBinding>>(
        R.layout.connect_kit_item_connect_wallet
    ) {
    /**
     * Accent styling for the last-used and installed badges: the secondary button colour sits
     * behind accent-coloured text and icon tint. A theme lacking either attribute yields 0, which
     * is a fully transparent colour.
     */
    private fun status1(binding: ConnectKitItemConnectWalletBinding) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                intArrayOf(R.attr.pnBtnSecondary),
            )
        val btnSecondary = typedArray.getColor(0, 0)
        typedArray.recycle()
        binding.mcvStatus.setCardBackgroundColor(btnSecondary)
        val typedArray2: TypedArray =
            context.obtainStyledAttributes(
                intArrayOf(R.attr.pnAccent),
            )
        val pnAccent = typedArray2.getColor(0, 0)
        typedArray2.recycle()
        binding.tvStatus.setTextColor(pnAccent)
        binding.ivStatus.imageTintList = ColorStateList.valueOf(pnAccent)
    }

    /**
     * Muted styling for the recommended and popular badges: a faint wash of the surface colour
     * sits behind text and icon in that same colour at full opacity.
     */
    private fun status2(binding: ConnectKitItemConnectWalletBinding) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                intArrayOf(R.attr.pnSurface1),
            )
        val pnSurface1 = typedArray.getColor(0, 0)
        typedArray.recycle()
        // 51 of 255 is 20% opacity
        val recommendedBg = ColorUtils.setAlphaComponent(pnSurface1, 51)
        binding.mcvStatus.setCardBackgroundColor(recommendedBg)
        binding.tvStatus.setTextColor(pnSurface1)
        binding.ivStatus.imageTintList = ColorStateList.valueOf(pnSurface1)
    }

    public override fun convert(
        holder: BaseDataBindingHolder<ConnectKitItemConnectWalletBinding>,
        item: ConnectWithWalletItem
    ) {
        holder.dataBinding?.apply {
            ivWalletIcon.load(item.adapter.icon) {
                transformations(CircleCropTransformation())
            }
            // Only the exact name WalletConnect is respaced for display; every other adapter name
            // is shown unchanged.
            tvWalletName.text = when (item.adapter.name) {
                "WalletConnect" -> "Wallet Connect"
                else -> item.adapter.name
            }
            // The first match wins, so an item that is both recently connected and installed shows
            // only the last-used badge with accent styling.
            if (item.isRecentConnected) {
                status1(holder.dataBinding!!)
                rlStatus.visibility = View.VISIBLE
                tvStatus.text = context.getString(R.string.ck_last_used)
            } else if (item.label == EnableWalletLabel.RECOMMENDED) {
                status2(holder.dataBinding!!)
                rlStatus.visibility = View.VISIBLE
                tvStatus.text = context.getString(R.string.ck_recommended)
            } else if (item.label == EnableWalletLabel.POPULAR) {
                status2(holder.dataBinding!!)
                rlStatus.visibility = View.VISIBLE
                tvStatus.text = context.getString(R.string.ck_popular)
            } else if (item.isInstalled) {
                status1(holder.dataBinding!!)
                rlStatus.visibility = View.VISIBLE
                tvStatus.text = context.getString(R.string.ck_installed)
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
                // badge keep the same layout.
                rlStatus.visibility = View.INVISIBLE
            }
        }
    }

    public override fun createBaseViewHolder(view: View): BaseDataBindingHolder<ConnectKitItemConnectWalletBinding> {
        return BaseDataBindingHolder(view)
    }
}
