package com.zendetor.support

import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.MessageSigner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun signAndSendCoroutine(
    userOp: UserOp,
    signOutput: SignOutput,
    signer: MessageSigner,
    chainId: Long?,
    callback: WebServiceCallback
) {
    try {
        val signature = signOutput.signature
        // A missing signature throws here and is reported through errorCoroutine below.
        requireNotNull(signature)
        userOp.signature = signature
        val eoaAddress = signer.eoaAddress()
        val response = BundlerClient.send(eoaAddress, userOp, chainId)
        if (response.isSuccess()) {
            // Callbacks always run on the main thread.
            withContext(Dispatchers.Main) {
                successCoroutine(callback, response)
            }
            // Without this return the failure callback would also fire.
            return
        }
        withContext(Dispatchers.Main) {
            failureCoroutine(callback, response)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            errorCoroutine(callback)
        }
    }
}
