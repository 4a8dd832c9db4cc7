/*
 * Starts signing the message with the signer. A SignResultCallback built from the op, signer,
 * chain id and caller's callback receives the outcome.
 */
package com.zendetor.support

import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.MessageSigner

class SignMessageTask(
    private val op: UserOp,
    private val callback: WebServiceCallback<SignOutput>,
    private val signer: MessageSigner,
    private val chainId: Long?,
    private val message: String
) {

    public fun run() {
        signer.signMessage(message, SignResultCallback(op, signer, chainId, callback, 0))
    }
}
