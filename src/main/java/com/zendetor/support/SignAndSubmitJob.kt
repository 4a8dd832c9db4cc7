package com.zendetor.support

import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.MessageSigner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignAndSubmitJob(
    val op: UserOp,
    val output: SignOutput,
    val signer: MessageSigner,
    val chainId: Long?,
    val callback: WebServiceCallback
) {

    suspend fun submit() {
        try {
            // apply sets the signature on op itself, so op stays signed afterwards. A null
            // signature throws here and ends in SignErrorCallback.
            val userOpWithSignature = op.apply { this.signature = output.signature!! }
            val resp  = JwtLoginApi.loginWithJwt(
                signer.eoaAddress(),
                userOpWithSignature,
                chainId
            )

            if (resp.isSuccess) {
                // Every outcome, success, failure or exception, is delivered to the callback on
                // the main thread.
                withContext(Dispatchers.Main) {
                    SignCallbackCoroutine(callback, resp)
                }
            } else {
                withContext(Dispatchers.Main) {
                    SignFailureCallback(callback, resp)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                SignErrorCallback(callback)
            }
        }
    }
}
