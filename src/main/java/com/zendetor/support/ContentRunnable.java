/*
 * A Runnable that keeps the RemoteTarget passed to its constructor as owner; running it has no
 * effect.
 */
package com.zendetor.support;

import android.os.Bundle;

public final class ContentRunnable implements Runnable {
    public final RemoteTarget owner;
    @Override
    public final void run() {
        // The event needs no handling here
    }
    public ContentRunnable(RemoteTarget remote, int first, int second, int third, int fourth, int fifth, Bundle extras) {
        super();
        this.owner = remote;
    }
}
