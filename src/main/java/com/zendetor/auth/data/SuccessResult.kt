/*
 * Maps a JSON object whose "success" field is a boolean through Gson.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuccessResult(
    @SerializedName("success") val success: Boolean
)
