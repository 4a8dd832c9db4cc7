/*
 * Puts an existing signature onto a user operation and submits it over RPC for the signer's EOA
 * address and chain. The callback then gets success or failure on the main thread, and any
 * exception goes to the error path.
 */
package com.zendetor.support

import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.MessageSigner

suspend fun signAndSendCoroutine(
    userOp: UserOp,
    signOutput: SignOutput,
    signer: MessageSigner,
    chainId: Long?,
    callback: WebServiceCallback<SignOutput>
) {
    try {
        val signature = signOutput.signature
        // A null signature throws IllegalArgumentException, which the catch below routes to
        // errorCoroutine.
        requireNotNull(signature)
        userOp.signature = signature
        val eoaAddress = signer.eoaAddress()
        val response = AAServiceDelegate.rpcSendUserOp(eoaAddress, userOp, chainId)
        if (response.isSuccess) {
            onMain(SignCallbackCoroutine(callback, response, null))
            return
        }
        onMain(SignFailureAction(callback, response, null))
    } catch (e: Exception) {
        e.printStackTrace()
        errorCoroutine(callback, e)
    }
}
