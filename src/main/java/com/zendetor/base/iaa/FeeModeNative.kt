/*
 * Native fee mode holding an optional paymaster value that defaults to null.
 */
package com.zendetor.base.iaa

import androidx.annotation.Keep
import com.zendetor.base.data.VerifyingPaymasterNative

@Keep
data class FeeModeNative(val verifyingPaymasterNative: VerifyingPaymasterNative? = null) : FeeMode
