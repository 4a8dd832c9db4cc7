/*
 * Key manager registry that supports no key types: supportsKeyType always returns false, and
 * getKeyManager always throws IllegalStateException.
 */
package com.zendetor.support;

public final class UnsupportedTypeResolver implements KeyManagerRegistry {
    @Override
    public final KeyManager getKeyManager(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean supportsKeyType(Class cls) {
        return false;
    }
}
