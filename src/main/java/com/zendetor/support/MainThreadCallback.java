/*
 * Wraps a MasterPwdServiceCallback and chooses its behaviour by an integer variant. failure hands
 * the error to a FailureNotifier posted on the main looper, tagged 0, 1 or 2 according to the
 * variant. success registers the wrapped callback with ParticleMasterPwdHelper instead, passing
 * true for variants 0 and 1 and false for all others.
 */
package com.zendetor.support;

import android.os.Handler;
import android.os.Looper;

import com.zendetor.auth.data.MasterPwdServiceCallback;
import com.zendetor.base.data.ErrorInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MainThreadCallback implements MasterPwdServiceCallback {
  /**
   * Only 0 and 1 are distinct. Every other value takes the default branches, so 5 behaves the same
   * as 2.
   */
  public final int variant;
  public final MasterPwdServiceCallback callback;

  public MainThreadCallback(MasterPwdServiceCallback callback, int i) {
    this.variant = i;
    this.callback = callback;
  }

  @Override
  public final void failure(ErrorInfo errMsg) {
    switch (this.variant) {
      case 0:
        // A null errMsg throws here, before anything is posted.
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        // Each call creates a fresh Handler bound to the main looper. The notifier therefore runs
        // later on the main thread, not on the thread calling failure.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new FailureNotifier(this.callback, errMsg, 0));
        break;
      case 1:
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        Handler handler2 = new Handler(Looper.getMainLooper());
        handler2.post(new FailureNotifier(this.callback, errMsg, 1));
        break;
      default:
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        Handler handler3 = new Handler(Looper.getMainLooper());
        handler3.post(new FailureNotifier(this.callback, errMsg, 2));
        break;
    }
  }

  @Override
  public final void success() {
    switch (this.variant) {
      case 0:
        ParticleMasterPwdHelper.INSTANCE.setPwdCallback(this.callback, true, false);
        break;
      case 1:
        ParticleMasterPwdHelper.INSTANCE.setPwdCallback(this.callback, true, false);
        break;
      default:
        // This is the only branch that passes false as the second argument.
        ParticleMasterPwdHelper.INSTANCE.setPwdCallback(this.callback, false, false);
        break;
    }
  }
}
