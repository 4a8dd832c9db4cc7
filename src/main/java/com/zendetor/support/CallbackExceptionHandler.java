package com.zendetor.support;

import android.os.Handler;
import android.os.Looper;

import com.zendetor.auth.data.MasterPwdServiceCallback;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CallbackExceptionHandler extends CoroutineDispatcherBase implements CoroutineExceptionHandler {
   /**
    * Delivers the failure to the callback on the main thread, whatever thread raised it. A new
    * main-looper Handler is made per exception.
    */
   public final void handleException(ExecutionContext context, Throwable exception) {
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(new CallbackTask(this.callback, exception, 1));
   }

   public CallbackExceptionHandler(CoroutineExceptionHandler.Key key, MasterPwdServiceCallback callback) {
      super(key);
      this.callback = callback;
   }

   public final MasterPwdServiceCallback callback;
}
