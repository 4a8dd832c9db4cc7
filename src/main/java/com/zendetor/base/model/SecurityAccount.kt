package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
data class SecurityAccount(
    @FieldAlias("email") val email: String?,
    @FieldAlias("phone") val phone: String?,
    @FieldAlias("has_set_payment_password") val hasSetPaymentPassword: Boolean,
    @FieldAlias("has_set_master_password") var hasSetMasterPassword: Boolean,
    @FieldAlias("payment_password_updated_at") val paymentPasswordUpdatedAt: String?
)
