/*
 * Interface for looking up a key manager by key-type class, or for checking whether one is
 * supported.
 */
package com.zendetor.support;

public interface KeyManagerRegistry {

    KeyTypeManager getKeyManager(Class keyTypeClass);

    boolean supportsKeyType(Class keyTypeClass);
}
