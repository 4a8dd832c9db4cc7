/*
 * Runnable whose run does nothing; it carries a Describable whose describe() text is its toString,
 * and can record an owning thread through AbstractOwnableSynchronizer.
 */
package com.zendetor.support;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final Describable source;

    /**
     * @param source The {@link Describable} source.
     */
    public OwnedRunnable(Describable source) {
        this.source = source;
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        String description = this.source.describe();
        return description;
    }

    /**
     * Gives outside code access to the protected setExclusiveOwnerThread.
     */
    public static void setOwnerThread(OwnedRunnable owned, Thread thread) {
        owned.setExclusiveOwnerThread(thread);
    }
}
