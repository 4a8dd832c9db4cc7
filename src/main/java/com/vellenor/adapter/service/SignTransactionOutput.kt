/*
 * Carries a signed transaction string as a PhantomOutput result, held in a mutable field.
 */
package com.vellenor.adapter.service

data class SignTransactionOutput(
    var transaction: String,
) : PhantomOutput()
