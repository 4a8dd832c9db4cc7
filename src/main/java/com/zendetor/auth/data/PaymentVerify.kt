/*
 * Gson model holding a payment token under the key payment_token.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PaymentVerify(
    @SerializedName("payment_token")
    val paymentToken: String,
)
