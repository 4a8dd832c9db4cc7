/*
 * Guard whose checkNotReleased throws IllegalStateException once the volatile released flag is
 * set.
 */
package com.zendetor.support;

public final class ReleaseGuard {
    public volatile boolean released;

    public final void checkNotReleased() {
        if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }
}
