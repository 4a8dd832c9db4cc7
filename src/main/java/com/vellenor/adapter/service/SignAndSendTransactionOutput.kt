/*
 * Output of signing and sending, holding a single signature string.
 */
package com.vellenor.adapter.service

data class SignAndSendTransactionOutput(
    var signature: String
) : PhantomOutput()
