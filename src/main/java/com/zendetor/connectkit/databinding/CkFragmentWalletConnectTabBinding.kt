/*
 * Looks up the eleven views of the wallet-connect tab once, in declaration order; construction
 * stops at the first missing id or wrong view class.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.zendetor.connectkit.R

/** The views of layout ck_fragment_wallet_connect_tab. */
class CkFragmentWalletConnectTabBinding(val root: View) {
    val btQR: MaterialCardView = root.findViewById(R.id.btQR)!!
    val close: TextView = root.findViewById(R.id.close)!!
    val desk: MaterialCardView = root.findViewById(R.id.desk)!!
    val ivPoint1: ImageView = root.findViewById(R.id.ivPoint1)!!
    val ivPoint2: ImageView = root.findViewById(R.id.ivPoint2)!!
    val ivQr: ImageView = root.findViewById(R.id.ivQr)!!
    /**
     * Typed only as ViewGroup, so any layout container with this id is accepted.
     */
    val llQR: ViewGroup = root.findViewById(R.id.llQR)!!
    val lottieLoading: LottieAnimationView = root.findViewById(R.id.lottieLoading)!!
    val mcvQr: MaterialCardView = root.findViewById(R.id.mcvQr)!!
    /**
     * Typed as plain View, the loosest check: only the view's presence is required.
     */
    val rlPointContainer: View = root.findViewById(R.id.rlPointContainer)!!
    /**
     * The androidx ViewPager, not ViewPager2; the layout's view with this id must be that class or
     * a subclass.
     */
    val viewPager: ViewPager = root.findViewById(R.id.viewPager)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = CkFragmentWalletConnectTabBinding(view)
    }
}
