package com.zendetor.base.data

import androidx.annotation.Keep

import com.zendetor.support.FieldAlias

@Keep
open class WebOutput {

    @FieldAlias("redirect_type")
    var redirectType = ""

    var error: ErrorInfo? = null
}
