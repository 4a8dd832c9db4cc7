/*
 * Holds the authentication and device fields read from or written to JSON under snake_case keys;
 * only paymentToken can change or be null.
 */
package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthParam(
    @SerializedName("token") val token: String,
    @SerializedName("project_uuid") val projectUuid: String,
    @SerializedName("project_client_key") val projectClientKey: String,
    @SerializedName("project_app_uuid") val projectAppUuid: String,
    @SerializedName("sdk_version") val sdkVersion: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("mac_key") val macKey: String,
    @SerializedName("payment_token") var paymentToken: String? = null,
) {
    companion object
}
