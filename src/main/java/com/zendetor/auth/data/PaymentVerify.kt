package com.zendetor.auth.data

import androidx.annotation.Keep
import com.zendetor.support.FieldAlias

@Keep
internal data class PaymentVerify(
    @FieldAlias("payment_token")
    val paymentToken: String,
)
