package com.zendetor.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
internal data class PaymentVerify(
    @FieldAlias("payment_token")
    val paymentToken: String,
)
