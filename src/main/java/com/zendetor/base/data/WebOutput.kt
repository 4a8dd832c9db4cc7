package com.zendetor.base.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
open class WebOutput {

    @FieldAlias("redirect_type")
    var redirectType = ""

    var error: ErrorInfo? = null
}
