package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
data class ByteData(
    @FieldAlias("bytes_str") val bytesStr: String,
)
