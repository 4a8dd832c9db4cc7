/*
 * Gasless fee mode holding an optional paymaster value that defaults to null.
 */
package com.zendetor.base.iaa

import androidx.annotation.Keep
import com.zendetor.base.data.VerifyingPaymasterGasless

@Keep
data class FeeModeGasless(val verifyingPaymasterGasless: VerifyingPaymasterGasless? = null) : FeeMode
