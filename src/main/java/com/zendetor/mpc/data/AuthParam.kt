package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
data class AuthParam(
    @FieldAlias("token") val token: String,
    @FieldAlias("project_uuid") val projectUuid: String,
    @FieldAlias("project_client_key") val projectClientKey: String,
    @FieldAlias("project_app_uuid") val projectAppUuid: String,
    @FieldAlias("sdk_version") val sdkVersion: String,
    @FieldAlias("device_id") val deviceId: String,
    @FieldAlias("mac_key") val macKey: String,
    @FieldAlias("payment_token") var paymentToken: String? = null,
) {
    companion object
}
