/*
 * A singleton delegate that receives WalletConnect sign-client events and logs each one. Session
 * delete, proposal, request and update events are each wrapped in an emitter whose emit() runs in
 * its own coroutine. Connection-state changes and errors are only logged, and session extensions
 * are ignored. Because launches run concurrently on the IO dispatcher, the order in which emitters
 * complete is not guaranteed to match arrival order.
 */
package com.zendetor.support

import android.util.Log
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object WalletDelegateImpl : SignClient.WalletDelegate {
  /**
   * SupervisorJob keeps one failing emitter coroutine from cancelling this scope or its other
   * launches.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * With replay 1, a collector that subscribes late still receives the most recent value. With no
   * subscribers, emit does not suspend.
   */
  internal val _events = MutableSharedFlow<Any>(replay = 1)
  val events = _events
  
  init {
    Log.d("WalletDelegate", "init")
  }
  
  override fun onConnectionStateChange(state: Sign.Model.ConnectionState) {
    Log.d("WalletDelegate", "onConnectionStateChange($state)")
  }
  
  override fun onError(error: Sign.Model.Error) {
    // Only the throwable's stack trace is logged, at error level.
    Log.e("WalletDelegate", error.throwable.stackTraceToString())
  }
  
  override fun onSessionDelete(deletedSession: Sign.Model.DeletedSession) {
    Log.d("WalletDelegate", "onSessionDelete($deletedSession)")
    scope.launch {
      DeletedSessionEmitter(deletedSession).emit()
    }
  }
  
  override fun onSessionExtend(session: Sign.Model.Session) {}
  
  /**
   * The verify context is not used; only the proposal reaches the emitter.
   */
  override fun onSessionProposal(sessionProposal: Sign.Model.SessionProposal, verifyContext: Sign.Model.VerifyContext) {
    Log.d("WalletDelegate", "onSessionProposal($sessionProposal)")
    scope.launch {
      SessionProposalEmitter(sessionProposal).emit()
    }
  }
  
  override fun onSessionRequest(sessionRequest: Sign.Model.SessionRequest, verifyContext: Sign.Model.VerifyContext) {
    Log.d("WalletDelegate", "onSessionRequest($sessionRequest)")
    scope.launch {
      SessionRequestEmitter(sessionRequest).emit()
    }
  }
  
  override fun onSessionSettleResponse(settleSessionResponse: Sign.Model.SettledSessionResponse) {
    Log.d("WalletDelegate", "onSessionSettleResponse($settleSessionResponse)")
    scope.launch {
      SessionSettleEmitter(settleSessionResponse)
    }
  }
  
  override fun onSessionUpdateResponse(sessionUpdateResponse: Sign.Model.SessionUpdateResponse) {
    Log.d("WalletDelegate", "onSessionUpdateResponse($sessionUpdateResponse)")
    scope.launch {
      SessionUpdateEmitter(sessionUpdateResponse).emit()
    }
  }
}
