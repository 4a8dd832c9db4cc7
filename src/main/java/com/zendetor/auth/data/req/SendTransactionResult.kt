package com.zendetor.auth.data.req

import androidx.annotation.Keep

@Keep
data class SendTransactionResult(
    val id: String,
    val result: String?,
    val error: JsonRpcError?
) {
    /**
     * With no error, error_2 reads "null null", so check isSuccess before using it.
     */
    val isSuccess: Boolean
        get() = this.error == null

    // Error message followed by the error data, separated by a space
    val errorMessage: String
        get() = "${error?.message} ${error?.data?.toString()}"
}
