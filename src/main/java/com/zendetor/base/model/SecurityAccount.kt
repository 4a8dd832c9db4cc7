/*
 * Gson-mapped security account state, with snake_case JSON keys bound through SerializedName.
 * Email, phone and the payment password timestamp may be null, and only hasSetMasterPassword can
 * be reassigned.
 */
package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SecurityAccount(
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("has_set_payment_password") val hasSetPaymentPassword: Boolean,
    @SerializedName("has_set_master_password") var hasSetMasterPassword: Boolean,
    @SerializedName("payment_password_updated_at") val paymentPasswordUpdatedAt: String?
)
