package com.zendetor.support

import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.MessageSigner

class SignAndSubmitJob(
    val op: UserOp,
    val output: SignOutput,
    val signer: MessageSigner,
    val chainId: Long?,
    val callback: WebServiceCallback<SignOutput>
) {

    suspend fun submit() {
        try {
            // apply sets the signature on op itself, so op stays signed afterwards. A null
            // signature throws here and ends in errorCoroutine.
            val userOpWithSignature = op.apply { this.signature = output.signature!! }
            val resp  = AAServiceDelegate.rpcSendUserOp(
                signer.eoaAddress(),
                userOpWithSignature,
                chainId
            )

            if (resp.isSuccess) {
                // Every outcome, success, failure or exception, is delivered to the callback on
                // the main thread.
                onMain(SignCallbackCoroutine(callback, resp, null))
            } else {
                onMain(SignFailureAction(callback, resp, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorCoroutine(callback, e)
        }
    }
}
