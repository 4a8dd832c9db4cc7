/*
 * Signs a message with the given signer and hands the outcome to a SignResultCallback, which also
 * carries the user operation, the nullable chain id and the caller's callback.
 */
package com.zendetor.support

import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.MessageSigner

// 签名
class SignMessageCoroutine(
    private val signer: MessageSigner,
    private val message: String,
    private val userOp: UserOp,
    private val chainId: Long?,
    private val callback: WebServiceCallback<SignOutput>
) {

    fun run() {
        signer.signMessage(
            message,
            SignResultCallback(
                userOp, signer, chainId, callback, 2
            )
        )
    }
}
