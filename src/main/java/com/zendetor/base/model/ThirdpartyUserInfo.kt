package com.zendetor.base.model

import androidx.annotation.Keep
import com.zendetor.support.FieldAlias

@Keep
data class ThirdpartyUserInfo(
    val provider: String,
    @FieldAlias("user_info")
    val userInfo: InnerThirdpartyUserInfo
)
