/*
 * Open base for web responses: Gson fills redirectType from redirect_type, and error stays null
 * unless set.
 */
package com.zendetor.base.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
open class WebOutput {

    @SerializedName("redirect_type")
    var redirectType = ""

    var error: ErrorInfo? = null
}
