/*
 * Wraps one string carried in JSON under the key bytes_str.
 */
package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ByteData(
    @SerializedName("bytes_str") val bytesStr: String,
)
