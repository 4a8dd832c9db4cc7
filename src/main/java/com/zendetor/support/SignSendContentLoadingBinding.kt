/*
 * Finds the loading layout's payment hint and shimmer view once; a missing id throws on
 * construction.
 */
package com.zendetor.support

import android.view.View
import io.supercharge.shimmerlayout.ShimmerLayout

/** The views of layout ac_fragment_sign_send_content_loading. */
class SignSendContentLoadingBinding(override val root: View) : LayoutBinding {
    val paymentHint: View = root.findViewById(R.id.paymentHint)!!
    val shimmerLayout: ShimmerLayout = root.findViewById(R.id.shimmerLayout)!!
}
