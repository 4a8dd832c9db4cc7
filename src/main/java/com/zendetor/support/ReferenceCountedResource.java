/*
 * Wraps a Resource so that recycling can be put off while the wrapper is locked. recycle marks the
 * wrapper as recycled. If the wrapper is not locked, recycle also recycles the wrapped resource,
 * clears it and returns this wrapper to POOL. unlock finishes any recycle that was asked for while
 * locked. The getters forward to wrapped, so they throw once it has been cleared.
 */
package com.zendetor.support;

public final class ReferenceCountedResource implements Resource, RequestProvider {
    public static final Holder POOL = Pools.create(20, new GlideMultiTypeCoder(16));

    public boolean isLocked;

    public boolean isRecycled;

    public Resource wrapped;

    public final ReleaseGuard stateVerifier = new ReleaseGuard();

    public final synchronized void unlock() {
        stateVerifier.checkNotReleased();

        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }

        isLocked = false;

        // Finishes a recycle that was requested while the wrapper was locked.
        if (isRecycled) {
            recycle();
        }
    }

    @Override
    public final Object get() {
        return wrapped.get();
    }

    @Override
    public final int getSize() {
        return wrapped.getSize();
    }

    @Override
    public final Class getResourceClass() {
        return wrapped.getResourceClass();
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.checkNotReleased();

        isRecycled = true;
        // While locked, only the flag is set, and unlock completes the release later.
        if (!isLocked) {
            wrapped.recycle();
            wrapped = null;
            POOL.recycle(this);
        }
    }

    @Override
    public final ReleaseGuard getRequest() {
        return stateVerifier;
    }
}
