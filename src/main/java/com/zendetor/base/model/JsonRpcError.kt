/*
 * Models a JSON-RPC error whose data may be of any type. It renders both a readable summary and a
 * Gson JSON copy of itself.
 */
package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class JsonRpcError(
    val code: Int,
    val message: String,
    val data: Any
){
    val errorInfo: String
        get() {
            var errorMsg = "Invalid data format"
            if (data is String) {
                errorMsg = data
            } else {
                try {
                    errorMsg = Gson().toJson(data)
                } catch (e: Exception) {
                    // keep the default message when data can't be serialized
                }
            }
            // data appears twice, raw and as errorMsg: code -32000, message "fail", data "low"
            // gives "errorCode:-32000  errorMsg:fail  low low".
            return "errorCode:$code  errorMsg:$message  $data $errorMsg"
        }

    val errorJson: String
        get() {
            return Gson().toJson(this)
        }
}
