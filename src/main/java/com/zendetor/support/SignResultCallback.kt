/*
 * Wraps a sign callback: every failure passes to the wrapped callback unchanged, whatever the
 * kind. Each success launches a new IO coroutine that continues the flow with the signed output.
 * Kinds 0 and 1 use signAndSendCoroutine, and any other kind submits a SignAndSubmitJob. The
 * coroutine's scope is created per call and is not tied to any lifecycle.
 */
package com.zendetor.support

import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.UserOp
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.iaa.MessageSigner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignResultCallback(
   val userOp: UserOp,
   val signer: MessageSigner,
   val requestId: Long?,
   val callback: WebServiceCallback<SignOutput>,
   val kind: Int
) : WebServiceCallback<SignOutput> {
  
  override fun failure(errMsg: ErrorInfo) {
    when (kind) {
      0 -> {
        callback.failure(errMsg)
      }
      
      1 -> {
        callback.failure(errMsg)
      }
      
      else -> {
        callback.failure(errMsg)
      }
    }
  }
  
  override fun success(output: SignOutput) {
    when (kind) {
      0 -> {
        onSigned(output)
      }
      
      1 -> {
        onSigned(output)
      }
      
      else -> {
        onSigned(output)
      }
    }
  }
  
  /**
   * Returns immediately; the follow-up work, and any report to the wrapped callback, happens later
   * on the IO dispatcher.
   */
  fun onSigned(
    signResult: SignOutput
  ) {
    when (kind) {
      0 -> {
        CoroutineScope(Dispatchers.IO).launch {
          signAndSendCoroutine(userOp, signResult, signer, requestId, callback)
        }
      }
      
      1 -> {
        CoroutineScope(Dispatchers.IO).launch {
          signAndSendCoroutine(userOp, signResult, signer, requestId, callback)
        }
      }
      
      else -> {
        CoroutineScope(Dispatchers.IO).launch {
          SignAndSubmitJob(userOp, signResult, signer, requestId, callback).submit()
        }
      }
    }
  }
}
