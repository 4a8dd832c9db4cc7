/*
 * Runnable that holds a remote target and a numeric kind and, when run, reads the target's handle.
 * Every branch of the switch makes the same getClass call, so running it throws
 * NullPointerException if that handle is null.
 */
package com.zendetor.support;

import android.os.Bundle;

public final class ActionRunnable2 implements Runnable {
    public final int kind;

    public final RemoteTarget target;

    public ActionRunnable2(RemoteTarget remoteTarget, Bundle bundle, int i) {
        this.kind = i;
        this.target = remoteTarget;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RemoteTarget remoteTarget = this.target;
        switch (i) {
            case 0:
                ((Object) remoteTarget.handle).getClass();
                return;
            case 1:
                ((Object) remoteTarget.handle).getClass();
                return;
            case 2:
                ((Object) remoteTarget.handle).getClass();
                return;
            default:
                ((Object) remoteTarget.handle).getClass();
                return;
        }
    }
}
