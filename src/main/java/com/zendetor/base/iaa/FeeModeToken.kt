/*
 * Token fee mode pairing a required fee quote with a token paymaster address.
 */
package com.zendetor.base.iaa

import androidx.annotation.Keep
import com.zendetor.base.data.FeeQuote

@Keep
data class FeeModeToken(
    val feeQuote: FeeQuote,
    val tokenPaymasterAddress: String
) : FeeMode
