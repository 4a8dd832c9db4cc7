package com.zendetor.support;

/**
 * Runnable that invokes one of two actions on a {@link CallbackTarget}, chosen by {@code kind}.
 */
public final class CallbackRunner implements Runnable {
  public CallbackRunner(CallbackTarget p, int typekind) {
    kind = typekind;
    target = p;
  }
  @Override
  public final void run() {
    // Kind 0 calls update(false); every other value calls refresh.
    switch (kind) {
      case 0:
        target.update(false);
        break;
      default:
        target.refresh();
    }
  }
  public final int kind;
  public final CallbackTarget target;
}
