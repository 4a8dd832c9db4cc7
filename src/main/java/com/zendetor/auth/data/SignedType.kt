/*
 * Lists the kinds of signing request and separates text-style requests from transaction requests.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep

@Keep
enum class SignedType {
    Message,
    MessageUnique,
    TypedData,
    TypedDataUnique,
    SignSendTransaction,
    SignTransaction,
    SignAllTransactions;


    /**
     * Returns true only for the four message and typed-data kinds.
     */
    fun isTextContext(): Boolean {
        return this == Message || this == MessageUnique || this == TypedData || this == TypedDataUnique
    }
}
