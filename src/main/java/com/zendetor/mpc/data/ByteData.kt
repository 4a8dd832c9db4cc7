package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.zendetor.support.FieldAlias

@Keep
data class ByteData(
    @FieldAlias("bytes_str") val bytesStr: String,
)
