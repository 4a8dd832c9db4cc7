/*
 * Packages an auth callback and an ErrorInfo as a Runnable, so the failure report is made only
 * when run is called.
 */
package com.zendetor.support;

import com.zendetor.auth.data.AuthCoreServiceCallback;
import com.zendetor.base.data.ErrorInfo;

public final class FailureNotifier2 implements Runnable {
   public final ErrorInfo errMsg;
   /**
    * The variant only picks a branch in run and is never passed on to the callback.
    */
   public final int variant;
   public final AuthCoreServiceCallback connectCallback;

   public FailureNotifier2(AuthCoreServiceCallback connectCallback, ErrorInfo errMsg, int variant) {
      this.variant = variant;
      this.connectCallback = connectCallback;
      this.errMsg = errMsg;
   }

   @Override
   public final void run() {
      // Fields are copied to locals before the switch, and a null callback makes run throw
      // NullPointerException.
      int flag = this.variant;
      ErrorInfo errMsg = this.errMsg;
      AuthCoreServiceCallback connectCallback = this.connectCallback;
      // Every variant reports the same failure to the callback
      switch(flag){
         case 0:
            connectCallback.failure(errMsg);
            return;
         case 1:
            connectCallback.failure(errMsg);
            return;
         default:
            connectCallback.failure(errMsg);
            return;
      }
   }
}
