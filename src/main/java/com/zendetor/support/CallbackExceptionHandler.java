/*
 * Coroutine exception handler that turns an uncaught throwable into an ErrorInfo and reports it
 * through a MasterPwdServiceCallback on the Android main thread.
 */
package com.zendetor.support;

import android.os.Handler;
import android.os.Looper;

import com.zendetor.auth.data.MasterPwdServiceCallback;

import com.zendetor.base.data.ErrorInfo;
import com.zendetor.mpc.data.ServerException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CallbackExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final void handleException(CoroutineContext context, Throwable exception) {
      Handler handler = new Handler(Looper.getMainLooper());
      // Posting to the main looper runs the failure callback on the UI thread whichever thread the
      // coroutine failed on; the code is the ServerException's own code, or -1 for any other
      // throwable, and a null message becomes the text "null" through String.valueOf.
      handler.post(() -> callback.failure(new ErrorInfo(String.valueOf(exception.getMessage()),
              exception instanceof ServerException ? ((ServerException) exception).getCode() : -1)));
   }

   /**
    * The key is handed straight to the context element so coroutines can find this handler under
    * it.
    */
   public CallbackExceptionHandler(CoroutineExceptionHandler.Key key, MasterPwdServiceCallback callback) {
      super(key);
      this.callback = callback;
   }

   public final MasterPwdServiceCallback callback;
}
