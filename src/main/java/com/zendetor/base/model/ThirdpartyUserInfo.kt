package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
data class ThirdpartyUserInfo(
    val provider: String,
    @FieldAlias("user_info")
    val userInfo: InnerThirdpartyUserInfo
)
